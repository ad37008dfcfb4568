package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area G (tour plans, travel allowance, expenses, mileage) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesG {
    private RoutesG() {}

    static void register(Backend b) {
    }
}

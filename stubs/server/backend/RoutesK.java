package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area K (products, stock, samples, targets, competitors) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesK {
    private RoutesK() {}

    static void register(Backend b) {
    }
}

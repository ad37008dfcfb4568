package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area F (doctor visits, visit plans, chemist and site visits) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesF {
    private RoutesF() {}

    static void register(Backend b) {
    }
}

package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area B (home, dashboard and hubs) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesB {
    private RoutesB() {}

    static void register(Backend b) {
    }
}

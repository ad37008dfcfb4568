package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area E (chemists (customers)) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesE {
    private RoutesE() {}

    static void register(Backend b) {
    }
}

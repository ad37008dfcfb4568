package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area M (field force, tracking, doctor service proposals) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesM {
    private RoutesM() {}

    static void register(Backend b) {
    }
}

package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area C (attendance, leave and weekend requests) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesC {
    private RoutesC() {}

    static void register(Backend b) {
    }
}

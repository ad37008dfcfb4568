package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area D (doctors, chambers, institutes, markets and sites) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesD {
    private RoutesD() {}

    static void register(Backend b) {
    }
}

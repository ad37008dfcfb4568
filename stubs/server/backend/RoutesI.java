package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area I (orders: secondary orders, DMS orders, campaigns) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesI {
    private RoutesI() {}

    static void register(Backend b) {
    }
}

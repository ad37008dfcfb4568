package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area H (prescriptions, Rx survey, seen Rx) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesH {
    private RoutesH() {}

    static void register(Backend b) {
    }
}

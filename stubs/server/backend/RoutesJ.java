package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area J (invoices, payments and returns) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesJ {
    private RoutesJ() {}

    static void register(Backend b) {
    }
}

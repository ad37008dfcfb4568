package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area A (sign-in, session and account) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesA {
    private RoutesA() {}

    static void register(Backend b) {
    }
}

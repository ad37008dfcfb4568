package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints that are more than storing and listing records
 * (sign-in token, the user's own record, summaries and counts), registered on the server.
 */
final class Routes {
    private Routes() {}

    static void register(Backend b) {
    }
}

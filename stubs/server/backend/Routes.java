package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints that are more than storing and listing records
 * (sign-in token, the user's own record, summaries and counts), registered on the server.
 */
final class Routes {
    private Routes() {}

    static void register(Backend b) {
        RoutesA.register(b);
        RoutesB.register(b);
        RoutesC.register(b);
        RoutesD.register(b);
        RoutesE.register(b);
        RoutesF.register(b);
        RoutesG.register(b);
        RoutesH.register(b);
        RoutesI.register(b);
        RoutesI2.register(b);
        RoutesJ.register(b);
        RoutesK.register(b);
        RoutesL.register(b);
        RoutesM.register(b);
    }
}

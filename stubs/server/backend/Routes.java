package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints that are more than storing and listing records
 * (sign-in token, the user's own record, summaries and counts), registered on the server.
 */
final class Routes {
    private Routes() {}

    static void register(Backend b) {
        AccountRoutes.register(b);
        DashboardRoutes.register(b);
        AttendanceRoutes.register(b);
        DoctorRoutes.register(b);
        ChemistRoutes.register(b);
        VisitRoutes.register(b);
        TourAndClaimRoutes.register(b);
        PrescriptionRoutes.register(b);
        OrderRoutes.register(b);
        CampaignAndPrimaryOrderRoutes.register(b);
        InvoiceRoutes.register(b);
        ProductRoutes.register(b);
        SurveyRoutes.register(b);
        FieldForceRoutes.register(b);
    }
}

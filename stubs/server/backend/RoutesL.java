package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area L (surveys, exams, training, notices, notifications) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesL {
    private RoutesL() {}

    static void register(Backend b) {
    }
}

/*
 * Registers a self and a team version of each dashboard count, a dated summary for one user, and a
 * dms order count whose subOrdinatesOnly body flag chooses the team. Every count runs through one
 * loop. A record counts when the maker test passes and its date is in range, and a record with no
 * date takes the current time. Each counted record adds its reference value to a set of distinct
 * values and adds its first numeric TotalAmount, NetAmount or Amount to the sum. The maker is
 * User.Id, else CreatedBy.Id, else UserId; a team count takes makers whose SupervisorId equals the
 * caller's id.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): the endpoints of the home screen, dashboard and hubs that are more than
 * storing, listing, editing and approving records (those Crud does for every collection): the dashboard's counts of
 * today, for the signed-in user ("self") and for the users they supervise ("team"), worked out from the stored doctor
 * visits, orders (pharmaws and dms) and prescriptions; and a user's visit, prescription and order counts of a day
 * (today's task).
 */
final class DashboardRoutes {
    private DashboardRoutes() {}

    static void register(Backend b) {
        for (String scope : new String[] {"self", "team"}) {
            boolean team = scope.equals("team");
            b.route("GET", "pharmaws", "mobileDashboard/" + scope + "DcrCount", r -> {
                Count c = count(r, team, "doctorVisit", "Doctor.Id");
                return Json.envelope(r.store, Json.obj(r.store, "DcrCountDTO",
                        Json.obj(r.store, "DcrCount", c.records, "DoctorCount", c.distinct.size())));
            });
            b.route("GET", "pharmaws", "mobileDashboard/" + scope + "OrderCountAndAmount", r -> {
                Count c = count(r, team, "order", "Chemist.Id");
                return Json.envelope(r.store, Json.obj(r.store, "Order",
                        Json.obj(r.store, "OrderFrom", c.distinct.size(), "Amount", c.amount)));
            });
            b.route("GET", "pharmaws", "mobileDashboard/" + scope + "RxAndPrescriberCount", r -> {
                Count c = count(r, team, "prescription", "Doctor.Id");
                return Json.envelope(r.store, Json.obj(r.store, "Count",
                        Json.obj(r.store, "RxCount", c.records, "PrescriberCount", c.distinct.size())));
            });
        }
        b.route("POST", "pharmaws", "summary/visitPrescriptionAndOrderCountOfUser", DashboardRoutes::visitPrescriptionAndOrderCount);
        b.route("POST", "dms", "mobileDashboard/orderCountAndAmount", r -> {
            JsonElement team = Json.get(r.bodyObject(), "subOrdinatesOnly");
            Count c = count(r, team != null && team.getAsBoolean(), "order", "customer.id");
            return Json.envelope(r.store, Json.obj(r.store, "count", c.records, "amount", c.amount));
        });
    }

    /** What a count found: the records, the distinct values of one of their references, the amounts summed. */
    private static final class Count {
        int records;
        final Set<String> distinct = new HashSet<>();
        double amount;
    }

    /** Today's records of a collection made by the signed-in user, or by the users they supervise. */
    private static Count count(Backend.Request r, boolean team, String collection, String reference) {
        long me = r.userId();
        Date today = new Date();
        return count(r.store, collection, reference, today, today, record -> {
            JsonObject maker = r.users.find("user", makerId(record));
            return team ? maker != null && Json.getLong(maker, "SupervisorId", -1) == me : makerId(record) == me;
        });
    }

    /** The records of a collection that the test accepts, dated from one day to another (undated ones count). */
    private static Count count(Backend.Store store, String collection, String reference, Date from, Date to,
                               java.util.function.Predicate<JsonObject> madeBy) {
        Count c = new Count();
        for (JsonObject record : store.records(collection)) {
            if (!madeBy.test(record) || !within(record, from, to)) continue;
            c.records++;
            String ref = Json.getString(record, reference);
            if (ref != null) c.distinct.add(ref);
            for (String key : new String[] {"TotalAmount", "NetAmount", "Amount"}) {
                JsonElement a = Json.get(record, key);
                if (a != null && a.isJsonPrimitive()) {
                    c.amount += a.getAsDouble();
                    break;
                }
            }
        }
        return c;
    }

    /** A user's doctor visits, prescriptions, orders and order amount between the criteria's dates. */
    private static Object visitPrescriptionAndOrderCount(Backend.Request r) {
        JsonObject criteria = r.bodyObject();
        long user = Json.getLong(criteria, "UserId", r.userId());
        Date from = Json.date(Json.get(criteria, "FromDate"));
        Date to = Json.date(Json.get(criteria, "ToDate"));
        java.util.function.Predicate<JsonObject> madeBy = record -> makerId(record) == user;
        Count visits = count(r.store, "doctorVisit", "Doctor.Id", from, to, madeBy);
        Count prescriptions = count(r.store, "prescription", "Doctor.Id", from, to, madeBy);
        Count orders = count(r.store, "order", "Chemist.Id", from, to, madeBy);
        return Json.envelope(r.store, Json.obj(r.store, "Summary", Json.obj(r.store, "Id", user,
                "DoctorVisitCount", visits.records, "PrescriptionCount", prescriptions.records,
                "OrderCount", orders.records, "OrderAmount", orders.amount)));
    }

    /** The user who made a record, as the stand-in's routes keep it (User, CreatedBy or UserId). */
    private static long makerId(JsonObject record) {
        long id = Json.getLong(record, "User.Id", Long.MIN_VALUE);
        if (id == Long.MIN_VALUE) id = Json.getLong(record, "CreatedBy.Id", Long.MIN_VALUE);
        return id == Long.MIN_VALUE ? Json.getLong(record, "UserId", Long.MIN_VALUE) : id;
    }

    /** A record dated within the days (either end open); one without a date was posted now. */
    private static boolean within(JsonObject record, Date from, Date to) {
        Date d = Crud.recordDate(record);
        if (d == null) d = new Date();
        return (from == null || !d.before(Crud.dayStart(from, 0))) && (to == null || d.before(Crud.dayStart(to, 1)));
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in (see Backend): the endpoints of tour plans, travel allowance (TA/DA), expense and mileage claims that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 * Tour plans: a user's month is one "tourPlan" record (user, month, year, approval) and its days' entries are stored
 * in "zaltaRo" (plans), "zaltaRoAccompanyWith" and "zaltaRoStartEndPoint", each with its TourDate and User. A submit
 * replaces the user's entries of the month and leaves the month waiting for approval; the user's supervisor approves
 * or rejects it once; a reset sets it back to waiting; an approved month is not changed by a submit.
 */
final class TourAndClaimRoutes {
    private TourAndClaimRoutes() {}

    private static final String PLAN = "tourPlan";
    private static final String[] ENTRIES = {"zaltaRo", "zaltaRoAccompanyWith", "zaltaRoStartEndPoint"};
    private static final String[] LISTS = {"ZaltaRoList", "AccompanyWithList", "StartEndPointList"};

    static void register(Backend b) {
        b.route("POST", "pharmaws", "tourPlan/v2/list", TourAndClaimRoutes::tourPlanList);
        b.route("POST", "pharmaws", "tourPlan/v2/manage", TourAndClaimRoutes::tourPlanManage);
        b.route("POST", "pharmaws", "zaltaRo/approve", TourAndClaimRoutes::tourPlanApprove);
        b.route("POST", "pharmaws", "zaltaRo/resetStatus", TourAndClaimRoutes::tourPlanReset);
        b.route("POST", "pharmaws", "mileageClaim/add", r -> addClaim(r, "mileageClaim"));
        b.route("POST", "pharmaws", "mileageClaim/list", r -> listClaims(r, "mileageClaim", "claimDate"));
        b.route("POST", "pharmaws", "mileageClaim/approve", r -> decideClaim(r, "mileageClaim"));
        b.route("POST", "pharmaws", "expenseClaim/add", r -> addClaim(r, "expenseClaim"));
        b.route("POST", "pharmaws", "expenseClaim/list", TourAndClaimRoutes::expenseClaimList);
        b.route("GET", "pharmaws", "expenseClaim/{}", TourAndClaimRoutes::expenseClaimDetails);
        b.route("POST", "pharmaws", "expenseClaim/approve", r -> decideClaim(r, "expenseClaim"));
        b.route("POST", "pharmaws", "expenseClaim/edit", TourAndClaimRoutes::editClaim);
        b.route("POST", "pharmaws", "expenseClaim/getMonthlyTaDaAndMileageOfUser", TourAndClaimRoutes::monthlySummary);
        b.route("POST", "pharmaws", "pelreRa/list", r -> listClaims(r, "pelreRa", "claimDate"));
        b.route("POST", "pharmaws", "pelreRa/approve", r -> decideClaim(r, "pelreRa"));
        b.route("POST", "pharmaws", "pelreRa/claimByZaltaRo", TourAndClaimRoutes::claimByZaltaRo);
    }

    static boolean supervises(Backend.Store store, long supervisor, long user) {
        JsonObject u = store.find("user", user);
        return u != null && Json.getLong(u, "supervisorId", -1) == supervisor;
    }

    static JsonObject success(Backend.Request r, boolean success) {
        return Json.envelope(r.store, Json.obj(r.store, "Success", success));
    }

    // ---- tour plans

    private static JsonObject plan(Backend.Store store, long user, long month, long year) {
        for (JsonObject p : store.records(PLAN)) {
            if (Json.getLong(p, "user.id", -1) == user && Json.getLong(p, "month", -1) == month
                    && Json.getLong(p, "year", -1) == year) return p;
        }
        return null;
    }

    private static boolean inMonth(JsonObject entry, long user, long month, long year) {
        Date d = Json.date(Json.get(entry, "tourDate"));
        if (d == null || Json.getLong(entry, "user.id", -1) != user) return false;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.MONTH) + 1 == month && c.get(Calendar.YEAR) == year;
    }

    private static JsonArray entries(Backend.Store store, String coll, long user, long month, long year) {
        JsonArray out = new JsonArray();
        for (JsonObject e : store.records(coll)) if (inMonth(e, user, month, year)) out.add(e);
        return out;
    }

    /** The month of a user: its entries, approval and what the signed-in user may do with it. */
    private static Object tourPlanList(Backend.Request r) {
        JsonObject c = r.bodyObject();
        long me = r.userId();
        long user = Json.getLong(c, "userId", me);
        long month = Json.getLong(c, "month", 0);
        long year = Json.getLong(c, "year", 0);
        JsonObject plan = plan(r.store, user, month, year);
        JsonElement approved = plan == null ? null : Json.get(plan, "approved");
        JsonObject info = Json.obj(r.store, "Approved", approved,
                "CanEdit", user == me && (approved == null || !approved.getAsBoolean()),
                "CanApprove", plan != null && approved == null && supervises(r.store, me, user),
                "ApprovalList", plan == null ? new JsonArray() : Json.get(plan, "approvalList"));
        for (int i = 0; i < ENTRIES.length; i++) {
            boolean wanted = i != 1 || Boolean.TRUE.toString().equals(Json.getString(c, "withAccompany"));
            info.add(r.store.key(LISTS[i]), wanted ? entries(r.store, ENTRIES[i], user, month, year) : new JsonArray());
        }
        return Json.envelope(r.store, Json.obj(r.store, "ZaltaRoInfo", info));
    }

    /** Replaces the entries of the months the posted entries fall in; refused for an approved month. */
    private static Object tourPlanManage(Backend.Request r) {
        JsonObject body = r.bodyObject();
        long me = r.userId();
        JsonObject first = null;
        for (String list : LISTS) {
            JsonElement l = Json.get(body, list);
            if (first == null && l != null && l.isJsonArray() && l.getAsJsonArray().size() > 0) {
                first = l.getAsJsonArray().get(0).getAsJsonObject();
            }
        }
        if (first == null) return success(r, false);
        long user = Json.getLong(first, "user.id", me);
        Calendar day = Calendar.getInstance();
        day.setTime(Json.date(Json.get(first, "tourDate")));
        long month = day.get(Calendar.MONTH) + 1, year = day.get(Calendar.YEAR);
        JsonObject plan = plan(r.store, user, month, year);
        JsonElement approved = plan == null ? null : Json.get(plan, "approved");
        if (approved != null && approved.getAsBoolean()) return success(r, false);
        for (int i = 0; i < ENTRIES.length; i++) {
            r.store.records(ENTRIES[i]).removeIf(e -> inMonth(e, user, month, year));
            JsonElement l = Json.get(body, LISTS[i]);
            if (l == null || !l.isJsonArray()) continue;
            for (JsonElement e : l.getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                if (Boolean.TRUE.toString().equals(Json.getString(entry, "deleted"))) continue;
                entry.remove(r.store.key("Id"));
                r.store.add(ENTRIES[i], entry);
            }
        }
        if (plan == null) {
            plan = Json.obj(r.store, "User", Json.obj(r.store, "Id", user), "Month", month, "Year", year,
                    "ApprovalList", new JsonArray());
            r.store.add(PLAN, plan);
        }
        Json.put(plan, "approved", JsonNull.INSTANCE, r.store);
        Json.put(plan, "submitted", new JsonPrimitive(true), r.store);
        return success(r, true);
    }

    /** The supervisor approves or rejects a submitted month once; anything else is refused. */
    private static Object tourPlanApprove(Backend.Request r) {
        JsonObject body = r.bodyObject();
        long user = Json.getLong(body, "user.id", -1);
        JsonObject plan = plan(r.store, user, Json.getLong(body, "month", 0), Json.getLong(body, "year", 0));
        if (plan == null || Json.get(plan, "approved") != null || !supervises(r.store, r.userId(), user)) {
            return success(r, false);
        }
        JsonElement approved = Json.get(body, "approved");
        boolean ok = approved == null || approved.getAsBoolean();
        Json.put(plan, "approved", new JsonPrimitive(ok), r.store);
        JsonArray approvals = Json.get(plan, "approvalList").getAsJsonArray();
        approvals.add(Json.obj(r.store, "Id", approvals.size() + 1, "IsApproved", ok));
        setApproved(r, plan, new JsonPrimitive(ok));
        return success(r, true);
    }

    /** Sets a decided month back to waiting for approval. */
    private static Object tourPlanReset(Backend.Request r) {
        JsonObject body = r.bodyObject();
        JsonObject plan = plan(r.store, Json.getLong(body, "user.id", -1), Json.getLong(body, "month", 0),
                Json.getLong(body, "year", 0));
        if (plan == null || Json.get(plan, "approved") == null) return success(r, false);
        Json.put(plan, "approved", JsonNull.INSTANCE, r.store);
        setApproved(r, plan, JsonNull.INSTANCE);
        return success(r, true);
    }

    private static void setApproved(Backend.Request r, JsonObject plan, JsonElement value) {
        long user = Json.getLong(plan, "user.id", -1);
        long month = Json.getLong(plan, "month", 0), year = Json.getLong(plan, "year", 0);
        for (JsonObject e : r.store.records("zaltaRo")) {
            if (inMonth(e, user, month, year)) Json.put(e, "isApproved", value, r.store);
        }
    }

    // ---- claims (mileage, expense, TA/DA): stamped with their user; listed as the user's own or the team's

    static Object addClaim(Backend.Request r, String coll) {
        return addClaim(r, coll, r.bodyObject().deepCopy());
    }

    /** Stores the claim as the signed-in user's, with no approval yet. */
    static Object addClaim(Backend.Request r, String coll, JsonObject claim) {
        long me = r.userId();
        JsonObject u = r.store.find("user", me);
        Json.put(claim, "User", Json.obj(r.store, "Id", me, "Name", u == null ? null : Json.getString(u, "name")), r.store);
        Json.put(claim, "ApprovalList", new JsonArray(), r.store);
        long id = r.store.add(coll, claim);
        return Json.envelope(r.store, Json.obj(r.store, "Id", id, "Value", true, "Success", true));
    }

    /**
     * A TA/DA claim ("pelreRa") for a day of the signed-in user's tour plan ("zaltaRo" entry): the claim takes the
     * entry's day and the TA and DA posted. Another user's entry, or one claimed already, is refused.
     */
    static Object claimByZaltaRo(Backend.Request r) {
        JsonObject body = r.bodyObject();
        long me = r.userId();
        JsonObject plan = r.store.find("zaltaRo", Json.getLong(body, "zaltaRoId", -1));
        String refused = plan == null || Json.getLong(plan, "user.id", -1) != me ? "No such tour plan day of yours" : null;
        for (JsonObject claim : r.store.records("pelreRa")) {
            if (plan != null && Json.getLong(claim, "zaltaRo.id", -2) == Json.getLong(plan, "id", -1)) {
                refused = "TA/DA is claimed for this tour plan day already";
            }
        }
        if (refused != null) return Json.obj(r.store, "StatusCode", 400, "StatusMessage", refused);
        return addClaim(r, "pelreRa", Json.obj(r.store, "ClaimDate", Json.getString(plan, "tourDate"),
                "Ta", Json.get(body, "ta"), "Da", Json.get(body, "da"), "ZaltaRo", Json.obj(r.store, "Id", Json.getLong(plan, "id", 0))));
    }

    /** subOrdinatesOnly keeps the claims of the signed-in user's team; date keeps those of that day. */
    static Object listClaims(Backend.Request r, String coll, String dateKey) {
        JsonObject c = r.bodyObject().deepCopy();
        long me = r.userId();
        JsonElement team = c.remove(r.store.key("SubOrdinatesOnly"));
        JsonElement day = c.remove(r.store.key("Date"));
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject claim : Crud.list(r.store, coll, c)) {
            long owner = Json.getLong(claim, "user.id", -1);
            if (team != null && team.getAsBoolean() && !supervises(r.store, me, owner)) continue;
            if (day != null && !day.getAsString().equals(Json.getString(claim, dateKey))) continue;
            out.add(claim);
        }
        return Crud.page(r.store, out, c);
    }

    /** The owner's supervisor approves or rejects a claim once; anything else is refused. */
    static Object decideClaim(Backend.Request r, String coll) {
        JsonObject body = r.bodyObject();
        JsonObject claim = r.store.find(coll, Json.getLong(body, "id", Long.MIN_VALUE));
        boolean ok = claim != null && Json.get(claim, "isApproved") == null
                && supervises(r.store, r.userId(), Json.getLong(claim, "user.id", -1))
                && Crud.approve(r.store, coll, body, "approve");
        return Json.envelope(r.store, Json.obj(r.store, "Success", ok));
    }

    // ---- expense claims

    /** The claims with the totals of the listed claims (count and amount). */
    private static Object expenseClaimList(Backend.Request r) {
        JsonObject answer = (JsonObject) listClaims(r, "expenseClaim", "claimDate");
        JsonObject data = Json.get(answer, "data").getAsJsonObject();
        double total = 0;
        for (JsonElement e : Json.get(data, "content").getAsJsonArray()) {
            JsonElement amount = Json.get(e.getAsJsonObject(), "expense");
            if (amount != null) total += amount.getAsDouble();
        }
        data.add(r.store.key("Stat"), Json.obj(r.store, "Count", Json.getLong(data, "totalElements", 0), "Total", total));
        return answer;
    }

    /** The claimant edits a claim of theirs while it waits for approval; anything else is refused. */
    private static Object editClaim(Backend.Request r) {
        JsonObject claim = r.store.find("expenseClaim", Json.getLong(r.bodyObject(), "id", Long.MIN_VALUE));
        if (claim == null || Json.get(claim, "isApproved") != null || Json.getLong(claim, "user.id", -1) != r.userId()) {
            return Json.obj(r.store, "StatusCode", 400, "StatusMessage", "Only your own claim waiting for approval can be edited");
        }
        return Crud.handle(r);
    }

    private static Object expenseClaimDetails(Backend.Request r) {
        String id = r.segments[r.segments.length - 1];
        if (!id.matches("\\d+")) return null;
        JsonObject claim = r.store.find("expenseClaim", Long.parseLong(id));
        if (claim == null) throw new Backend.Status(404, Json.error("expenseClaim " + id + " not found"));
        return Json.envelope(r.store, Json.obj(r.store, "ExpenseClaim", claim));
    }

    // ---- a month's TA/DA and mileage

    /**
     * The user's month, one entry a day: TA and DA of the stored TA/DA claims ("pelreRa": ClaimDate, Ta, Da) and the
     * mileage expense of the mileage claims (kilometres times the transport's RatePerKm); the month's totals, with the
     * expense claims' amounts as other expenses.
     */
    private static Object monthlySummary(Backend.Request r) {
        JsonObject c = r.bodyObject();
        long user = Json.getLong(c, "userId", r.userId());
        Calendar now = Calendar.getInstance();
        long month = Json.getLong(c, "month", now.get(Calendar.MONTH) + 1);
        long year = Json.getLong(c, "year", now.get(Calendar.YEAR));
        java.util.TreeMap<String, double[]> days = new java.util.TreeMap<>();
        for (JsonObject claim : r.store.records("pelreRa")) {
            String day = dayOf(claim, user, month, year);
            if (day == null) continue;
            double[] d = days.computeIfAbsent(day, k -> new double[3]);
            d[0] += number(claim, "ta");
            d[1] += number(claim, "da");
        }
        for (JsonObject claim : r.store.records("mileageClaim")) {
            String day = dayOf(claim, user, month, year);
            if (day == null) continue;
            JsonObject transport = r.store.find("transport", Json.getLong(claim, "transport.id", -1));
            days.computeIfAbsent(day, k -> new double[3])[2] += number(claim, "mileage") * number(transport, "ratePerKm");
        }
        double expense = 0;
        for (JsonObject claim : r.store.records("expenseClaim")) {
            if (dayOf(claim, user, month, year) != null) expense += number(claim, "expense");
        }
        JsonArray daily = new JsonArray();
        double[] total = new double[3];
        for (java.util.Map.Entry<String, double[]> e : days.entrySet()) {
            double[] d = e.getValue();
            daily.add(Json.obj(r.store, "Date", e.getKey(), "Ta", d[0], "Da", d[1], "MileageExpense", d[2]));
            for (int i = 0; i < 3; i++) total[i] += d[i];
        }
        JsonObject summary = Json.obj(r.store, "DailyList", daily, "TotalTa", total[0], "TotalDa", total[1],
                "TotalMileageExpense", total[2], "TotalExpense", expense, "TotalAmount", total[0] + total[1] + total[2] + expense);
        return Json.envelope(r.store, Json.obj(r.store, "MonthlyTaDaAndMileageOfUser", summary));
    }

    /** The claim's day ("yyyy-MM-dd") when it is the user's and falls in the month, else null. */
    private static String dayOf(JsonObject claim, long user, long month, long year) {
        Date date = Json.date(Json.get(claim, "claimDate"));
        if (date == null || Json.getLong(claim, "user.id", -1) != user) return null;
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        if (day.get(Calendar.MONTH) + 1 != month || day.get(Calendar.YEAR) != year) return null;
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(date);
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o == null ? null : Json.get(o, key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}

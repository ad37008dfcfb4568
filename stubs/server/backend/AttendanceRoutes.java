package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see Backend): the endpoints of attendance, leave and weekend requests that are more than
 * storing, listing, editing and approving records (those Crud does for every collection). Records are stamped with the
 * signed-in user (Backend.Request.user) and the time; lists narrow to a user, a team (users whose
 * SupervisorId is the signed-in user), a role, markets or a year; an approval is refused once a record is decided; the
 * attendance report, the summary by market and the leave balance are counted from the stored records.
 */
final class AttendanceRoutes {
    private AttendanceRoutes() {}

    private static final String ATTENDANCE = "attendance";
    private static final String LEAVE = "userLeave";
    private static final String WEEKEND = "weekendRequest";

    static void register(Backend b) {
        b.route("POST", "pharmaws", "attendance/add", r -> add(r, ATTENDANCE, "CreatedBy", "AttendanceTime"));
        b.route("POST", "pharmaws", "attendance/list", r -> list(r, ATTENDANCE, "CreatedBy", null));
        b.route("POST", "pharmaws", "attendance/approve", r -> decide(r, ATTENDANCE));
        b.route("POST", "pharmaws", "attendance/report", AttendanceRoutes::report);
        b.route("POST", "pharmaws", "attendance/summaryByMarket", AttendanceRoutes::summaryByMarket);
        b.route("POST", "pharmaws", "userLeave/add", r -> add(r, LEAVE, "User", "CreatedAt"));
        b.route("POST", "pharmaws", "userLeave/submit", r -> add(r, LEAVE, "User", "CreatedAt"));
        b.route("POST", "pharmaws", "userLeave/list", r -> list(r, LEAVE, "User", overlaps(r.bodyObject())));
        b.route("GET", "pharmaws", "userLeave/{}", r -> details(r, LEAVE, "UserLeave"));
        b.route("POST", "pharmaws", "userLeave/approve", r -> decide(r, LEAVE));
        b.route("POST", "pharmaws", "userLeaveAccount/list", AttendanceRoutes::leaveAccounts);
        b.route("POST", "pharmaws", "weekendRequest/add", r -> add(r, WEEKEND, "User", "CreatedAt"));
        b.route("POST", "pharmaws", "weekendRequest/list", r -> list(r, WEEKEND, "User", inYear(r.bodyObject())));
        b.route("GET", "pharmaws", "weekendRequest/{}", r -> details(r, WEEKEND, "WeekendRequest"));
        b.route("POST", "pharmaws", "weekendRequest/approve", r -> decide(r, WEEKEND));
    }

    // ---- the signed-in user

    /** The parts of a user record that go with a record it made. */
    private static JsonObject userRef(Backend.Store store, long id) {
        JsonObject u = store.find("user", id);
        if (u == null) return Json.obj(store, "Id", id);
        JsonObject ref = Json.obj(store, "Id", id, "Name", Json.getString(u, "name"), "Code", Json.getString(u, "code"));
        if (Json.get(u, "userRole") != null) ref.add(store.key("UserRole"), Json.get(u, "userRole"));
        return ref;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // ---- records

    private static Object add(Backend.Request r, String coll, String userKey, String timeKey) {
        JsonObject record = r.bodyObject().deepCopy();
        Json.put(record, userKey, userRef(r.store, r.userId()), r.store);
        Json.put(record, timeKey, new JsonPrimitive(now()), r.store);
        long id = r.store.add(coll, record);
        return Json.envelope(r.store, Json.obj(r.store, "Id", id, "Value", true, "Success", true));
    }

    private static Object details(Backend.Request r, String coll, String key) {
        String last = r.segments[r.segments.length - 1];
        if (!last.matches("\\d+")) return null;
        JsonObject record = r.store.find(coll, Long.parseLong(last));
        if (record == null) throw new Backend.Status(404, Json.error(coll + " " + last + " not found"));
        return Json.envelope(r.store, Json.obj(r.store, key, record));
    }

    /**
     * Lists a collection with the posted criteria. The user of a record is under userKey: userId keeps that user's,
     * notUserId leaves them out, subOrdinatesOnly keeps the signed-in user's team, userRoleId and marketIdList go by the
     * user's role and markets; the rest is Crud's (dates, approval, paging).
     */
    private static Object list(Backend.Request r, String coll, String userKey, Predicate<JsonObject> extra) {
        JsonObject c = r.bodyObject().deepCopy();
        long me = r.userId();
        Long userId = take(c, "userId");
        Long notUserId = take(c, "notUserId");
        Long roleId = take(c, "userRoleId");
        JsonElement markets = c.remove(key(c, "marketIdList"));
        JsonElement team = c.remove(key(c, "subOrdinatesOnly"));
        c.remove(key(c, "year"));
        boolean teamOnly = team != null && team.isJsonPrimitive() && team.getAsBoolean();
        if (extra != null) {
            c.remove(key(c, "fromDate"));
            c.remove(key(c, "toDate"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : Crud.list(r.store, coll, c)) {
            long owner = Json.getLong(record, userKey + ".id", -1);
            JsonObject user = r.store.find("user", owner);
            if (userId != null && owner != userId) continue;
            if (notUserId != null && owner == notUserId) continue;
            if (teamOnly && (user == null || Json.getLong(user, "supervisorId", -1) != me)) continue;
            if (roleId != null && Json.getLong(record, userKey + ".userRole.id", -1) != roleId) continue;
            if (markets != null && markets.isJsonArray() && markets.getAsJsonArray().size() > 0
                    && !marketIds(user).stream().anyMatch(id -> contains(markets.getAsJsonArray(), id))) continue;
            if (extra != null && !extra.test(record)) continue;
            out.add(record);
        }
        return Crud.page(r.store, out, c);
    }

    /** Approves or rejects a pending record; a record already approved or rejected is refused (Success false). */
    private static Object decide(Backend.Request r, String coll) {
        JsonObject body = r.bodyObject();
        JsonObject record = r.store.find(coll, Json.getLong(body, "id", Long.MIN_VALUE));
        boolean success = record != null && Json.get(record, "isApproved") == null
                && Crud.approve(r.store, coll, body, "approve");
        if (success) {
            Json.put(record, "ApprovedBy", userRef(r.store, r.userId()), r.store);
            Json.put(record, "ApprovedAt", new JsonPrimitive(now()), r.store);
        }
        return Json.envelope(r.store, Json.obj(r.store, "Success", success));
    }

    // ---- reports

    /** Days of the range the user attended, was on approved leave, or neither. */
    private static Object report(Backend.Request r) {
        JsonObject c = r.bodyObject();
        long user = Json.getLong(c, "userId", r.userId());
        Date from = Json.date(Json.get(c, "fromDate"));
        Date to = Json.date(Json.get(c, "toDate"));
        Set<String> present = new HashSet<>();
        for (JsonObject a : r.store.records(ATTENDANCE)) {
            if (Json.getLong(a, "createdBy.id", -1) == user) present.add(day(Json.date(Json.get(a, "attendanceTime"))));
        }
        int presentDays = 0, leaveDays = 0, absentDays = 0;
        for (Calendar d = calendar(from); d != null && to != null && !d.getTime().after(to); d.add(Calendar.DATE, 1)) {
            if (present.contains(day(d.getTime()))) presentDays++;
            else if (onLeave(r.store, user, d.getTime())) leaveDays++;
            else absentDays++;
        }
        JsonObject report = Json.obj(r.store, "User", userRef(r.store, user), "FromDate", Json.getString(c, "fromDate"),
                "ToDate", Json.getString(c, "toDate"), "PresentDays", presentDays, "LeaveDays", leaveDays,
                "AbsentDays", absentDays);
        return Json.envelope(r.store, Json.obj(r.store, "Report", report));
    }

    /** Per market of the users: how many users it has and how many of them gave attendance in the range. */
    private static Object summaryByMarket(Backend.Request r) {
        JsonObject c = r.bodyObject();
        JsonElement wanted = Json.get(c, "marketIdList");
        JsonObject range = Json.obj(null, "fromDate", Json.get(c, "fromDate"), "toDate", Json.get(c, "toDate"));
        Set<Long> attended = new HashSet<>();
        for (JsonObject a : Crud.list(r.store, ATTENDANCE, range)) attended.add(Json.getLong(a, "createdBy.id", -1));
        Map<Long, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject u : r.store.records("user")) {
            JsonElement list = Json.get(u, "marketList");
            if (list == null || !list.isJsonArray()) continue;
            for (JsonElement m : list.getAsJsonArray()) {
                long id = Json.getLong(m.getAsJsonObject(), "id", -1);
                if (wanted != null && wanted.isJsonArray() && wanted.getAsJsonArray().size() > 0
                        && !contains(wanted.getAsJsonArray(), id)) continue;
                JsonObject row = rows.computeIfAbsent(id, k -> Json.obj(r.store, "Id", k, "Market", m,
                        "UserCount", 0, "AttendedCount", 0));
                increment(r.store, row, "UserCount");
                if (attended.contains(Json.getLong(u, "id", -1))) increment(r.store, row, "AttendedCount");
            }
        }
        return Crud.page(r.store, new ArrayList<>(rows.values()), c);
    }

    /** Each leave type (seeded with its Days a year) with the days of the user's approved leave of that type in the year. */
    private static Object leaveAccounts(Backend.Request r) {
        JsonObject c = r.bodyObject();
        long user = Json.getLong(c, "userId", r.userId());
        int year = (int) Json.getLong(c, "year", Calendar.getInstance().get(Calendar.YEAR));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject type : r.store.records("leaveType")) {
            long typeId = Json.getLong(type, "id", -1);
            int availed = 0;
            for (JsonObject leave : r.store.records(LEAVE)) {
                if (Json.getLong(leave, "user.id", -1) != user || Json.getLong(leave, "leaveType.id", -2) != typeId
                        || !Boolean.TRUE.equals(bool(leave, "isApproved"))) continue;
                for (Calendar d = calendar(Json.date(Json.get(leave, "fromDate")));
                        d != null && !d.getTime().after(Json.date(Json.get(leave, "toDate"))); d.add(Calendar.DATE, 1)) {
                    if (d.get(Calendar.YEAR) == year) availed++;
                }
            }
            int total = (int) Json.getLong(type, "days", 0);
            rows.add(Json.obj(r.store, "Id", typeId, "LeaveType", Json.obj(r.store, "Id", typeId, "Name",
                    Json.getString(type, "name")), "Year", year, "TotalDays", total, "AvailedDays", availed,
                    "RemainingDays", total - availed));
        }
        return Crud.page(r.store, rows, c);
    }

    // ---- helpers

    /** Leaves whose days meet the posted fromDate..toDate. */
    private static Predicate<JsonObject> overlaps(JsonObject c) {
        Date from = Json.date(Json.get(c, "fromDate"));
        Date to = Json.date(Json.get(c, "toDate"));
        return leave -> (from == null || !Json.date(Json.get(leave, "toDate")).before(Crud.dayStart(from, 0)))
                && (to == null || !Json.date(Json.get(leave, "fromDate")).after(to));
    }

    /** Weekend requests for a day of the posted year. */
    private static Predicate<JsonObject> inYear(JsonObject c) {
        long year = Json.getLong(c, "year", -1);
        return request -> {
            Calendar d = calendar(Json.date(Json.get(request, "date")));
            return year < 0 || (d != null && d.get(Calendar.YEAR) == year);
        };
    }

    private static boolean onLeave(Backend.Store store, long user, Date day) {
        for (JsonObject leave : store.records(LEAVE)) {
            if (Json.getLong(leave, "user.id", -1) == user && Boolean.TRUE.equals(bool(leave, "isApproved"))
                    && !day.before(Crud.dayStart(Json.date(Json.get(leave, "fromDate")), 0))
                    && !day.after(Json.date(Json.get(leave, "toDate")))) return true;
        }
        return false;
    }

    private static List<Long> marketIds(JsonObject user) {
        List<Long> ids = new ArrayList<>();
        JsonElement list = Json.get(user, "marketList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement m : list.getAsJsonArray()) ids.add(Json.getLong(m.getAsJsonObject(), "id", -1));
        }
        return ids;
    }

    private static boolean contains(JsonArray ids, long id) {
        for (JsonElement e : ids) if (e.isJsonPrimitive() && e.getAsLong() == id) return true;
        return false;
    }

    private static void increment(Backend.Store store, JsonObject row, String key) {
        Json.put(row, key, new JsonPrimitive(Json.getLong(row, key, 0) + 1), store);
    }

    private static Boolean bool(JsonObject o, String key) {
        JsonElement e = Json.get(o, key);
        return e == null ? null : e.getAsBoolean();
    }

    private static String key(JsonObject o, String name) {
        for (String k : o.keySet()) if (k.equalsIgnoreCase(name)) return k;
        return name;
    }

    private static Long take(JsonObject o, String name) {
        JsonElement e = o.remove(key(o, name));
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private static Calendar calendar(Date date) {
        if (date == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTime(Crud.dayStart(date, 0));
        return c;
    }

    private static String day(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}

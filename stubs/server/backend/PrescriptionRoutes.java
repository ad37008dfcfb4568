package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): the endpoints of prescriptions, Rx surveys and seen Rx that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class PrescriptionRoutes {
    private PrescriptionRoutes() {}

    static void register(Backend b) {
        b.route("POST", "pharmaws", "prescription/add", PrescriptionRoutes::addSeenRx);
        b.route("POST", "pharmaws", "prescription/list", req -> list(req, "prescription", "APPROVE_PRESCRIPTION"));
        b.route("GET", "pharmaws", "prescription/{}", req -> details(req, "prescription", "Prescription", "APPROVE_PRESCRIPTION"));
        b.route("POST", "pharmaws", "synoRio/add", PrescriptionRoutes::addSeenRx);
        b.route("POST", "pharmaws", "synoRio/list", req -> list(req, "synoRio", "APPROVE_SEEN_RX"));
        b.route("GET", "pharmaws", "synoRio/{}", req -> details(req, "synoRio", "SynoRio", "APPROVE_SEEN_RX"));
        b.route("POST", "pharmaws", "quavoLor/add", req -> {
            VisitRoutes.name(req.store, req.bodyObject(), "Doctor", "doctor");
            return null;
        });
        b.route("POST", "pharmaws", "quavoLor/list", PrescriptionRoutes::listRxSurveys);
        b.route("GET", "pharmaws", "quavoLor/{}", req -> VisitRoutes.details(req, "quavoLor", "QuavoLor"));
        b.route("POST", "pharmaws", "prescription/marketRxCalendar", req -> marketCounts(req, false));
        b.route("POST", "pharmaws", "prescription/marketChamberRxCount", req -> marketCounts(req, true));
        b.route("POST", "pharmaws", "prescription/productRxCalendar", PrescriptionRoutes::productCounts);
        b.route("POST", "pharmaws", "product/productListAndCompetitorProductList", PrescriptionRoutes::productsAndCompetitorProducts);
        b.route("POST", "pharmaws", "prescription/marketRxReportByRxFrom", PrescriptionRoutes::rxFromCounts);
    }

    /** Crud's list (with SubOrdinatesOnly: the records of the asking user's team), each with what the asking user may do. */
    static Object list(Backend.Request req, String collection, String permission) {
        JsonObject c = req.bodyObject().deepCopy();
        c.remove("SubOrdinatesOnly");
        List<JsonObject> out = new ArrayList<>();
        JsonObject me = req.user();
        for (JsonObject r : VisitRoutes.subordinates(req, Crud.list(req.store, collection, c))) {
            out.add(rights(req.store, r, me, permission));
        }
        return Crud.page(req.store, out, req.bodyObject());
    }

    /** Crud's list of Rx surveys, narrowed to the asking user's own and their team's. */
    static Object listRxSurveys(Backend.Request req) {
        long me = Json.getLong(req.user(), "id", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Crud.list(req.store, "quavoLor", req.bodyObject())) {
            JsonObject maker = req.store.find("user", Json.getLong(r, "User.Id", -2));
            if (Json.getLong(r, "User.Id", -2) == me || (maker != null && Json.getLong(maker, "SupervisorId", -3) == me)) out.add(r);
        }
        return Crud.page(req.store, out, req.bodyObject());
    }

    /** One record under its key ({"Data": {"Prescription": {...}}}), with what the asking user may do. */
    static Object details(Backend.Request req, String collection, String key, String permission) {
        JsonObject r = req.store.find(collection, Long.parseLong(req.segments[req.segments.length - 1]));
        if (r == null) throw new Backend.Status(404, Json.error(collection + " not found"));
        return Json.envelope(req.store, Json.obj(req.store, key, rights(req.store, r, req.user(), permission)));
    }

    /** The products, then the competitor products (with their competitor), that meet the criteria (a Name the names hold ...). */
    static Object productsAndCompetitorProducts(Backend.Request req) {
        Backend.Store s = req.store;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Crud.list(s, "product", req.bodyObject())) {
            out.add(Json.obj(s, "Id", Json.get(p, "id"), "Name", Json.get(p, "name"), "Code", Json.get(p, "code"),
                    "Tp", Json.get(p, "tradePrice")));
        }
        for (JsonObject p : Crud.list(s, "competitorProduct", req.bodyObject())) {
            out.add(Json.obj(s, "Id", Json.get(p, "id"), "Name", Json.get(p, "name"), "Code", Json.get(p, "code"),
                    "Tp", Json.get(p, "tradePrice"), "CompetitorId", Json.get(p, "Competitor.Id"),
                    "CompetitorName", Json.get(p, "Competitor.Name")));
        }
        return Crud.page(s, out, req.bodyObject());
    }

    /** A new seen Rx record or prescription is the signed-in user's, made now, with the names of what it refers to; Crud stores it. */
    static Object addSeenRx(Backend.Request req) {
        JsonObject body = req.bodyObject();
        Backend.Store s = req.store;
        Json.put(body, "User", VisitRoutes.ref(s, req.user()), s);
        Json.put(body, "CreatedBy", VisitRoutes.ref(s, req.user()), s);
        Json.put(body, "CreatedAt", new JsonPrimitive(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new Date())), s);
        VisitRoutes.name(s, body, "Doctor", "doctor");
        VisitRoutes.name(s, body, "Institute", "institute");
        VisitRoutes.name(s, body, "PrescriptionType", "prescriptionType");
        JsonElement details = Json.get(body, "DetailList");
        if (details != null && details.isJsonArray()) {
            for (JsonElement d : details.getAsJsonArray()) VisitRoutes.name(s, d.getAsJsonObject(), "Product", "product");
        }
        return null;
    }

    /** The prescriptions the summary criteria name (dates, approval, Rx type, markets), without paging. */
    private static List<JsonObject> summaryRecords(Backend.Request req) {
        JsonObject c = req.bodyObject().deepCopy();
        for (String k : new String[] {"MarketIdList", "MarketLevelId", "PageNumber", "RecordsPerPage"}) {
            for (String key : new ArrayList<>(c.keySet())) if (key.equalsIgnoreCase(k)) c.remove(key);
        }
        List<JsonObject> out = new ArrayList<>();
        JsonElement markets = Json.get(req.bodyObject(), "MarketIdList");
        Date from = Json.date(Json.get(req.bodyObject(), "FromDate"));
        Date to = Json.date(Json.get(req.bodyObject(), "ToDate"));
        if (from != null && to != null && from.after(to)) {
            Date first = to;
            to = from;
            from = first;
        }
        for (JsonObject r : Crud.list(req.store, "prescription", c)) {
            if (markets != null && markets.isJsonArray() && markets.getAsJsonArray().size() > 0
                    && !ancestry(req.store, marketId(req.store, r)).stream()
                            .anyMatch(m -> markets.getAsJsonArray().contains(new JsonPrimitive(Json.getLong(m, "id", -2))))) continue;
            Date at = Json.date(Json.get(r, "CapturedAt"));
            if (at != null && from != null && at.before(Crud.dayStart(from, 0))) continue;
            if (at != null && to != null && !at.before(Crud.dayStart(to, 1))) continue;
            out.add(r);
        }
        return out;
    }

    /** A stored market and its parents, nearest first. */
    private static List<JsonObject> ancestry(Backend.Store s, long marketId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject m = s.find("market", marketId);
        if (m == null) return out;
        out.add(m);
        JsonElement parents = Json.get(m, "ParentList");
        if (parents != null && parents.isJsonArray()) {
            for (JsonElement p : parents.getAsJsonArray()) {
                JsonObject parent = s.find("market", Json.getLong(p.getAsJsonObject(), "id", -1));
                if (parent != null) out.add(parent);
            }
        }
        return out;
    }

    /** A prescription's market: its own, else the first market of its stored doctor (the app sends none). */
    private static long marketId(Backend.Store s, JsonObject rx) {
        JsonElement markets = Json.get(s.find("doctor", Json.getLong(rx, "Doctor.Id", -1)), "DoctorMarketList");
        long doctors = markets != null && markets.isJsonArray() && markets.getAsJsonArray().size() > 0
                ? Json.getLong(markets.getAsJsonArray().get(0).getAsJsonObject(), "Market.Id", -1) : -1;
        return Json.getLong(rx, "Market.Id", doctors);
    }

    /** The market a prescription counts under: its own, or its parent at the asked market level. */
    private static JsonObject marketOf(Backend.Request req, JsonObject rx) {
        long level = Json.getLong(req.bodyObject(), "MarketLevelId", -1);
        for (JsonObject m : ancestry(req.store, marketId(req.store, rx))) {
            if (level < 0 || Json.getLong(m, "MarketLevel.Id", -2) == level) return m;
        }
        return null;
    }

    private static JsonObject group(Map<Long, JsonObject> groups, long id, Backend.Store s, Object... first) {
        return groups.computeIfAbsent(id, k -> Json.obj(s, first));
    }

    private static void increment(JsonObject o, String key, Backend.Store s) {
        Json.put(o, key, new JsonPrimitive(Json.getLong(o, key, 0) + 1), s);
    }

    /** Per market: its prescriptions and prescribing doctors (chamberOnly: the prescriptions taken in chambers). */
    static Object marketCounts(Backend.Request req, boolean chamberOnly) {
        Map<Long, JsonObject> groups = new LinkedHashMap<>();
        Map<Long, Set<Long>> doctors = new LinkedHashMap<>();
        for (JsonObject rx : summaryRecords(req)) {
            JsonObject m = marketOf(req, rx);
            if (m == null || (chamberOnly && Json.get(rx, "Chamber") == null
                    && !"CHAMBER".equalsIgnoreCase(Json.getString(rx, "CapturedFrom")))) continue;
            long id = Json.getLong(m, "id", 0);
            JsonObject g = group(groups, id, req.store, "Market", Json.obj(req.store, "Id", id, "Name", Json.getString(m, "name"),
                    "Code", Json.getString(m, "code"), "MarketLevel", Json.get(m, "MarketLevel")), "TotalRxCount", 0);
            increment(g, "TotalRxCount", req.store);
            doctors.computeIfAbsent(id, k -> new HashSet<>()).add(Json.getLong(rx, "Doctor.Id", -1));
            Json.put(g, "TotalPrescriberCount", new JsonPrimitive(doctors.get(id).size()), req.store);
        }
        return Crud.page(req.store, new ArrayList<>(groups.values()), req.bodyObject());
    }

    /** Per product: how many prescriptions name it. */
    static Object productCounts(Backend.Request req) {
        Map<Long, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject rx : summaryRecords(req)) {
            JsonElement details = Json.get(rx, "DetailList");
            if (details == null || !details.isJsonArray()) continue;
            for (JsonElement d : details.getAsJsonArray()) {
                JsonElement product = Json.get(d.getAsJsonObject(), "Product");
                if (product == null || !product.isJsonObject()) continue;
                JsonObject g = group(groups, Json.getLong(product.getAsJsonObject(), "id", 0), req.store,
                        "Product", product, "Count", 0);
                increment(g, "Count", req.store);
            }
        }
        return Crud.page(req.store, new ArrayList<>(groups.values()), req.bodyObject());
    }

    /** Per market (at the asked level): its prescriptions, and their counts by Rx type. */
    static Object rxFromCounts(Backend.Request req) {
        Map<Long, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject rx : summaryRecords(req)) {
            JsonObject m = marketOf(req, rx);
            if (m == null) continue;
            long id = Json.getLong(m, "id", 0);
            JsonObject g = group(groups, id, req.store, "Market", Json.obj(req.store, "Id", id, "Name", Json.getString(m, "name")),
                    "TotalRxCount", 0, "RxFromList", new JsonArray());
            increment(g, "TotalRxCount", req.store);
            long type = Json.getLong(rx, "PrescriptionType.Id", -1);
            JsonObject from = null;
            for (JsonElement f : Json.get(g, "RxFromList").getAsJsonArray()) {
                if (Json.getLong(f.getAsJsonObject(), "RxFrom.Id", -2) == type) from = f.getAsJsonObject();
            }
            if (from == null) {
                from = Json.obj(req.store, "RxFrom", Json.obj(req.store, "Id", type, "Name", Json.getString(rx, "PrescriptionType.Name")), "Count", 0);
                Json.get(g, "RxFromList").getAsJsonArray().add(from);
            }
            increment(from, "Count", req.store);
        }
        return Crud.page(req.store, new ArrayList<>(groups.values()), req.bodyObject());
    }

    /** Its maker edits a record while it waits; another user with the approve permission approves it while it waits. */
    private static JsonObject rights(Backend.Store s, JsonObject record, JsonObject me, String permission) {
        boolean own = Json.getLong(record, "User.Id", -1) == Json.getLong(me, "id", -2);
        boolean waiting = Json.get(record, "isApproved") == null;
        JsonElement permissions = Json.get(me, "Permissions");
        boolean approver = permissions != null && permissions.isJsonArray()
                && permissions.getAsJsonArray().contains(new JsonPrimitive(permission));
        JsonObject copy = record.deepCopy();
        Json.put(copy, "CanEdit", new JsonPrimitive(own && waiting), s);
        Json.put(copy, "CanApprove", new JsonPrimitive(approver && !own && waiting), s);
        return copy;
    }
}

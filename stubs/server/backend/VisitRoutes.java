package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in (see Backend): the endpoints of doctor visits, visit plans, chemist and site visits that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class VisitRoutes {
    private VisitRoutes() {}

    static void register(Backend b) {
        b.route("POST", "pharmaws", "doctorVisit/add", VisitRoutes::addDoctorVisit);
        b.route("POST", "pharmaws", "doctorVisit/list", VisitRoutes::listDoctorVisits);
        b.route("GET", "pharmaws", "doctorVisit/{}", req -> details(req, "doctorVisit", "DoctorVisit"));
        b.route("POST", "pharmaws", "doctorVisit/bulkApprove", req -> Json.envelope(req.store,
                Json.obj(req.store, "Success", Crud.approve(req.store, "doctorVisit", req.bodyObject(), "approve"))));
        b.route("POST", "pharmaws", "doctorVisit/summaryByDoctor", VisitRoutes::summaryByDoctor);
        b.route("POST", "pharmaws", "doctorVisit/summaryByProduct", VisitRoutes::summaryByProduct);
        b.route("POST", "pharmaws", "doctorVisit/productBrandDcrCalendar", VisitRoutes::brandCalendar);
        b.route("POST", "pharmaws", "doctorVisitPlan/list", VisitRoutes::listPlans);
        b.route("POST", "pharmaws", "doctorVisitPlan/manage", VisitRoutes::managePlans);
        b.route("POST", "pharmaws", "doctorVisitPlan/approve", VisitRoutes::approvePlans);
        b.route("POST", "pharmaws", "visit/add", VisitRoutes::addVisit);
        b.route("POST", "pharmaws", "file/upload", VisitRoutes::upload);
        b.route("POST", "pharmaws", "visit/list", VisitRoutes::listVisits);
        b.route("GET", "pharmaws", "visit/{}", VisitRoutes::visitDetails);
    }

    /** With SubOrdinatesOnly, only the records made by users the asking user supervises. */
    static List<JsonObject> subordinates(Backend.Request req, List<JsonObject> records) {
        JsonElement only = Json.get(req.bodyObject(), "SubOrdinatesOnly");
        if (only == null || !only.getAsBoolean()) return records;
        long me = Json.getLong(req.user(), "id", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            JsonObject maker = req.store.find("user", Json.getLong(r, "User.Id", -2));
            if (maker != null && Json.getLong(maker, "SupervisorId", -3) == me) out.add(r);
        }
        return out;
    }

    /** A short reference to a stored record: its id, name and code. */
    static JsonObject ref(Backend.Store store, JsonObject record) {
        return Json.obj(store, "Id", Json.getLong(record, "id", 0), "Name", Json.getString(record, "name"),
                "Code", Json.getString(record, "code"));
    }

    /** Fills the name of a referenced record (an object with an Id) from its collection, when stored. */
    static void name(Backend.Store store, JsonObject record, String key, String collection) {
        JsonElement e = Json.get(record, key);
        if (e == null || !e.isJsonObject()) return;
        JsonObject stored = store.find(collection, Json.getLong(e.getAsJsonObject(), "id", Long.MIN_VALUE));
        if (stored != null) {
            for (Map.Entry<String, JsonElement> f : stored.entrySet()) {
                if (Json.get(e.getAsJsonObject(), f.getKey()) == null) Json.put(e.getAsJsonObject(), f.getKey(), f.getValue(), store);
            }
        }
    }

    static Object details(Backend.Request req, String collection, String key) {
        JsonObject r = req.store.find(collection, Long.parseLong(req.segments[req.segments.length - 1]));
        if (r == null) throw new Backend.Status(404, Json.error(collection + " not found"));
        return Json.envelope(req.store, Json.obj(req.store, key, r));
    }

    /** A new visit report is the signed-in user's, dated now unless sent, with the names of what it refers to. */
    static Object addDoctorVisit(Backend.Request req) {
        JsonObject body = req.bodyObject();
        Backend.Store s = req.store;
        Json.put(body, "User", ref(s, req.user()), s);
        name(s, body, "Doctor", "doctor");
        name(s, body, "Chamber", "chamber");
        name(s, body, "Institute", "institute");
        name(s, body, "Market", "market");
        name(s, body, "Shift", "dailyShift");
        JsonElement details = Json.get(body, "DetailList");
        if (details != null && details.isJsonArray()) {
            for (JsonElement d : details.getAsJsonArray()) {
                name(s, d.getAsJsonObject(), "Product", "product");
                name(s, d.getAsJsonObject(), "Brand", "productBrand");
                name(s, d.getAsJsonObject(), "DoctorVisitType", "doctorVisitType");
            }
        }
        return null;
    }

    /** Crud's list, narrowed to visits made with (or without) an accompanying user when asked. */
    static Object listDoctorVisits(Backend.Request req) {
        JsonObject c = req.bodyObject();
        List<JsonObject> all = new ArrayList<>();
        JsonElement accompany = Json.get(c, "WithAccompany");
        JsonObject criteria = c.deepCopy();
        criteria.remove(keyOf(criteria, "WithAccompany"));
        for (JsonObject r : subordinates(req, Crud.list(req.store, "doctorVisit", criteria))) {
            JsonElement list = Json.get(r, "AccompanyWithList");
            boolean accompanied = list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0;
            if (accompany == null || accompany.getAsBoolean() == accompanied) all.add(r);
        }
        return Crud.page(req.store, all, c);
    }

    private static String keyOf(JsonObject o, String key) {
        for (String k : o.keySet()) if (k.equalsIgnoreCase(key)) return k;
        return key;
    }

    /** The visits a summary counts: those of the posted period, status and markets. */
    private static List<JsonObject> summaryVisits(Backend.Request req) {
        return Crud.list(req.store, "doctorVisit", req.bodyObject());
    }

    static Object summaryByDoctor(Backend.Request req) {
        Backend.Store s = req.store;
        Map<Long, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject v : summaryVisits(req)) {
            JsonElement doctor = Json.get(v, "Doctor");
            if (doctor == null || !doctor.isJsonObject()) continue;
            long id = Json.getLong(doctor.getAsJsonObject(), "id", 0);
            JsonObject row = rows.computeIfAbsent(id, k -> Json.obj(s, "Id", k, "Doctor", doctor, "VisitCount", 0));
            Json.put(row, "VisitCount", new JsonPrimitive(Json.getLong(row, "VisitCount", 0) + 1), s);
        }
        return Crud.page(s, new ArrayList<>(rows.values()), req.bodyObject());
    }

    static Object summaryByProduct(Backend.Request req) {
        Backend.Store s = req.store;
        Map<Long, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject v : summaryVisits(req)) {
            for (JsonObject d : details(v)) {
                JsonElement product = Json.get(d, "Product");
                if (product == null || !product.isJsonObject()) continue;
                long id = Json.getLong(product.getAsJsonObject(), "id", 0);
                JsonObject row = rows.computeIfAbsent(id, k -> Json.obj(s, "Id", k, "Product", product, "Quantity", 0));
                JsonElement q = Json.get(d, "Quantity");
                double quantity = Json.get(row, "Quantity").getAsDouble() + (q != null ? q.getAsDouble() : 0);
                Json.put(row, "Quantity", new JsonPrimitive(quantity), s);
            }
        }
        return Crud.page(s, new ArrayList<>(rows.values()), req.bodyObject());
    }

    /** How many visits promoted each brand (as a brand line or through a product of the brand). */
    static Object brandCalendar(Backend.Request req) {
        Backend.Store s = req.store;
        Map<Long, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject v : summaryVisits(req)) {
            Map<Long, JsonElement> brands = new LinkedHashMap<>();
            for (JsonObject d : details(v)) {
                JsonElement brand = Json.get(d, "Brand");
                if (brand == null) brand = Json.get(d, "Product.ProductBrand");
                if (brand != null && brand.isJsonObject()) brands.put(Json.getLong(brand.getAsJsonObject(), "id", 0), brand);
            }
            for (Map.Entry<Long, JsonElement> b : brands.entrySet()) {
                JsonObject row = rows.computeIfAbsent(b.getKey(), k -> Json.obj(s, "Id", k, "ProductBrand", b.getValue(), "Count", 0));
                Json.put(row, "Count", new JsonPrimitive(Json.getLong(row, "Count", 0) + 1), s);
            }
        }
        return Crud.page(s, new ArrayList<>(rows.values()), req.bodyObject());
    }

    /** The plans of one month (Month 1-12, Year) or of the posted dates, with Crud's other criteria. */
    static Object listPlans(Backend.Request req) {
        JsonObject c = req.bodyObject();
        JsonObject criteria = c.deepCopy();
        long month = Json.getLong(c, "Month", 0), year = Json.getLong(c, "Year", 0);
        criteria.remove(keyOf(criteria, "Month"));
        criteria.remove(keyOf(criteria, "Year"));
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject p : Crud.list(req.store, "doctorVisitPlan", criteria)) {
            if (month == 0 || inMonth(p, month, year)) plans.add(p);
        }
        plans.sort((a, b) -> String.valueOf(Json.getString(a, "ScheduleDate")).compareTo(String.valueOf(Json.getString(b, "ScheduleDate"))));
        return Crud.page(req.store, plans, c);
    }

    private static boolean inMonth(JsonObject plan, long month, long year) {
        java.util.Date d = Json.date(Json.get(plan, "ScheduleDate"));
        if (d == null) return false;
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(d);
        return cal.get(java.util.Calendar.MONTH) + 1 == month && cal.get(java.util.Calendar.YEAR) == year;
    }

    /**
     * Stores a month's plans as submitted: a plan with an id is updated (its brand and product lines
     * marked deleted are dropped), a new one is added as the signed-in user's, waiting for approval.
     */
    static Object managePlans(Backend.Request req) {
        Backend.Store s = req.store;
        JsonElement list = Json.get(req.bodyObject(), "VisitPlanList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Backend.Status(400, Json.error("no visit plan"));
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            for (String lines : new String[] {"VisitPlanBrandList", "VisitPlanProductList"}) {
                JsonElement rows = Json.get(plan, lines);
                if (rows == null || !rows.isJsonArray()) continue;
                com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
                for (JsonElement row : rows.getAsJsonArray()) {
                    JsonElement deleted = Json.get(row.getAsJsonObject(), "Deleted");
                    if (deleted == null || !deleted.getAsBoolean()) kept.add(row);
                }
                Json.put(plan, lines, kept, s);
            }
            JsonObject stored = s.find("doctorVisitPlan", Json.getLong(plan, "id", Long.MIN_VALUE));
            if (stored != null) {
                if (Json.get(stored, "IsApproved") != null && Json.get(stored, "IsApproved").getAsBoolean()) {
                    throw new Backend.Status(400, Json.error("the plan is approved already"));
                }
                for (Map.Entry<String, JsonElement> f : plan.entrySet()) Json.put(stored, f.getKey(), f.getValue(), s);
            } else {
                Json.put(plan, "User", ref(s, req.user()), s);
                name(s, plan, "Doctor", "doctor");
                s.add("doctorVisitPlan", plan);
            }
        }
        return Json.envelope(s, Json.obj(s, "Success", true));
    }

    /** Approves or rejects all the plans of a user for a month. */
    static Object approvePlans(Backend.Request req) {
        Backend.Store s = req.store;
        JsonObject body = req.bodyObject();
        long userId = Json.getLong(body, "User.Id", 0);
        JsonElement approved = Json.get(body, "Approved");
        boolean any = false;
        for (JsonObject p : s.records("doctorVisitPlan")) {
            if (Json.getLong(p, "User.Id", -1) == userId
                    && inMonth(p, Json.getLong(body, "Month", 0), Json.getLong(body, "Year", 0))) {
                Json.put(p, "IsApproved", new JsonPrimitive(approved == null || approved.getAsBoolean()), s);
                any = true;
            }
        }
        return Json.envelope(s, Json.obj(s, "Success", any));
    }

    /** A new chemist or site visit is the signed-in user's, made now, with the names of what it refers to. */
    static Object addVisit(Backend.Request req) {
        JsonObject body = req.bodyObject();
        Backend.Store s = req.store;
        Json.put(body, "User", ref(s, req.user()), s);
        Json.put(body, "CreatedAt", new JsonPrimitive(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                java.util.Locale.US).format(new java.util.Date())), s);
        name(s, body, "Chemist", "chemist");
        name(s, body, "Site", "site");
        name(s, body, "VisitType", "visitType");
        JsonElement fields = Json.get(body, "FieldList");
        if (fields != null && fields.isJsonArray()) {
            for (JsonElement f : fields.getAsJsonArray()) {
                JsonElement field = Json.get(f.getAsJsonObject(), "Field");
                if (field == null || !field.isJsonObject()) continue;
                for (JsonObject type : s.records("visitType")) {
                    JsonElement typeFields = Json.get(type, "FieldList");
                    if (typeFields == null || !typeFields.isJsonArray()) continue;
                    for (JsonElement tf : typeFields.getAsJsonArray()) {
                        if (Json.getLong(tf.getAsJsonObject(), "id", -1) == Json.getLong(field.getAsJsonObject(), "id", -2)) {
                            Json.put(field.getAsJsonObject(), "Name", Json.get(tf.getAsJsonObject(), "Name"), s);
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Crud's list, narrowed to chemist visits (CustomerRequired) or site visits (SiteRequired). */
    static Object listVisits(Backend.Request req) {
        JsonObject c = req.bodyObject();
        JsonObject criteria = c.deepCopy();
        for (String k : new String[] {"CustomerRequired", "SiteRequired", "DoctorRequired"}) criteria.remove(keyOf(criteria, k));
        List<JsonObject> visits = new ArrayList<>();
        JsonObject me = req.user();
        for (JsonObject v : subordinates(req, Crud.list(req.store, "visit", criteria))) {
            if (Json.get(c, "CustomerRequired") != null && Json.get(v, "Chemist") == null) continue;
            if (Json.get(c, "SiteRequired") != null && Json.get(v, "Site") == null) continue;
            visits.add(rights(req.store, v, me));
        }
        return Crud.page(req.store, visits, c);
    }

    static Object visitDetails(Backend.Request req) {
        JsonObject r = req.store.find("visit", Long.parseLong(req.segments[req.segments.length - 1]));
        if (r == null) throw new Backend.Status(404, Json.error("visit not found"));
        return Json.envelope(req.store, Json.obj(req.store, "Visit", rights(req.store, r, req.user())));
    }

    /** What the asking user may do with a visit: its maker edits it, another user with the approve permission approves it. */
    private static JsonObject rights(Backend.Store s, JsonObject visit, JsonObject me) {
        boolean own = Json.getLong(visit, "User.Id", -1) == Json.getLong(me, "id", -2);
        String permission = Json.get(visit, "Site") != null ? "APPROVE_VISIT_FOR_SITE" : "APPROVE_VISIT_FOR_CHEMIST";
        JsonElement permissions = Json.get(me, "Permissions");
        boolean approver = permissions != null && permissions.isJsonArray()
                && permissions.getAsJsonArray().contains(new JsonPrimitive(permission));
        JsonObject copy = visit.deepCopy();
        Json.put(copy, "CanEdit", new JsonPrimitive(own), s);
        Json.put(copy, "CanApprove", new JsonPrimitive(approver && !own), s);
        return copy;
    }

    private static final Pattern PART = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL);

    /** Stores an uploaded image (multipart: its type and the file) and answers the id it is kept under. */
    static Object upload(Backend.Request req) {
        String raw = req.body != null && req.body.isJsonPrimitive() ? req.body.getAsString() : "";
        JsonObject file = Json.obj(req.store, "Type", null, "Name", null, "Size", 0);
        Matcher m = PART.matcher(raw);
        while (m.find()) {
            if (m.group(2) != null) {
                Json.put(file, "Name", new JsonPrimitive(m.group(2)), req.store);
                Json.put(file, "Size", new JsonPrimitive(m.group(3).length()), req.store);
            } else if ("type".equals(m.group(1))) {
                Json.put(file, "Type", new JsonPrimitive(m.group(3)), req.store);
            }
        }
        if (Json.getString(file, "Name") == null) throw new Backend.Status(400, Json.error("no file"));
        long id = req.store.add("file", file);
        return Json.envelope(req.store, Json.obj(req.store, "Id", id, "Value", true));
    }

    private static List<JsonObject> details(JsonObject visit) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = Json.get(visit, "DetailList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement d : list.getAsJsonArray()) if (d.isJsonObject()) out.add(d.getAsJsonObject());
        }
        return out;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): what most endpoints are, done on the stored records of a collection.
 * The collection is the first path segment below api/v1|v2 ("doctor/list" -> doctor, "api/v2/payment/12" -> payment);
 * the last segment says what to do: list*, add*, edit/update*, approve*, or a numeric id for details.
 */
final class Crud {
    private Crud() {}

    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("pagenumber", "page", "recordsperpage",
            "size", "sortorder", "sortby", "responsefields", "fromdate", "todate", "fromdatetime", "todatetime",
            "approvefilter", "suborsinatesonly", "subordinatesonly", "accesstoken", "access_token"));

    static String collection(String[] segments) {
        for (String s : segments) {
            if (!s.isEmpty() && !s.equals("api") && !s.matches("v\\d+")) return s;
        }
        return "";
    }

    static Object handle(Backend.Request req) {
        String coll = collection(req.segments);
        String last = req.segments[req.segments.length - 1];
        String action = last.toLowerCase(Locale.ROOT);
        Backend.Store store = req.store;
        if (req.method.equals("GET") && last.matches("-?\\d+")) {
            JsonObject r = store.find(coll, Long.parseLong(last));
            if (r == null) throw new Backend.Status(404, Json.error(coll + " " + last + " not found"));
            return Json.envelope(store, r);
        }
        if (action.startsWith("list") || action.endsWith("list")) {
            return page(store, list(store, coll, req.method.equals("GET") ? queryObject(req) : req.bodyObject()),
                    req.method.equals("GET") ? queryObject(req) : req.bodyObject());
        }
        if (!req.method.equals("POST")) return null;
        JsonObject body = req.bodyObject();
        if (action.startsWith("add") || action.startsWith("create") || action.startsWith("save")
                || action.startsWith("submit")) {
            long id = store.add(coll, body.deepCopy());
            return Json.envelope(store, Json.obj(store, "Id", id, "Value", true, "Success", true));
        }
        if (action.startsWith("edit") || action.startsWith("update")) {
            JsonObject r = store.find(coll, Json.getLong(body, "id", Long.MIN_VALUE));
            if (r == null) throw new Backend.Status(404, Json.error(coll + " not found"));
            for (Map.Entry<String, JsonElement> e : body.entrySet()) Json.put(r, e.getKey(), e.getValue(), store);
            return Json.envelope(store, Json.obj(store, "Id", Json.getLong(r, "id", 0), "Value", true, "Success", true));
        }
        if (action.startsWith("approve") || action.startsWith("disapprove")) {
            return Json.envelope(store, Json.obj(store, "Success", approve(store, coll, body, action)));
        }
        return null;
    }

    /** Marks the records named by Id (or Ids) approved or not, keeping the note and the approval in ApprovalList. */
    static boolean approve(Backend.Store store, String coll, JsonObject body, String action) {
        List<Long> ids = new ArrayList<>();
        JsonElement many = Json.get(body, "ids");
        if (many != null && many.isJsonArray()) for (JsonElement e : many.getAsJsonArray()) ids.add(e.getAsLong());
        if (Json.get(body, "id") != null) ids.add(Json.getLong(body, "id", 0));
        JsonElement flag = Json.get(body, "isApproved");
        boolean approved = flag != null ? flag.getAsBoolean() : !action.startsWith("disapprove");
        boolean any = false;
        for (long id : ids) {
            JsonObject r = store.find(coll, id);
            if (r == null) continue;
            any = true;
            Json.put(r, "isApproved", new JsonPrimitive(approved), store);
            Json.put(r, "approvalStatus", new JsonPrimitive(approved ? "APPROVED" : "DISAPPROVED"), store);
            JsonElement note = Json.get(body, "approvalNote");
            if (note != null) Json.put(r, "approvalNote", note, store);
            JsonElement list = Json.get(r, "approvalList");
            JsonArray approvals = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
            approvals.add(Json.obj(store, "Id", approvals.size() + 1, "IsApproved", approved, "Note", note));
            Json.put(r, "approvalList", approvals, store);
        }
        return any;
    }

    static JsonObject queryObject(Backend.Request req) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : req.query.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    /** The records of a collection that meet the criteria. */
    static List<JsonObject> list(Backend.Store store, String coll, JsonObject criteria) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.records(coll)) {
            if (meets(r, criteria)) out.add(r);
        }
        if ("desc".equalsIgnoreCase(Json.getString(criteria, "sortOrder"))) {
            out.sort((a, b) -> Long.compare(Json.getLong(b, "id", 0), Json.getLong(a, "id", 0)));
        }
        return out;
    }

    static boolean meets(JsonObject r, JsonObject c) {
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull() || NOT_FILTERS.contains(k.toLowerCase(Locale.ROOT))) continue;
            if (k.equalsIgnoreCase("ids") || k.equalsIgnoreCase("idList")) {
                if (!in(Json.get(r, "id"), v)) return false;
            } else if (k.matches("(?i).*(ids|idlist)") && v.isJsonArray()) {
                String base = k.replaceAll("(?i)(ids|idlist)$", "");
                JsonElement value = Json.get(r, base + "Id") != null ? Json.get(r, base + "Id") : Json.get(r, base + ".id");
                if (value != null && v.getAsJsonArray().size() > 0 && !in(value, v)) return false;
            } else if (k.matches("(?i).*id") && v.isJsonPrimitive()) {
                String base = k.substring(0, k.length() - 2);
                JsonElement value = Json.get(r, k) != null ? Json.get(r, k) : Json.get(r, base + ".id");
                if (value != null && !value.getAsString().equals(v.getAsString())) return false;
            } else if (v.isJsonPrimitive()) {
                JsonElement value = Json.get(r, k);
                if (value != null && value.isJsonPrimitive()) {
                    if (v.getAsJsonPrimitive().isString() && value.getAsJsonPrimitive().isString()
                            && !k.toLowerCase(Locale.ROOT).contains("status")) {
                        if (!value.getAsString().toLowerCase().contains(v.getAsString().toLowerCase())) return false;
                    } else if (!value.getAsString().equalsIgnoreCase(v.getAsString())) {
                        return false;
                    }
                }
            }
        }
        String approve = Json.getString(c, "approveFilter");
        if (approve != null) {
            JsonElement a = Json.get(r, "isApproved");
            String f = approve.toUpperCase(Locale.ROOT);
            if (f.startsWith("APPROVE") && (a == null || !a.getAsBoolean())) return false;
            if ((f.startsWith("DISAPPROVE") || f.startsWith("REJECT")) && (a == null || a.getAsBoolean())) return false;
            if ((f.startsWith("PENDING") || f.startsWith("UNAPPROVE") || f.startsWith("WAITING")) && a != null) return false;
        }
        Date from = Json.date(Json.get(c, "fromDate") != null ? Json.get(c, "fromDate") : Json.get(c, "fromDateTime"));
        Date to = Json.date(Json.get(c, "toDate") != null ? Json.get(c, "toDate") : Json.get(c, "toDateTime"));
        if (from != null || to != null) {
            Date d = recordDate(r);
            if (d != null && from != null && d.before(dayStart(from, 0))) return false;
            if (d != null && to != null && !d.before(dayStart(to, 1))) return false;
        }
        return true;
    }

    /** The start of a date's day, or of a day after it (plusDays). */
    static Date dayStart(Date d, int plusDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.DAY_OF_MONTH, plusDays);
        return c.getTime();
    }

    /** The first field of the record whose name ends in Date or Time and that reads as a date. */
    static Date recordDate(JsonObject r) {
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if (k.endsWith("date") || k.endsWith("time") || k.equals("createdat") || k.equals("capturedat")) {
                Date d = Json.date(e.getValue());
                if (d != null) return d;
            }
        }
        return null;
    }

    private static boolean in(JsonElement value, JsonElement list) {
        if (value == null || !list.isJsonArray()) return false;
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value.getAsString())) return true;
        }
        return false;
    }

    /** One page (numbered from 0) of records in the list shape the app reads (Content/List, TotalElements, Last ...). */
    static JsonObject page(Backend.Store store, List<JsonObject> all, JsonObject criteria) {
        int size = (int) Json.getLong(criteria, "recordsPerPage", Json.getLong(criteria, "size", Integer.MAX_VALUE));
        if (size <= 0) size = Integer.MAX_VALUE;
        long number = Math.max(0, Json.getLong(criteria, "pageNumber", Json.getLong(criteria, "page", 0)));
        int first = (int) Math.min((long) all.size(), number * (long) size);
        int end = (int) Math.min(all.size(), (long) first + size);
        JsonArray content = Backend.array(all.subList(first, end));
        JsonObject data = Json.obj(store, "Content", content, "List", content, "TotalElements", all.size(),
                "TotalPages", size == Integer.MAX_VALUE ? 1 : (all.size() + size - 1) / size, "Last", end >= all.size(),
                "PageNumber", number, "Number", number, "Size", content.size());
        return Json.envelope(store, data);
    }
}

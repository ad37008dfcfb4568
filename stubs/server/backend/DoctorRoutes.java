package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the endpoints of doctors, chambers, institutes, markets and sites that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class DoctorRoutes {
    private DoctorRoutes() {}

    static void register(Backend b) {
        // Details of one record, under the singular name the app reads ({"Data": {"Doctor": {...}}}).
        for (String coll : new String[] {"doctor", "market", "site", "institute"}) {
            b.route("GET", "pharmaws", coll + "/{}", req -> details(req, coll));
        }
        // The entries of a doctor's lists get ids as stored entries have them; the rest of add and edit is Crud's.
        for (String action : new String[] {"doctor/add", "doctor/edit"}) {
            b.route("POST", "pharmaws", action, req -> {
                keepStored(req.store, req.bodyObject());
                giveIds(req.store, req.bodyObject());
                return null;
            });
        }
        b.route("POST", "pharmaws", "market/add", req -> {
            placeMarket(req.store, req.bodyObject());
            return null;
        });
        b.route("POST", "pharmaws", "doctor/addChamber", DoctorRoutes::addChamber);
        b.route("POST", "pharmaws", "doctor/updateChamber", DoctorRoutes::updateChamber);
        b.route("POST", "pharmaws", "doctor/updateDoctorDesignation", req -> updateDoctor(req, "DoctorDesignation",
                ref(req.store, Json.getLong(req.bodyObject(), "designationId", 0))));
        b.route("POST", "pharmaws", "doctor/updateDoctorSpeciality", req -> {
            JsonArray list = new JsonArray();
            list.add(Json.obj(req.store, "Speciality", ref(req.store, Json.getLong(req.bodyObject(), "specialityId", 0))));
            return updateDoctor(req, "DoctorSpecialityList", list);
        });
    }

    private static Object details(Backend.Request req, String coll) {
        String id = req.segments[1];
        if (!id.matches("-?\\d+")) return null;
        JsonObject record = req.store.find(coll, Long.parseLong(id));
        if (record == null) throw new Backend.Status(404, Json.error(coll + " " + id + " not found"));
        return Json.envelope(req.store, Json.obj(req.store, coll, record));
    }

    private static JsonObject ref(Backend.Store store, long id) {
        return Json.obj(store, "Id", id);
    }

    /** Gives each entry of the doctor's lists (markets, chambers ...) without an id one above the ids of that list. */
    private static void giveIds(Backend.Store store, JsonObject doctor) {
        for (Map.Entry<String, JsonElement> list : doctor.entrySet()) {
            if (!list.getValue().isJsonArray()) continue;
            long id = 1000;
            for (JsonObject d : store.records("doctor")) {
                JsonElement stored = Json.get(d, list.getKey());
                if (stored != null && stored.isJsonArray()) id = Math.max(id, maxId(stored.getAsJsonArray()) + 1);
            }
            id = Math.max(id, maxId(list.getValue().getAsJsonArray()) + 1);
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (e.isJsonObject() && Json.get(e.getAsJsonObject(), "id") == null) {
                    Json.put(e.getAsJsonObject(), "Id", new JsonPrimitive(id++), store);
                }
            }
        }
    }

    /**
     * An edited entry of the doctor's lists keeps what the app does not send of the stored entry of its id (the
     * top-doctor flag), and its references to other records (the market) stay as stored while they name the same id.
     */
    private static void keepStored(Backend.Store store, JsonObject doctor) {
        JsonObject stored = store.find("doctor", Json.getLong(doctor, "id", Long.MIN_VALUE));
        if (stored == null) return;
        for (Map.Entry<String, JsonElement> list : doctor.entrySet()) {
            JsonElement before = Json.get(stored, list.getKey());
            if (!list.getValue().isJsonArray() || before == null || !before.isJsonArray()) continue;
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                for (JsonElement old : before.getAsJsonArray()) {
                    if (!e.isJsonObject() || !old.isJsonObject() || Json.getLong(e.getAsJsonObject(), "id", -1)
                            != Json.getLong(old.getAsJsonObject(), "id", -2)) continue;
                    for (Map.Entry<String, JsonElement> f : old.getAsJsonObject().entrySet()) {
                        JsonElement sent = Json.get(e.getAsJsonObject(), f.getKey());
                        if (sent == null || sent.isJsonObject() && f.getValue().isJsonObject()
                                && Json.getLong(sent.getAsJsonObject(), "id", -1) == Json.getLong(f.getValue().getAsJsonObject(), "id", -2)) {
                            Json.put(e.getAsJsonObject(), f.getKey(), f.getValue().deepCopy(), store);
                        }
                    }
                }
            }
        }
    }

    private static long maxId(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) if (e.isJsonObject()) max = Math.max(max, Json.getLong(e.getAsJsonObject(), "id", 0));
        return max;
    }

    /** A new market gets its whole level (with its rank) and its parents, nearest first, as stored markets have them. */
    private static void placeMarket(Backend.Store store, JsonObject market) {
        JsonObject level = store.find("marketLevel", Json.getLong(market, "MarketLevel.Id", Long.MIN_VALUE));
        if (level != null) Json.put(market, "MarketLevel", level.deepCopy(), store);
        JsonObject parent = store.find("market", Json.getLong(market, "Parent.Id", Long.MIN_VALUE));
        if (parent == null) return;
        JsonArray parents = new JsonArray();
        parents.add(ref(store, Json.getLong(parent, "id", 0)));
        JsonElement above = Json.get(parent, "parentList");
        if (above != null && above.isJsonArray()) parents.addAll(above.getAsJsonArray().deepCopy());
        Json.put(market, "ParentList", parents, store);
    }

    /** Adds the posted chamber to the chambers of its doctor (Doctor.Id), under a new id. */
    private static Object addChamber(Backend.Request req) {
        JsonObject chamber = req.bodyObject().deepCopy();
        JsonObject doctor = req.store.find("doctor", Json.getLong(chamber, "doctor.id", Long.MIN_VALUE));
        if (doctor == null) throw new Backend.Status(404, Json.error("doctor not found"));
        long id = 1000;
        for (JsonObject d : req.store.records("doctor")) {
            for (JsonElement c : chambers(d, req.store)) id = Math.max(id, Json.getLong(c.getAsJsonObject(), "id", 0) + 1);
        }
        Json.put(chamber, "Id", new JsonPrimitive(id), req.store);
        for (String k : chamber.keySet().toArray(new String[0])) {
            if (k.equalsIgnoreCase("doctor")) chamber.remove(k);
        }
        chambers(doctor, req.store).add(chamber);
        return Json.envelope(req.store, Json.obj(req.store, "Id", id, "Value", true, "Success", true));
    }

    /** Changes the fields of the chamber the body names (Id) in whichever doctor holds it. */
    private static Object updateChamber(Backend.Request req) {
        JsonObject body = req.bodyObject();
        long id = Json.getLong(body, "id", Long.MIN_VALUE);
        for (JsonObject doctor : req.store.records("doctor")) {
            for (JsonElement c : chambers(doctor, req.store)) {
                JsonObject chamber = c.getAsJsonObject();
                if (Json.getLong(chamber, "id", 0) != id) continue;
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (!e.getValue().isJsonNull() && !e.getKey().toLowerCase(Locale.ROOT).equals("doctor")) {
                        Json.put(chamber, e.getKey(), e.getValue(), req.store);
                    }
                }
                return Json.envelope(req.store, Json.obj(req.store, "Id", id, "Value", true, "Success", true));
            }
        }
        throw new Backend.Status(404, Json.error("chamber " + id + " not found"));
    }

    private static JsonArray chambers(JsonObject doctor, Backend.Store store) {
        JsonElement list = Json.get(doctor, "chamberList");
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            Json.put(doctor, "ChamberList", list, store);
        }
        return list.getAsJsonArray();
    }

    /** Sets one field of the doctor the body names (DoctorId). */
    private static Object updateDoctor(Backend.Request req, String field, JsonElement value) {
        long id = Json.getLong(req.bodyObject(), "doctorId", Long.MIN_VALUE);
        JsonObject doctor = req.store.find("doctor", id);
        if (doctor == null) throw new Backend.Status(404, Json.error("doctor " + id + " not found"));
        Json.put(doctor, field, value, req.store);
        return Json.envelope(req.store, Json.obj(req.store, "Id", id, "Value", true, "Success", true));
    }
}

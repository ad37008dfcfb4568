package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area D (doctors, chambers, institutes, markets and sites) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesD {
    private RoutesD() {}

    static void register(Backend b) {
        // Details of one record, under the singular name the app reads ({"Data": {"Doctor": {...}}}).
        for (String coll : new String[] {"doctor", "market", "site", "institute"}) {
            b.route("GET", "pharmaws", coll + "/{}", req -> details(req, coll));
        }
        b.route("POST", "pharmaws", "doctor/addChamber", RoutesD::addChamber);
        b.route("POST", "pharmaws", "doctor/updateChamber", RoutesD::updateChamber);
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

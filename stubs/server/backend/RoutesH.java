package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area H (prescriptions, Rx survey, seen Rx) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection).
 */
final class RoutesH {
    private RoutesH() {}

    static void register(Backend b) {
        b.route("POST", "pharmaws", "prescription/list", req -> list(req, "prescription", "APPROVE_PRESCRIPTION"));
        b.route("GET", "pharmaws", "prescription/{}", req -> details(req, "prescription", "Prescription", "APPROVE_PRESCRIPTION"));
    }

    /** Crud's list (with SubOrdinatesOnly: the records of the asking user's team), each with what the asking user may do. */
    static Object list(Backend.Request req, String collection, String permission) {
        JsonObject c = req.bodyObject().deepCopy();
        c.remove("SubOrdinatesOnly");
        List<JsonObject> out = new ArrayList<>();
        JsonObject me = RoutesF.user(req);
        for (JsonObject r : RoutesF.subordinates(req, Crud.list(req.store, collection, c))) {
            out.add(rights(req.store, r, me, permission));
        }
        return Crud.page(req.store, out, req.bodyObject());
    }

    /** One record under its key ({"Data": {"Prescription": {...}}}), with what the asking user may do. */
    static Object details(Backend.Request req, String collection, String key, String permission) {
        JsonObject r = req.store.find(collection, Long.parseLong(req.segments[req.segments.length - 1]));
        if (r == null) throw new Backend.Status(404, Json.error(collection + " not found"));
        return Json.envelope(req.store, Json.obj(req.store, key, rights(req.store, r, RoutesF.user(req), permission)));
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

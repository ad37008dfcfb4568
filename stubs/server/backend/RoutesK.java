package backend;

import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area K (products, stock, samples, targets, competitors) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection): a competitor product added
 * from the app (stored with its competitor and brand) and read back by id.
 */
final class RoutesK {
    private RoutesK() {}

    static void register(Backend b) {
        b.route("POST", "pharmaws", "competitorProduct/addForMobile", r -> {
            JsonObject body = r.bodyObject();
            String name = Json.getString(body, "name");
            if (name == null || name.trim().isEmpty()) throw new Backend.Status(400, Json.error("Name is required"));
            JsonObject competitor = found(r.store, "competitor", Json.getLong(body, "competitorId", -1));
            JsonObject brand = r.store.find("competitorBrand", Json.getLong(body, "competitorBrandId", -1));
            long id = r.store.add("competitorProduct", Json.obj(r.store, "Name", name.trim(), "Code", Json.get(body, "code"),
                    "Competitor", idName(r.store, competitor), "CompetitorBrand", brand == null ? null : idName(r.store, brand)));
            return Json.envelope(r.store, Json.obj(r.store, "Id", id));
        });
        b.route("GET", "pharmaws", "competitorProduct/{}", r -> Json.envelope(r.store, Json.obj(r.store, "Dto",
                found(r.store, "competitorProduct", Long.parseLong(r.segments[1])))));
    }

    private static JsonObject found(Backend.Store store, String collection, long id) {
        JsonObject record = store.find(collection, id);
        if (record == null) throw new Backend.Status(404, Json.error(collection + " " + id + " not found"));
        return record;
    }

    private static JsonObject idName(Backend.Store store, JsonObject record) {
        return Json.obj(store, "Id", Json.getLong(record, "id", 0), "Name", Json.get(record, "name"));
    }
}

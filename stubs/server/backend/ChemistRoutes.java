/*
 * Registers chemist routes that all find the chemist through one helper, which answers 404 when
 * the id is missing, not numeric or unknown. The location update writes Latitude, Longitude and
 * Address into the stored record itself. The booked amount sums netPayable over that chemist's
 * orders whose status names none of reject, cancel, invoice or deliver.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;

/**
 * Part of the backend stand-in (see Backend): the endpoints of chemists (customers) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection): a chemist's details in
 * the shape the app reads, its location update, its balance and return balance (pharmaws), and the amount of its
 * DMS orders booked and not yet invoiced (dms).
 */
final class ChemistRoutes {
    private ChemistRoutes() {}

    static void register(Backend b) {
        b.route("GET", "pharmaws", "chemist/{}", r -> {
            JsonObject chemist = chemist(r.store, r.segments[1]);
            return Json.envelope(r.store, Json.obj(r.store, "Chemist", chemist));
        });
        b.route("POST", "pharmaws", "chemist/location/update", r -> {
            JsonObject body = r.bodyObject();
            JsonObject chemist = chemist(r.store, Json.getString(body, "chemistId"));
            for (String key : new String[] {"Latitude", "Longitude", "Address"}) {
                Json.put(chemist, key, Json.get(body, key), r.store);
            }
            return Json.envelope(r.store, Json.obj(r.store, "Id", Json.getLong(chemist, "id", 0)));
        });
        b.route("GET", "pharmaws", "chemist/v1/balance/{}", r -> {
            JsonObject chemist = chemist(r.store, r.segments[3]);
            return Json.envelope(r.store, Json.obj(r.store, "Dto", Json.obj(r.store,
                    "Balance", Json.get(chemist, "balance"), "CreditLimit", Json.get(chemist, "creditLimit"))));
        });
        b.route("GET", "pharmaws", "chemist/v1/return-balance/{}", r -> {
            JsonObject chemist = chemist(r.store, r.segments[3]);
            return Json.envelope(r.store, Json.obj(r.store, "Dto", Json.obj(r.store,
                    "ReturnBalance", Json.get(chemist, "returnBalance"))));
        });
        b.route("GET", "dms", "api/v1/bookedAmount/chemist/{}", r -> {
            long id = Long.parseLong(r.segments[4]);
            double booked = 0;
            for (JsonObject order : r.store.records("order")) {
                long chemistId = Json.getLong(order, "chemist.id", Json.getLong(order, "chemistId", -1));
                String status = String.valueOf(Json.getString(order, "status")).toUpperCase(Locale.ROOT);
                if (chemistId != id || status.matches(".*(REJECT|CANCEL|INVOICE|DELIVER).*")) continue;
                JsonElement amount = Json.get(order, "netPayable");
                if (amount != null) booked += amount.getAsDouble();
            }
            return Json.obj(r.store, "BookedAmount", booked);
        });
    }

    private static JsonObject chemist(Backend.Store store, String id) {
        JsonObject chemist = id == null || !id.matches("\\d+") ? null : store.find("chemist", Long.parseLong(id));
        if (chemist == null) throw new Backend.Status(404, Json.error("chemist " + id + " not found"));
        return chemist;
    }
}

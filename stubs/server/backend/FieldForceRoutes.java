package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in (see Backend): the endpoints of the field force, tracking and doctor service proposals that are more than
 * storing, listing, editing and approving records (those Crud does for every collection). Positions are the records of
 * userLocation (UserId, LocationTime, Latitude, Longitude), as user/saveLocation stores them and the seed holds them.
 */
final class FieldForceRoutes {
    private FieldForceRoutes() {}

    static void register(Backend b) {
        b.route("POST", "pharmaws", "location/lastLocations", FieldForceRoutes::lastLocations);
        b.route("POST", "pharmaws", "location/userLocations", FieldForceRoutes::userLocations);
    }

    /** The latest position of each member of the signed-in user's team (SupervisorId), within FromDate..ToDate. */
    private static Object lastLocations(Backend.Request r) {
        JsonObject criteria = r.bodyObject();
        Date from = Json.date(Json.get(criteria, "FromDate"));
        Date to = Json.date(Json.get(criteria, "ToDate"));
        long me = r.userId();
        List<JsonObject> last = new ArrayList<>();
        for (JsonObject user : r.store.records("user")) {
            if (Json.getLong(user, "SupervisorId", -1) != me) continue;
            long id = Json.getLong(user, "Id", 0);
            JsonObject latest = null;
            for (JsonObject p : positions(r.store, id)) {
                Date d = Json.date(Json.get(p, "LocationTime"));
                if (from != null && d.before(from) || to != null && d.after(new Date(to.getTime() + 86_400_000L))) continue;
                latest = p;
            }
            if (latest != null) {
                last.add(Json.obj(r.store, "Id", id, "Name", Json.getString(user, "Name"), "LocationTime",
                        Json.getString(latest, "LocationTime"), "Latitude", Json.get(latest, "Latitude"),
                        "Longitude", Json.get(latest, "Longitude")));
            }
        }
        return Crud.page(r.store, last, criteria);
    }

    /** The positions of one user (UserId) on one day (Date), in time order. */
    private static Object userLocations(Backend.Request r) {
        JsonObject criteria = r.bodyObject();
        String day = Json.getString(criteria, "Date");
        List<JsonObject> route = new ArrayList<>();
        for (JsonObject p : positions(r.store, Json.getLong(criteria, "UserId", -1))) {
            if (day == null || String.valueOf(Json.getString(p, "LocationTime")).startsWith(day)) route.add(p);
        }
        return Crud.page(r.store, route, criteria);
    }

    private static List<JsonObject> positions(Backend.Store store, long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.records("userLocation")) {
            if (Json.getLong(p, "UserId", -2) == userId && Json.date(Json.get(p, "LocationTime")) != null) list.add(p);
        }
        list.sort(Comparator.comparing(p -> Json.date(Json.get(p, "LocationTime"))));
        return list;
    }
}

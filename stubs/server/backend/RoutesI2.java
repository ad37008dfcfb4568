package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in (see Backend): the endpoints of area I's legacy and campaign jobs that are more than
 * storing, listing, editing and approving records (those Crud does for every collection): the product campaigns valid
 * in the asked period.
 */
final class RoutesI2 {
    private RoutesI2() {}

    static void register(Backend b) {
        b.route("POST", "pharmaws", "productCampaign/list", r -> {
            JsonObject criteria = r.bodyObject();
            Date from = Json.date(Json.get(criteria, "fromDate"));
            Date to = Json.date(Json.get(criteria, "toDate"));
            List<JsonObject> valid = new ArrayList<>();
            for (JsonObject c : Crud.list(r.store, "productCampaign", criteria)) {
                Date validFrom = Json.date(Json.get(c, "validFrom"));
                Date validTo = Json.date(Json.get(c, "validTo"));
                if (to != null && validFrom != null && validFrom.after(to)) continue;
                if (from != null && validTo != null && validTo.before(from)) continue;
                valid.add(c);
            }
            return Crud.page(r.store, valid, criteria);
        });
    }
}

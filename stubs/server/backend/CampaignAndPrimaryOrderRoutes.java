/*
 * Registers three pharmaws POST routes on the given Backend. The campaign list gets the matching
 * campaigns from Crud.list, drops each one whose validFrom is after the asked toDate or whose
 * validTo is before fromDate, and pages the rest with Crud.page. Preview and re-order both run
 * priced on a deep copy of the body. Re-order then removes the keys the server decides, matching
 * them without regard to case, stamps CreatedBy and CreatedAt, and stores the order.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see Backend): the endpoints of product campaigns and legacy (primary) orders that are more than
 * storing, listing, editing and approving records (those Crud does for every collection): the product campaigns valid
 * in the asked period; a distributor's primary order priced from the products' trade prices and default discounts
 * (preview), and placed again as a new pending order of the signed-in user (re-order).
 */
final class CampaignAndPrimaryOrderRoutes {
    private CampaignAndPrimaryOrderRoutes() {}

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
        b.route("POST", "pharmaws", "primaryOrder/preview", r -> Json.envelope(r.store,
                Json.obj(r.store, "PrimaryOrder", priced(r.store, r.bodyObject()))));
        b.route("POST", "pharmaws", "primaryOrder/reOrder", r -> {
            JsonObject order = priced(r.store, r.bodyObject());
            for (String decided : new String[] {"id", "isApproved", "approvedBy", "isComplete", "invoiceCount", "lastTimestamp"}) {
                for (String key : new ArrayList<>(order.keySet())) if (key.equalsIgnoreCase(decided)) order.remove(key);
            }
            Json.put(order, "CreatedBy", VisitRoutes.ref(r.store, r.user()), r.store);
            Json.put(order, "CreatedAt", new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())), r.store);
            return Json.envelope(r.store, Json.obj(r.store, "Id", r.store.add(PRIMARY_ORDER, order)));
        });
    }

    private static final String PRIMARY_ORDER = "primaryOrder";

    /**
     * The order with each line priced: the product's trade price, the sub total, the product's default discount (a
     * percentage) off it and the line total; the order's total is the lines' totals less its additional discount (a
     * percentage) and plus its adjustment.
     */
    private static JsonObject priced(Backend.Store store, JsonObject request) {
        JsonObject order = request.deepCopy();
        double total = 0;
        JsonElement lines = Json.get(order, "primaryOrderDetailList");
        if (lines != null && lines.isJsonArray()) {
            for (JsonElement e : lines.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = store.find("product", Json.getLong(line, "product.id", 0));
                if (product == null) throw new Backend.Status(400, Json.error("Product " + Json.getLong(line, "product.id", 0) + " not found"));
                double price = number(product, "tradePrice");
                double subTotal = price * number(line, "quantity");
                double discount = subTotal * number(product, "defaultDiscount") / 100;
                Json.put(line, "Product", Json.obj(store, "Id", Json.getLong(product, "id", 0), "Name", Json.get(product, "name")), store);
                Json.put(line, "Price", new JsonPrimitive(price), store);
                Json.put(line, "SubTotal", new JsonPrimitive(subTotal), store);
                Json.put(line, "Discount", new JsonPrimitive(discount), store);
                Json.put(line, "TotalAmount", new JsonPrimitive(subTotal - discount), store);
                total += subTotal - discount;
            }
        }
        total = total - total * number(order, "additionalDiscount") / 100 + number(order, "adjustment");
        Json.put(order, "TotalAmount", new JsonPrimitive(total), store);
        return order;
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = Json.get(o, key);
        return e != null && e.isJsonPrimitive() ? e.getAsDouble() : 0;
    }
}

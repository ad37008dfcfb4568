package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the endpoints of products, stock, samples, targets and competitors that are more than
 * storing, listing, editing and approving records (those Crud does for every collection): a competitor product added
 * from the app (stored with its competitor and brand) and read back by id; the stock of each product summed over the
 * sales centers' stock records; a user's sample stock narrowed to samples, gifts or PPM items; receiving (approving) a
 * sample allocation, which adds its quantity to the user's sample stock once; a user's monthly sample usage (received
 * allocations against the quantities given in doctor visits).
 */
final class ProductRoutes {
    private ProductRoutes() {}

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
        b.route("POST", "pharmaws", "stock/totalStockOfAllSalesCenters", r -> {
            Map<Long, JsonObject> byProduct = new LinkedHashMap<>();
            for (JsonObject stock : Crud.list(r.store, "stock", new JsonObject())) {
                long productId = Json.getLong(stock, "product.id", 0);
                JsonObject total = byProduct.computeIfAbsent(productId, id -> Json.obj(r.store,
                        "Product", Json.get(stock, "product"), "Quantity", 0));
                double quantity = Json.get(total, "quantity").getAsDouble() + Json.get(stock, "quantity").getAsDouble();
                Json.put(total, "Quantity", new JsonPrimitive(quantity), r.store);
            }
            return Crud.page(r.store, new ArrayList<>(byProduct.values()), r.bodyObject());
        });
        b.route("POST", "pharmaws", "sampleStock/list", r -> {
            JsonObject criteria = r.bodyObject().deepCopy();
            List<String> types = new ArrayList<>();
            for (String type : new String[] {"Sample", "Gift", "Ppm"}) {
                if (Json.get(criteria, type) != null && Json.get(criteria, type).getAsBoolean()) types.add(type);
                criteria.remove(r.store.key(type));
            }
            List<JsonObject> stocks = new ArrayList<>();
            for (JsonObject stock : Crud.list(r.store, "sampleStock", criteria)) {
                boolean all = true;
                for (String type : types) {
                    all &= Json.get(stock, "product." + type) != null && Json.get(stock, "product." + type).getAsBoolean();
                }
                if (all) stocks.add(stock);
            }
            return Crud.page(r.store, stocks, criteria);
        });
        b.route("POST", "pharmaws", "sampleStock/usageReport", ProductRoutes::usageReport);
        b.route("POST", "pharmaws", "sampleStockAllocation/approve", r -> {
            JsonObject allocation = r.store.find("sampleStockAllocation", Json.getLong(r.bodyObject(), "id", -1));
            if (allocation == null || Json.get(allocation, "isApproved") != null) {
                return Json.envelope(r.store, Json.obj(r.store, "Success", false));
            }
            Crud.approve(r.store, "sampleStockAllocation", r.bodyObject(), "approve");
            if (Json.get(allocation, "isApproved").getAsBoolean()) receive(r.store, allocation);
            return Json.envelope(r.store, Json.obj(r.store, "Success", true));
        });
    }

    /** Per product: what the user received in the month, what the user's doctor visits of the month gave, and the rest. */
    private static Object usageReport(Backend.Request r) {
        JsonObject c = r.bodyObject();
        long userId = Json.getLong(c, "userId", 0);
        Map<Long, double[]> usage = new LinkedHashMap<>();
        Map<Long, JsonElement> products = new LinkedHashMap<>();
        for (JsonObject a : r.store.records("sampleStockAllocation")) {
            JsonElement approved = Json.get(a, "isApproved");
            if (Json.getLong(a, "user.id", -1) != userId || approved == null || !approved.getAsBoolean()
                    || !inMonth(c, Json.getLong(a, "month", 0), Json.getLong(a, "year", 0))) continue;
            long product = Json.getLong(a, "product.id", 0);
            products.putIfAbsent(product, Json.get(a, "product"));
            usage.computeIfAbsent(product, p -> new double[2])[0] += Json.get(a, "quantity").getAsDouble();
        }
        for (JsonObject visit : r.store.records("doctorVisit")) {
            Date at = Json.date(Json.get(visit, "visitedAt"));
            if (Json.getLong(visit, "user.id", -1) != userId || at == null) continue;
            Calendar day = Calendar.getInstance();
            day.setTime(at);
            JsonElement details = Json.get(visit, "detailList");
            if (!inMonth(c, day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR)) || details == null) continue;
            for (JsonElement d : details.getAsJsonArray()) {
                long product = Json.getLong(d.getAsJsonObject(), "product.id", 0);
                JsonElement quantity = Json.get(d.getAsJsonObject(), "quantity");
                if (product == 0 || quantity == null) continue;
                products.putIfAbsent(product, Json.get(d.getAsJsonObject(), "product"));
                usage.computeIfAbsent(product, p -> new double[2])[1] += quantity.getAsDouble();
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, double[]> e : usage.entrySet()) {
            double[] u = e.getValue();
            rows.add(Json.obj(r.store, "Id", e.getKey(), "Product", products.get(e.getKey()), "Allocated", u[0],
                    "Used", u[1], "Remaining", u[0] - u[1]));
        }
        return Crud.page(r.store, rows, c);
    }

    private static boolean inMonth(JsonObject criteria, long month, long year) {
        return (Json.get(criteria, "month") == null || Json.getLong(criteria, "month", 0) == month)
                && (Json.get(criteria, "year") == null || Json.getLong(criteria, "year", 0) == year);
    }

    /** Adds the allocated quantity to the user's stock of that product (a new stock record for a new product). */
    private static void receive(Backend.Store store, JsonObject allocation) {
        long userId = Json.getLong(allocation, "user.id", 0);
        long productId = Json.getLong(allocation, "product.id", 0);
        double quantity = Json.get(allocation, "quantity").getAsDouble();
        for (JsonObject stock : store.records("sampleStock")) {
            if (Json.getLong(stock, "user.id", -1) == userId && Json.getLong(stock, "product.id", -1) == productId) {
                Json.put(stock, "Quantity", new JsonPrimitive(Json.get(stock, "quantity").getAsDouble() + quantity), store);
                return;
            }
        }
        store.add("sampleStock", Json.obj(store, "Active", true, "User", Json.get(allocation, "user"),
                "Product", Json.get(allocation, "product"), "Quantity", quantity));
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

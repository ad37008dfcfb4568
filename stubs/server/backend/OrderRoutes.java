package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see Backend): the endpoints of orders (secondary orders, DMS orders and their campaigns) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection). A secondary order (dms
 * "order/...") is priced from the chemist's price list (else the product's trade price) when it is previewed, added
 * or edited; an added order is stamped with the signed-in user and the time. A DMS order (dms "api/v1/order/...") is
 * priced the same way line by line, with the bonus and discounts of the product campaigns in force that it meets, and
 * placing it takes its quantities and bonus from the stock of its market's depot (refused when the depot has not enough).
 */
final class OrderRoutes {
    private OrderRoutes() {}

    private static final String ORDER = "order";
    private static final String DMS_ORDER = "dmsOrder";
    private static final String DEPOT_STOCK = "depotStock";

    static void register(Backend b) {
        b.route("POST", "dms", "order/preview", r -> Json.envelope(r.store, Json.obj(r.store, "Order", priced(b, r.bodyObject()))));
        b.route("POST", "dms", "order/add", r -> addOrder(b, r));
        b.route("POST", "dms", "order/list", OrderRoutes::listOrders);
        b.route("GET", "dms", "order/{}", r -> Json.envelope(r.store, Json.obj(r.store, "Order", found(r, ORDER, r.segments[1]))));
        b.route("POST", "dms", "order/approve", r -> decide(r, ORDER));
        b.route("POST", "dms", "order/aggregatedOrderByChemist", r -> summary(r, false));
        b.route("POST", "dms", "order/aggregatedOrderByProduct", r -> summary(r, true));
        b.route("GET", "dms", "api/v1/depot_stock/by_market/{}", r -> Crud.page(r.store, depotStock(r.store, Long.parseLong(r.segments[4])), new JsonObject()));
        b.route("POST", "dms", "api/v1/order/calculate_price", r -> Json.envelope(r.store, preview(b, r.store, r.bodyObject())));
        b.route("POST", "dms", "api/v1/order/create_order", r -> createOrder(b, r));
        b.route("POST", "dms", "api/v1/order/list", OrderRoutes::listDmsOrders);
        b.route("POST", "dms", "api/v1/order/approve", OrderRoutes::decideDmsOrder);
        b.route("GET", "dms", "api/v1/order/{}", r -> Json.envelope(r.store, found(r, DMS_ORDER, r.segments[3])));
    }

    private static Object addOrder(Backend b, Backend.Request r) {
        JsonObject order = priced(b, r.bodyObject());
        Json.put(order, "CreatedBy", VisitRoutes.ref(r.store, r.user()), r.store);
        Json.put(order, "CreatedAt", new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())), r.store);
        long id = r.store.add(ORDER, order);
        return Json.envelope(r.store, Json.obj(r.store, "Id", id));
    }

    /** The orders made by the user ("userId") or by others ("byOthers"), as Crud narrows them by the rest. */
    private static Object listOrders(Backend.Request r) {
        JsonObject criteria = r.bodyObject().deepCopy();
        JsonElement user = criteria.remove("userId");
        JsonElement others = criteria.remove("byOthers");
        List<JsonObject> orders = Crud.list(r.store, ORDER, criteria);
        long me = r.userId();
        orders.removeIf(o -> user != null && !user.isJsonNull() && Json.getLong(o, "createdBy.id", 0) != user.getAsLong()
                || others != null && !others.isJsonNull() && others.getAsBoolean() && Json.getLong(o, "createdBy.id", 0) == me);
        return Crud.page(r.store, orders, criteria);
    }

    /** The orders that meet the criteria summed per chemist (count, amount) or per product (quantity, amount). */
    private static Object summary(Backend.Request r, boolean byProduct) {
        java.util.Map<Long, JsonObject> rows = new java.util.LinkedHashMap<>();
        for (JsonObject order : Crud.list(r.store, ORDER, r.bodyObject())) {
            if (!byProduct) {
                JsonObject row = rows.computeIfAbsent(Json.getLong(order, "chemist.id", 0), id -> Json.obj(r.store, "Id", id,
                        "Chemist", Json.get(order, "chemist"), "OrderCount", 0, "OrderAmount", 0.0));
                Json.put(row, "orderCount", new JsonPrimitive(Json.getLong(row, "orderCount", 0) + 1), r.store);
                Json.put(row, "orderAmount", new JsonPrimitive(Json.get(row, "orderAmount").getAsDouble() + number(order, "totalAmount")), r.store);
                continue;
            }
            JsonElement lines = Json.get(order, "detailList");
            if (lines == null || !lines.isJsonArray()) continue;
            for (JsonElement e : lines.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject row = rows.computeIfAbsent(Json.getLong(line, "product.id", 0), id -> Json.obj(r.store, "Id", id,
                        "Product", Json.get(line, "product"), "OrderQuantity", 0.0, "OrderAmount", 0.0));
                Json.put(row, "orderQuantity", new JsonPrimitive(Json.get(row, "orderQuantity").getAsDouble() + number(line, "quantity")), r.store);
                Json.put(row, "orderAmount", new JsonPrimitive(Json.get(row, "orderAmount").getAsDouble() + number(line, "amount")), r.store);
            }
        }
        return Crud.page(r.store, new ArrayList<>(rows.values()), r.bodyObject());
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = Json.get(o, key);
        return e == null ? 0 : e.getAsDouble();
    }

    private static JsonObject found(Backend.Request r, String coll, String id) {
        JsonObject record = r.store.find(coll, Long.parseLong(id));
        if (record == null) throw new Backend.Status(404, Json.error(coll + " " + id + " not found"));
        return record;
    }

    /** Approves or rejects an order that is still pending; one already decided is refused (Success false). */
    private static Object decide(Backend.Request r, String coll) {
        JsonObject record = found(r, coll, String.valueOf(Json.getLong(r.bodyObject(), "id", 0)));
        if (Json.get(record, "isApproved") != null) return Json.envelope(r.store, Json.obj(r.store, "Success", false));
        return Json.envelope(r.store, Json.obj(r.store, "Success", Crud.approve(r.store, coll, r.bodyObject(), "approve")));
    }

    private static List<JsonObject> depotStock(Backend.Store store, long marketId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : store.records(DEPOT_STOCK)) {
            if (Json.getLong(line, "market.id", 0) == marketId) lines.add(line);
        }
        return lines;
    }

    /**
     * The price preview of a DMS order: each line priced for the chemist, with the bonus and discounts of the campaigns
     * in force whose product and threshold (quantity or amount) it meets, as many times as it meets it; the campaigns
     * whose order total the lines meet give additional discounts off the total.
     */
    private static JsonObject preview(Backend b, Backend.Store store, JsonObject request) {
        Backend.Store pharma = b.store("pharmaws");
        JsonObject chemist = pharma.find("chemist", Json.getLong(request, "chemistId", 0));
        JsonObject priceList = chemist == null ? null : pharma.find("productPriceList", Json.getLong(chemist, "productPriceList.id", 0));
        List<JsonObject> campaigns = campaignsInForce(pharma);
        java.util.Map<Long, Double> free = new java.util.LinkedHashMap<>();
        JsonArray items = new JsonArray();
        double total = 0;
        JsonElement lines = Json.get(request, "lineItems");
        if (lines != null && lines.isJsonArray()) {
            for (JsonElement e : lines.getAsJsonArray()) {
                long productId = Json.getLong(e.getAsJsonObject(), "productId", 0);
                double quantity = Json.get(e.getAsJsonObject(), "quantity") == null ? 0 : Json.get(e.getAsJsonObject(), "quantity").getAsDouble();
                double price = price(pharma, priceList, productId);
                double discount = 0;
                for (JsonObject c : campaigns) {
                    double times = Json.getLong(c, "product.id", -1) == productId ? times(c, quantity, price * quantity) : 0;
                    for (JsonObject offer : offers(c, times)) {
                        String type = Json.getString(offer, "offerType");
                        if ("PRODUCT_QUANTITY_OFFER".equals(type)) {
                            free.merge(Json.getLong(offer, "product.id", productId), times * number(offer, "quantity"), Double::sum);
                        } else if ("AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT".equals(type)) {
                            discount += times * number(offer, "amount");
                        } else if ("AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE".equals(type)) {
                            discount += quantity * number(offer, "amount");
                        } else if ("PRODUCT_PERCENTAGE_DISCOUNT_OFFER".equals(type)) {
                            discount += price * quantity * number(offer, "amount") / 100;
                        }
                    }
                }
                items.add(line(store, pharma.find("product", productId), productId, quantity, price, discount));
                total += price * quantity - discount;
            }
        }
        for (java.util.Map.Entry<Long, Double> f : free.entrySet()) {
            JsonObject item = null;
            for (JsonElement i : items) if (Json.getLong(i.getAsJsonObject(), "product.id", -1) == f.getKey()) item = i.getAsJsonObject();
            if (item == null) {
                item = line(store, pharma.find("product", f.getKey()), f.getKey(), 0, price(pharma, priceList, f.getKey()), 0);
                items.add(item);
            }
            Json.put(item, "Bonus", new JsonPrimitive(number(item, "bonus") + f.getValue()), store);
            Json.put(item, "TotalQuantity", new JsonPrimitive(number(item, "totalQuantity") + f.getValue()), store);
        }
        JsonArray additional = new JsonArray();
        double subTotal = total;
        for (JsonObject c : campaigns) {
            double times = "TOTAL_ORDER_AMOUNT_CAMPAIGN".equals(Json.getString(c, "conditionType")) ? times(c, 0, subTotal) : 0;
            double discount = 0;
            for (JsonObject offer : offers(c, times)) {
                String type = Json.getString(offer, "offerType");
                if ("DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT".equals(type)) discount += times * number(offer, "amount");
                if ("PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT".equals(type)) discount += subTotal * number(offer, "amount") / 100;
            }
            if (discount == 0) continue;
            additional.add(Json.obj(store, "Offer", Json.obj(store, "Id", Json.getLong(c, "id", 0), "Name", Json.getString(c, "name")),
                    "Discount", discount));
            total -= discount;
        }
        return Json.obj(store, "LineItems", items, "AdditionalDiscounts", additional, "Total", total);
    }

    private static JsonObject line(Backend.Store store, JsonObject product, long productId, double quantity, double price, double discount) {
        return Json.obj(store, "Product", Json.obj(store, "Id", productId, "Code", Json.getString(product, "code"),
                "Name", Json.getString(product, "name")), "Quantity", quantity, "Bonus", 0, "TotalQuantity", quantity,
                "UnitPrice", price, "Price", price * quantity, "Discount", discount, "Vat", 0,
                "TotalAmount", price * quantity - discount, "TotalDiscount", discount);
    }

    /** The product campaigns in force today: active, today within ValidFrom..ValidTo. */
    private static List<JsonObject> campaignsInForce(Backend.Store pharma) {
        Date today = Crud.dayStart(new Date(), 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : pharma.records("productCampaign")) {
            Date from = Json.date(Json.get(c, "validFrom"));
            Date to = Json.date(Json.get(c, "validTo"));
            JsonElement active = Json.get(c, "active");
            if ((active == null || active.getAsBoolean()) && (from == null || !from.after(today)) && (to == null || !to.before(today))) {
                out.add(c);
            }
        }
        return out;
    }

    /** How many times a quantity or an amount meets a campaign's threshold (its Quantity, else its Amount). */
    private static double times(JsonObject campaign, double quantity, double amount) {
        boolean byQuantity = "PRODUCT_QUANTITY_SALES_CAMPAIGN".equals(Json.getString(campaign, "conditionType"));
        double threshold = number(campaign, byQuantity ? "quantity" : "amount");
        return threshold > 0 ? Math.floor((byQuantity ? quantity : amount) / threshold) : 0;
    }

    /** A campaign's offers, when its threshold is met at least once. */
    private static List<JsonObject> offers(JsonObject campaign, double times) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement offers = Json.get(campaign, "offerList");
        if (times >= 1 && offers != null && offers.isJsonArray()) for (JsonElement o : offers.getAsJsonArray()) out.add(o.getAsJsonObject());
        return out;
    }

    private static Object createOrder(Backend b, Backend.Request r) {
        JsonObject request = r.bodyObject();
        List<JsonObject> stock = depotStock(r.store, Json.getLong(request, "marketId", 0));
        JsonObject order = request.deepCopy();
        JsonObject priced = preview(b, r.store, request);
        for (JsonElement e : priced.getAsJsonArray("lineItems")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject available = null;
            for (JsonObject s : stock) {
                if (Json.getLong(s, "product.id", -1) == Json.getLong(line, "product.id", 0)) available = s;
            }
            if (available == null || Json.get(available, "availableQuantity").getAsDouble() < Json.get(line, "totalQuantity").getAsDouble()) {
                return Json.obj(r.store, "StatusCode", 400, "StatusMessage", "Not enough stock of " + Json.getString(line, "product.name"));
            }
        }
        for (JsonElement e : priced.getAsJsonArray("lineItems")) {
            JsonObject line = e.getAsJsonObject();
            for (JsonObject s : stock) {
                if (Json.getLong(s, "product.id", -1) == Json.getLong(line, "product.id", 0)) {
                    Json.put(s, "availableQuantity", new JsonPrimitive(Json.get(s, "availableQuantity").getAsDouble() - Json.get(line, "totalQuantity").getAsDouble()), r.store);
                }
            }
        }
        Json.put(order, "lineItems", priced.get("lineItems"), r.store);
        Json.put(order, "total", priced.get("total"), r.store);
        Json.put(order, "netPayable", priced.get("total"), r.store);
        Json.put(order, "status", new JsonPrimitive("PENDING"), r.store);
        Json.put(order, "user", VisitRoutes.ref(r.store, r.user()), r.store);
        JsonObject chemist = b.store("pharmaws").find("chemist", Json.getLong(request, "chemistId", 0));
        Json.put(order, "chemist", Json.obj(r.store, "Id", Json.getLong(request, "chemistId", 0), "Name", Json.getString(chemist, "name"),
                "Code", Json.getString(chemist, "code")), r.store);
        Json.put(order, "createdAt", new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())), r.store);
        long id = r.store.add(DMS_ORDER, order);
        return Json.envelope(r.store, Json.obj(r.store, "Id", id));
    }

    /** The DMS orders of a chemist, in a status and approval state, of markets and an invoice type, one page of them. */
    private static Object listDmsOrders(Backend.Request r) {
        JsonObject criteria = r.bodyObject().deepCopy();
        JsonElement status = criteria.remove("statusFilter");
        JsonElement approval = criteria.remove("approveFilter");
        JsonElement markets = criteria.remove("marketFilters");
        List<JsonObject> orders = Crud.list(r.store, DMS_ORDER, criteria);
        orders.removeIf(o -> status != null && !status.isJsonNull() && !status.getAsString().equals(Json.getString(o, "status"))
                || approval != null && !approval.isJsonNull() && !approval.getAsString().equals(Json.getString(o, "status"))
                || markets != null && markets.isJsonArray() && markets.getAsJsonArray().size() > 0
                        && !markets.getAsJsonArray().contains(new JsonPrimitive(Json.getLong(o, "marketId", 0))));
        orders.sort((a, c) -> Long.compare(Json.getLong(c, "id", 0), Json.getLong(a, "id", 0)));
        return Crud.page(r.store, orders, criteria);
    }

    /** Approves or rejects a pending DMS order; one already decided is refused (success false). */
    private static Object decideDmsOrder(Backend.Request r) {
        JsonObject order = found(r, DMS_ORDER, String.valueOf(Json.getLong(r.bodyObject(), "id", 0)));
        if (!"PENDING".equals(Json.getString(order, "status"))) return Json.envelope(r.store, Json.obj(r.store, "Success", false));
        boolean approved = Json.get(r.bodyObject(), "approved") != null && Json.get(r.bodyObject(), "approved").getAsBoolean();
        Json.put(order, "status", new JsonPrimitive(approved ? "APPROVED" : "REJECTED"), r.store);
        return Json.envelope(r.store, Json.obj(r.store, "Success", true));
    }

    /** The order with each line's price and amount and the order's total amount. */
    private static JsonObject priced(Backend b, JsonObject body) {
        JsonObject order = body.deepCopy();
        Backend.Store pharma = b.store("pharmaws");
        JsonObject chemist = pharma.find("chemist", Json.getLong(order, "chemist.id", 0));
        if (chemist != null) Json.put(order, "Chemist", Json.obj(null, "id", Json.getLong(chemist, "id", 0), "name", Json.getString(chemist, "name")), null);
        JsonObject priceList = chemist == null ? null : pharma.find("productPriceList", Json.getLong(chemist, "productPriceList.id", 0));
        double total = 0;
        JsonElement lines = Json.get(order, "detailList");
        if (lines != null && lines.isJsonArray()) {
            for (JsonElement e : lines.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                long productId = Json.getLong(line, "product.id", 0);
                double price = price(pharma, priceList, productId);
                double quantity = Json.get(line, "quantity") == null ? 0 : Json.get(line, "quantity").getAsDouble();
                Json.put(line, "price", new JsonPrimitive(price), null);
                Json.put(line, "amount", new JsonPrimitive(price * quantity), null);
                total += price * quantity;
            }
        }
        double adjustment = Json.get(order, "adjustment") == null ? 0 : Json.get(order, "adjustment").getAsDouble();
        Json.put(order, "totalAmount", new JsonPrimitive(total - adjustment), null);
        return order;
    }

    private static double price(Backend.Store pharma, JsonObject priceList, long productId) {
        JsonElement prices = priceList == null ? null : Json.get(priceList, "priceList");
        if (prices != null && prices.isJsonArray()) {
            for (JsonElement p : prices.getAsJsonArray()) {
                if (Json.getLong(p.getAsJsonObject(), "product.id", -1) == productId) {
                    return Json.get(p.getAsJsonObject(), "price").getAsDouble();
                }
            }
        }
        JsonObject product = pharma.find("product", productId);
        JsonElement tp = product == null ? null : Json.get(product, "tradePrice");
        return tp == null ? 0 : tp.getAsDouble();
    }
}

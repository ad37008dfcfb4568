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
 * Part of the backend stand-in (see Backend): the endpoints of invoices, payments and returns that are more than
 * storing, listing, editing and approving records (those Crud does for every collection). DMS invoices are listed by
 * their status, invoice type, chemist, the chemist's market and the day they were made; the pending list holds those
 * with an amount still due.
 */
final class InvoiceRoutes {
    private InvoiceRoutes() {}

    private static final String INVOICE = "invoice";
    /** DMS payments (api/v2/payment/*), kept apart from the chemist payments (payment/*). */
    private static final String DMS_PAYMENT = "dmsPayment";

    static void register(Backend b) {
        b.route("POST", "dms", "api/v1/invoice/list", r -> invoices(r, false));
        b.route("POST", "dms", "api/v1/invoice/pending_list", r -> invoices(r, true));
        b.route("POST", "dms", "api/v2/payment/entry_payment_for_invoice", r -> payInvoice(b, r, false));
        b.route("POST", "dms", "api/v2/payment/collect_payment_for_invoice", r -> payInvoice(b, r, true));
        b.route("POST", "dms", "api/v2/payment/collect_payment_during_delivery", r -> payInvoice(b, r, true));
        b.route("POST", "dms", "api/v2/payment/payments_by_org_user", InvoiceRoutes::payments);
        b.route("GET", "dms", "api/v2/payment/{}", r -> {
            JsonObject p = r.store.find(DMS_PAYMENT, Long.parseLong(r.segments[3]));
            if (p == null) throw new Backend.Status(404, Json.error("payment not found"));
            return Json.envelope(r.store, p);
        });
        b.route("POST", "dms", "api/v1/dueReport/invoice_and_due_by_user", r -> invoiceAndDueByUser(b, r));
        b.route("POST", "dms", "api/v1/salesReturn/add", r -> addReturn(b, r));
        b.route("POST", "dms", "payment/list", r -> chemistPayments(b, r));
        b.route("POST", "dms", "payment/add", r -> addChemistPayment(b, r));
        b.route("GET", "dms", "payment/{}", InvoiceRoutes::chemistPayment);
        b.route("POST", "dms", "payment/approve", r -> decideChemistPayment(b, r));
    }

    /** The invoices that meet the criteria the invoice list sends, a page of them. */
    private static Object invoices(Backend.Request r, boolean pendingOnly) {
        JsonObject c = r.bodyObject();
        JsonObject plain = c.deepCopy();
        for (String k : new String[] {"statusFilter", "marketFilters", "invoiceTypeId", "chemistId"}) plain.remove(k);
        String status = Json.getString(c, "statusFilter");
        long typeId = Json.getLong(c, "invoiceTypeId", 0);
        long chemistId = Json.getLong(c, "chemistId", 0);
        JsonElement markets = Json.get(c, "marketFilters");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : Crud.list(r.store, INVOICE, plain)) {
            if (status != null && !status.equalsIgnoreCase(Json.getString(inv, "status"))) continue;
            if (typeId != 0 && Json.getLong(inv, "invoiceType.id", 0) != typeId) continue;
            if (chemistId != 0 && Json.getLong(inv, "chemist.id", 0) != chemistId) continue;
            if (markets != null && markets.isJsonArray() && markets.getAsJsonArray().size() > 0
                    && !contains(markets, Json.getLong(inv, "market.id", 0))) continue;
            JsonElement due = Json.get(inv, "dueAmount");
            if (pendingOnly && (due == null || due.getAsDouble() <= 0)) continue;
            out.add(inv);
        }
        return Crud.page(r.store, out, c);
    }

    /**
     * The DMS payments that meet the criteria of the payment list: chemist, market, approval (pending ones are not yet
     * decided), regular payments or return adjustments, and the day they were paid; a page of them.
     */
    private static Object payments(Backend.Request r) {
        JsonObject c = r.bodyObject();
        long chemistId = Json.getLong(c, "chemistId", 0);
        JsonElement markets = Json.get(c, "marketIdList");
        String approval = Json.getString(c, "approvalFilter");
        JsonElement adjustment = Json.get(c, "returnAdjustment");
        Date from = Json.date(Json.get(c, "fromDate"));
        Date to = Json.date(Json.get(c, "toDate"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.store.records(DMS_PAYMENT)) {
            if (chemistId != 0 && Json.getLong(p, "chemist.id", 0) != chemistId) continue;
            if (markets != null && markets.isJsonArray() && markets.getAsJsonArray().size() > 0
                    && !contains(markets, Json.getLong(p, "market.id", 0))) continue;
            JsonElement approved = Json.get(p, "approved");
            boolean pending = approved == null || approved.isJsonNull();
            if ("PENDING".equals(approval) && !pending) continue;
            if ("APPROVED".equals(approval) && (pending || !approved.getAsBoolean())) continue;
            if ("REJECTED".equals(approval) && (pending || approved.getAsBoolean())) continue;
            JsonElement adjusted = Json.get(p, "returnAdjustment");
            if (adjustment != null && adjustment.isJsonPrimitive()
                    && adjustment.getAsBoolean() != (adjusted != null && adjusted.getAsBoolean())) continue;
            Date paid = Json.date(Json.get(p, "paidAt"));
            if (paid != null && from != null && paid.before(from)) continue;
            if (paid != null && to != null && paid.getTime() >= to.getTime() + 86_400_000L) continue;
            out.add(p);
        }
        return Crud.page(r.store, out, c);
    }

    /**
     * The invoice and due report: the users of the asked roles (in the asked markets, when given), each with the amount
     * of the invoices they made in the date range and what is still due of them.
     */
    private static Object invoiceAndDueByUser(Backend b, Backend.Request r) {
        JsonObject c = r.bodyObject();
        JsonElement roles = Json.get(c, "roleIdList");
        JsonElement markets = Json.get(c, "marketIdList");
        JsonObject range = Json.obj(null, "fromDate", Json.get(c, "fromDate"), "toDate", Json.get(c, "toDate"));
        com.google.gson.JsonArray content = new com.google.gson.JsonArray();
        for (JsonObject u : b.store("pharmaws").records("user")) {
            if (roles == null || !roles.isJsonArray() || !contains(roles, Json.getLong(u, "userRole.id", 0))) continue;
            com.google.gson.JsonArray userMarkets = new com.google.gson.JsonArray();
            boolean inMarkets = markets == null || !markets.isJsonArray() || markets.getAsJsonArray().size() == 0;
            JsonElement list = Json.get(u, "marketList");
            if (list != null && list.isJsonArray()) for (JsonElement m : list.getAsJsonArray()) {
                long id = Json.getLong(m.getAsJsonObject(), "id", 0);
                userMarkets.add(Json.obj(r.store, "Id", id, "Name", Json.getString(m.getAsJsonObject(), "name")));
                if (!inMarkets && contains(markets, id)) inMarkets = true;
            }
            if (!inMarkets) continue;
            double invoiced = 0;
            double due = 0;
            for (JsonObject inv : Crud.list(r.store, INVOICE, range)) {
                if (Json.getLong(inv, "user.id", -1) != Json.getLong(u, "id", 0)) continue;
                JsonElement net = Json.get(inv, "netPayable");
                JsonElement d = Json.get(inv, "dueAmount");
                invoiced += net == null ? 0 : net.getAsDouble();
                due += d == null ? 0 : d.getAsDouble();
            }
            JsonObject role = Json.obj(r.store, "Id", Json.getLong(u, "userRole.id", 0),
                    "Name", Json.getString(u, "userRole.name"), "Rank", Json.getLong(u, "userRole.rank", 0));
            content.add(Json.obj(r.store, "User", Json.obj(r.store, "Id", Json.getLong(u, "id", 0),
                    "Name", Json.getString(u, "name"), "Code", Json.getString(u, "code"), "UserRole", role,
                    "Markets", userMarkets), "InvoiceAmount", invoiced, "DueAmount", due));
        }
        return Json.envelope(r.store, Json.obj(r.store, "Content", content));
    }

    /**
     * A payment against one invoice: stored with the invoice's chemist and the signed-in user (an entered one waits for
     * approval, a collected one is approved, with the payment method a delivery person names), and taken off the invoice's due amount. More than is due is refused.
     */
    private static Object payInvoice(Backend b, Backend.Request r, boolean collected) {
        Backend.Store store = r.store;
        JsonObject body = r.bodyObject();
        JsonObject invoice = store.find(INVOICE, Json.getLong(body, "invoiceId", 0));
        if (invoice == null) return refusal(store, "Invoice not found");
        JsonElement a = Json.get(body, "amount");
        double amount = a == null ? 0 : a.getAsDouble();
        JsonElement d = Json.get(invoice, "dueAmount");
        double due = d == null ? 0 : d.getAsDouble();
        if (amount <= 0 || amount > due) return refusal(store, "The amount must be more than 0 and at most " + due);
        JsonObject payment = Json.obj(store, "Invoice", Json.obj(store, "Id", Json.getLong(invoice, "id", 0)),
                "Chemist", Json.get(invoice, "chemist"), "Amount", amount, "PaidAt", now(), "User", user(b, r),
                "Approved", collected ? Boolean.TRUE : null, "ReturnAdjustment", false,
                "PaymentMethod", Json.get(body, "paymentMethodId") == null ? null
                        : Json.obj(store, "Id", Json.getLong(body, "paymentMethodId", 0)));
        long id = store.add(DMS_PAYMENT, payment);
        Json.put(invoice, "dueAmount", new JsonPrimitive(due - amount), store);
        return Json.envelope(store, Json.obj(store, "Id", id));
    }

    /**
     * A sales return from a chemist: stored with the chemist, the market (of the chemist's markets), each product with
     * its quantities and reason, the amount asked back, the signed-in user and the time, waiting for approval. A return
     * without products, or naming a chemist or product not known, is refused.
     */
    private static Object addReturn(Backend b, Backend.Request r) {
        Backend.Store store = r.store;
        Backend.Store pharma = b.store("pharmaws");
        JsonObject body = r.bodyObject();
        JsonObject chemist = pharma.find("chemist", Json.getLong(body, "chemistId", 0));
        JsonElement products = Json.get(body, "products");
        if (chemist == null) return refusal(store, "Chemist not found");
        if (products == null || !products.isJsonArray() || products.getAsJsonArray().size() == 0) {
            return refusal(store, "A return needs at least one product");
        }
        com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
        for (JsonElement e : products.getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = pharma.find("product", Json.getLong(line, "productId", 0));
            if (product == null) return refusal(store, "Product not found");
            JsonObject reason = store.find("returnReason", Json.getLong(line, "reasonId", 0));
            lines.add(Json.obj(store, "Product", Json.obj(store, "Id", Json.getLong(product, "id", 0),
                    "Name", Json.getString(product, "name"), "Code", Json.getString(product, "code")),
                    "FineQty", Json.get(line, "fineQty"), "DamagedQty", Json.get(line, "damagedQty"),
                    "Reason", reason == null ? null : Json.obj(store, "Id", Json.getLong(reason, "id", 0),
                            "Reason", Json.getString(reason, "reason"))));
        }
        long marketId = Json.getLong(body, "marketId", 0);
        JsonObject market = Json.obj(store, "Id", marketId);
        JsonElement markets = Json.get(chemist, "chemistMarketList");
        if (markets != null && markets.isJsonArray()) for (JsonElement m : markets.getAsJsonArray()) {
            if (Json.getLong(m.getAsJsonObject(), "market.id", 0) == marketId) {
                Json.put(market, "Name", Json.get(m.getAsJsonObject(), "market.name"), store);
            }
        }
        long id = store.add("salesReturn", Json.obj(store, "Chemist", Json.obj(store, "Id",
                Json.getLong(chemist, "id", 0), "Name", Json.getString(chemist, "name")), "Market", market,
                "Note", Json.get(body, "note"), "ReturnAmount", Json.get(body, "returnAmount"), "Products", lines,
                "CreatedBy", user(b, r), "CreatedAt", now(), "Approved", null));
        return Json.envelope(store, Json.obj(store, "Id", id));
    }

    /** An answer the app reads as refused: its status code and message. */
    static JsonObject refusal(Backend.Store store, String message) {
        return Json.obj(store, "StatusCode", 400, "StatusMessage", message);
    }

    /** Chemist payments: subOrdinatesOnly keeps those of the signed-in user's team; with the count and sum of them. */
    private static Object chemistPayments(Backend b, Backend.Request r) {
        JsonObject c = r.bodyObject().deepCopy();
        JsonElement team = c.remove("subOrdinatesOnly");
        long me = r.userId();
        List<JsonObject> out = new ArrayList<>();
        double total = 0;
        for (JsonObject p : Crud.list(r.store, "payment", c)) {
            if (team != null && team.getAsBoolean() && !TourAndClaimRoutes.supervises(b.store("pharmaws"), me, Json.getLong(p, "user.id", -1))) continue;
            out.add(p);
            total += Json.get(p, "amount") == null ? 0 : Json.get(p, "amount").getAsDouble();
        }
        JsonObject answer = Crud.page(r.store, out, c);
        answer.getAsJsonObject("data").add("stat", Json.obj(r.store, "Count", out.size(), "Total", total));
        return answer;
    }

    /** A chemist payment taken now by the signed-in user, waiting for approval. */
    private static Object addChemistPayment(Backend b, Backend.Request r) {
        JsonObject p = r.bodyObject().deepCopy();
        JsonObject chemist = b.store("pharmaws").find("chemist", Json.getLong(p, "chemist.id", 0));
        if (chemist == null) throw new Backend.Status(400, Json.error("no such chemist"));
        p.add("chemist", Json.obj(r.store, "Id", Json.getLong(chemist, "id", 0), "Name", Json.getString(chemist, "name")));
        p.add("user", user(b, r));
        p.addProperty("collectionTime", now());
        p.add("approvalList", new com.google.gson.JsonArray());
        long id = r.store.add("payment", p);
        return Json.envelope(r.store, Json.obj(r.store, "Id", id, "Value", true, "Success", true));
    }

    private static Object chemistPayment(Backend.Request r) {
        JsonObject p = r.store.find("payment", Long.parseLong(r.segments[r.segments.length - 1]));
        if (p == null) throw new Backend.Status(404, Json.error("payment not found"));
        return Json.envelope(r.store, Json.obj(r.store, "Payment", p));
    }

    /** The payer's supervisor approves or rejects a chemist payment once; anything else is refused. */
    private static Object decideChemistPayment(Backend b, Backend.Request r) {
        JsonObject body = r.bodyObject();
        JsonObject p = r.store.find("payment", Json.getLong(body, "id", Long.MIN_VALUE));
        boolean ok = p != null && Json.get(p, "isApproved") == null
                && TourAndClaimRoutes.supervises(b.store("pharmaws"), r.userId(), Json.getLong(p, "user.id", -1))
                && Crud.approve(r.store, "payment", body, "approve");
        return Json.envelope(r.store, Json.obj(r.store, "Success", ok));
    }

    /** The signed-in user, as records name their user. */
    static JsonObject user(Backend b, Backend.Request r) {
        return VisitRoutes.ref(r.store, r.user());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static boolean contains(JsonElement list, long id) {
        for (JsonElement e : list.getAsJsonArray()) if (e.getAsLong() == id) return true;
        return false;
    }
}

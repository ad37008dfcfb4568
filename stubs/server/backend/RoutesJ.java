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
 * Part of the backend stand-in (see Backend): the endpoints of area J (invoices, payments and returns) that are more than
 * storing, listing, editing and approving records (those Crud does for every collection). DMS invoices are listed by
 * their status, invoice type, chemist, the chemist's market and the day they were made; the pending list holds those
 * with an amount still due.
 */
final class RoutesJ {
    private RoutesJ() {}

    private static final String INVOICE = "invoice";

    static void register(Backend b) {
        b.route("POST", "dms", "api/v1/invoice/list", r -> invoices(r, false));
        b.route("POST", "dms", "api/v1/invoice/pending_list", r -> invoices(r, true));
        b.route("POST", "dms", "api/v2/payment/entry_payment_for_invoice", r -> payInvoice(b, r, false));
        b.route("POST", "dms", "api/v2/payment/collect_payment_for_invoice", r -> payInvoice(b, r, true));
        b.route("POST", "dms", "api/v2/payment/collect_payment_during_delivery", r -> payInvoice(b, r, true));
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
        long id = store.add("payment", payment);
        Json.put(invoice, "dueAmount", new JsonPrimitive(due - amount), store);
        return Json.envelope(store, Json.obj(store, "Id", id));
    }

    /** An answer the app reads as refused: its status code and message. */
    static JsonObject refusal(Backend.Store store, String message) {
        return Json.obj(store, "StatusCode", 400, "StatusMessage", message);
    }

    /** The signed-in user (the user_info header the app sends), as records name their user. */
    static JsonObject user(Backend b, Backend.Request r) {
        List<String> info = r.headers.get("user_info");
        long id = info == null || info.isEmpty() ? 0 : Long.parseLong(info.get(0).trim());
        JsonObject u = b.store("pharmaws").find("user", id);
        return Json.obj(r.store, "Id", id, "Name", Json.getString(u, "name"), "Code", Json.getString(u, "code"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static boolean contains(JsonElement list, long id) {
        for (JsonElement e : list.getAsJsonArray()) if (e.getAsLong() == id) return true;
        return false;
    }
}

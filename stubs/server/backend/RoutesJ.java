package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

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

    private static boolean contains(JsonElement list, long id) {
        for (JsonElement e : list.getAsJsonArray()) if (e.getAsLong() == id) return true;
        return false;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** Part of the backend stand-in (see Backend): JSON helpers that read keys whatever their case. */
public final class Json {
    private Json() {}

    /** The value under a key, compared without case; a dotted key ("Chemist.Id") walks into objects. */
    public static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        int dot = key.indexOf('.');
        if (dot > 0) {
            JsonElement inner = get(o, key.substring(0, dot));
            return inner != null && inner.isJsonObject() ? get(inner.getAsJsonObject(), key.substring(dot + 1)) : null;
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) return e.getValue();
        }
        return null;
    }

    public static long getLong(JsonObject o, String key, long otherwise) {
        JsonElement e = get(o, key);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsLong() : otherwise;
        } catch (NumberFormatException ex) {
            return otherwise;
        }
    }

    public static String getString(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** Sets a key, replacing one of any case, in the store's naming when new. */
    public static void put(JsonObject o, String key, JsonElement value, Backend.Store store) {
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                o.add(k, value);
                return;
            }
        }
        o.add(store == null ? key : store.key(key), value);
    }

    public static JsonObject obj(Backend.Store store, Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e = v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitive(String.valueOf(v));
            o.add(store == null ? (String) kv[i] : store.key((String) kv[i]), e);
        }
        return o;
    }

    /** The usual envelope: {"Data": data} (pharmaws, examws) or {"data": data} (dms), with success flags. */
    public static JsonObject envelope(Backend.Store store, JsonElement data) {
        return obj(store, "Data", data, "Success", true, "Status", "OK", "Message", "");
    }

    public static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", false);
        o.addProperty("Message", message);
        return o;
    }

    public static JsonArray longs(long... values) {
        JsonArray a = new JsonArray();
        for (long v : values) a.add(v);
        return a;
    }

    private static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
        "MMM d, yyyy h:mm:ss a", "MMM d, yyyy, h:mm:ss a", "dd/MM/yyyy", "dd-MM-yyyy"};

    /** A date as the app may send it: epoch millis or one of the usual text forms; null if none fits. */
    public static Date date(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return new Date(p.getAsLong());
        String s = p.getAsString().trim().replace('\u202f', ' ');
        if (s.isEmpty()) return null;
        if (s.matches("-?\\d{9,}")) return new Date(Long.parseLong(s));
        for (String f : DATE_FORMATS) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f, Locale.US);
                df.setLenient(false);
                return df.parse(s.replace("Z", "+0000"));
            } catch (ParseException ignored) {
                // next form
            }
        }
        return null;
    }
}

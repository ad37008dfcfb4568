package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the endpoints of sign-in, the session and the account that are more than
 * storing, listing, editing and approving records (those Crud does for every collection): the sign-in token, the
 * signed-in user's own record, status, password, profile image and push token, the organization's app information,
 * the user's TA/DA headquarters and the streamed full doctor list.
 * An access token is "token-" and the user's id, its refresh token "refresh-" and the id; passwords are kept in the
 * collection userCredential ({UserId, Password}).
 */
final class AccountRoutes {
    private AccountRoutes() {}

    static void register(Backend b) {
        b.route("POST", "pharmaws", "oauth/token", AccountRoutes::token);
        b.route("GET", "pharmaws", "user/self", r -> Json.envelope(r.store, Json.obj(r.store, "User", r.user().deepCopy())));
        b.route("GET", "pharmaws", "user/status", r -> success(r.store,
                !"false".equalsIgnoreCase(String.valueOf(Json.getString(r.user(), "Active")))));
        b.route("POST", "pharmaws", "user/changePassword", AccountRoutes::changePassword);
        b.route("POST", "pharmaws", "user/uploadProfileImage", AccountRoutes::uploadProfileImage);
        b.route("POST", "pharmaws", "user/saveLocation", r -> {
            JsonObject location = r.bodyObject().deepCopy();
            Json.put(location, "UserId", new JsonPrimitive(Json.getLong(r.user(), "Id", 0)), r.store);
            r.store.add("userLocation", location);
            return success(r.store, true);
        });
        b.route("POST", "pharmaws", "userFirebaseInfo/add", AccountRoutes::addFirebaseToken);
        b.route("POST", "pharmaws", "userFirebaseInfo/updateToken", AccountRoutes::removeFirebaseToken);
        b.route("GET", "pharmaws", "organization/androidAppInfo", AccountRoutes::androidAppInfo);
        b.route("GET", "pharmaws", "userDistanceWiseTaDaRule/myLocation", AccountRoutes::myLocation);
        b.route("GET", "pharmaws", "doctor/list/full-sync", AccountRoutes::doctorFullSync);
    }

    private static JsonObject success(Backend.Store store, boolean success) {
        return Json.envelope(store, Json.obj(store, "Success", success));
    }

    /** An answer the app's response check refuses: the status code and message in the usual envelope. */
    private static JsonObject refused(Backend.Store store, int status, String message) {
        JsonObject o = Json.obj(store, "StatusCode", status, "StatusMessage", message, "Data", null);
        Json.put(o, "Success", new JsonPrimitive(false), store);
        return o;
    }

    private static JsonObject credential(Backend.Store store, long userId) {
        for (JsonObject c : store.records("userCredential")) {
            if (Json.getLong(c, "UserId", -1) == userId) return c;
        }
        return null;
    }

    /** OAuth token endpoint: grant_type password (username, password) or refresh_token. */
    private static Object token(Backend.Request r) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        String text = r.body != null && r.body.isJsonPrimitive() ? r.body.getAsString() : "";
        for (String kv : text.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject user = null;
        if ("password".equals(form.get("grant_type"))) {
            for (JsonObject u : r.store.records("user")) {
                JsonObject c = credential(r.store, Json.getLong(u, "Id", -1));
                if (String.valueOf(form.get("username")).equalsIgnoreCase(Json.getString(u, "UserName")) && c != null
                        && String.valueOf(form.get("password")).equals(Json.getString(c, "Password"))) {
                    user = u;
                }
            }
        } else if ("refresh_token".equals(form.get("grant_type"))
                && String.valueOf(form.get("refresh_token")).matches("refresh-\\d+")) {
            user = r.store.find("user", Long.parseLong(form.get("refresh_token").substring(8)));
        }
        if (user == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "Bad credentials");
            throw new Backend.Status(400, error);
        }
        long id = Json.getLong(user, "Id", 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", "token-" + id);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("refresh_token", "refresh-" + id);
        answer.addProperty("expires_in", 43199);
        return answer;
    }

    /** Checks the current password and keeps the new one. */
    private static Object changePassword(Backend.Request r) {
        JsonObject user = r.user();
        JsonObject body = r.bodyObject();
        JsonObject c = credential(r.store, Json.getLong(user, "Id", 0));
        String oldPassword = Json.getString(body, "OldPassword");
        String newPassword = Json.getString(body, "NewPassword");
        if (c == null || !String.valueOf(oldPassword).equals(Json.getString(c, "Password"))) {
            return refused(r.store, 400, "The current password is not correct");
        }
        if (newPassword == null || newPassword.trim().length() < 6) {
            return refused(r.store, 400, "The new password must have at least 6 characters");
        }
        Json.put(c, "Password", new JsonPrimitive(newPassword), r.store);
        return success(r.store, true);
    }

    /** Keeps the posted image (base64) and points the user's Image at it. */
    private static Object uploadProfileImage(Backend.Request r) {
        JsonObject user = r.user();
        String image = Json.getString(r.bodyObject(), "Image");
        if (image == null || image.isEmpty()) return refused(r.store, 400, "No image was sent");
        long id = r.store.add("userImage", Json.obj(r.store, "UserId", Json.getLong(user, "Id", 0), "Image", image));
        String path = "images/user/" + Json.getLong(user, "Id", 0) + "-" + id + ".jpg";
        Json.put(user, "Image", new JsonPrimitive(path), r.store);
        return Json.envelope(r.store, Json.obj(r.store, "Image", path));
    }

    /** Registers a device's push token for the signed-in user (once per token). */
    private static Object addFirebaseToken(Backend.Request r) {
        JsonObject user = r.user();
        String token = Json.getString(r.bodyObject(), "Token");
        if (token == null || token.isEmpty()) return refused(r.store, 400, "No token was sent");
        for (JsonObject f : r.store.records("userFirebaseInfo")) {
            if (token.equals(Json.getString(f, "Token"))) {
                Json.put(f, "UserId", new JsonPrimitive(Json.getLong(user, "Id", 0)), r.store);
                return Json.envelope(r.store, Json.obj(r.store, "Id", Json.getLong(f, "Id", 0)));
            }
        }
        long id = r.store.add("userFirebaseInfo", Json.obj(r.store, "UserId", Json.getLong(user, "Id", 0), "Token", token));
        return Json.envelope(r.store, Json.obj(r.store, "Id", id));
    }

    /** On logout: the device's token no longer receives the user's messages. */
    private static Object removeFirebaseToken(Backend.Request r) {
        JsonObject user = r.user();
        String token = Json.getString(r.bodyObject(), "Token");
        r.store.records("userFirebaseInfo").removeIf(f -> Json.getLong(f, "UserId", -1) == Json.getLong(user, "Id", 0)
                && (token == null || token.equals(Json.getString(f, "Token"))));
        return success(r.store, true);
    }

    private static Object androidAppInfo(Backend.Request r) {
        String code = r.query.get("orgCode");
        for (JsonObject o : r.store.records("organization")) {
            if (code != null && code.equalsIgnoreCase(Json.getString(o, "Code"))) {
                return Json.envelope(r.store, Json.obj(r.store, "Organization", o.deepCopy()));
            }
        }
        return refused(r.store, 404, "No organization with code " + code);
    }

    /** The signed-in user's headquarters under the distance-wise TA/DA rule (null when none is set). */
    private static Object myLocation(Backend.Request r) {
        long userId = Json.getLong(r.user(), "Id", 0);
        JsonElement location = null;
        for (JsonObject l : r.store.records("userDistanceWiseTaDaRule")) {
            if (Json.getLong(l, "UserId", -1) == userId || Json.getLong(l, "User.Id", -1) == userId) location = l;
        }
        return Json.envelope(r.store, Json.obj(r.store, "MyLocation", location));
    }

    /**
     * Every doctor of the signed-in user's markets (all doctors for a user without markets), one JSON object per
     * line, in the shape of the app's streamed doctor record (field names as written, designation, specialities, brand,
     * level rank, category).
     */
    private static Object doctorFullSync(Backend.Request r) {
        JsonObject user = r.user();
        java.util.Set<Long> markets = new java.util.HashSet<>();
        JsonElement userMarkets = Json.get(user, "MarketList");
        if (userMarkets != null && userMarkets.isJsonArray()) {
            for (JsonElement m : userMarkets.getAsJsonArray()) markets.add(Json.getLong(m.getAsJsonObject(), "Id", 0));
        }
        StringBuilder out = new StringBuilder();
        for (JsonObject d : r.store.records("doctor")) {
            JsonArray doctorMarkets = array(d, "DoctorMarketList");
            boolean mine = markets.isEmpty();
            for (JsonElement m : doctorMarkets) mine |= markets.contains(Json.getLong(m.getAsJsonObject(), "Market.Id", -1));
            if (!mine) continue;
            JsonObject o = new JsonObject();
            o.add("id", Backend.nullSafe(Json.get(d, "Id")));
            o.add("code", Backend.nullSafe(Json.get(d, "Code")));
            o.add("name", Backend.nullSafe(Json.get(d, "Name")));
            o.add("image", Backend.nullSafe(Json.get(d, "Image")));
            o.add("isApproved", Backend.nullSafe(Json.get(d, "IsApproved")));
            o.add("doctorDesignation", lowerKeys(Backend.nullSafe(Json.get(d, "DoctorDesignation"))));
            JsonArray specialities = new JsonArray();
            for (JsonElement s : array(d, "DoctorSpecialityList")) specialities.add(lowerKeys(s));
            o.add("doctorSpecialityList", specialities);
            JsonArray chambers = new JsonArray();
            for (JsonElement c : array(d, "ChamberList")) chambers.add(lowerKeys(c));
            o.add("chamberList", chambers);
            JsonArray brands = new JsonArray();
            for (JsonElement e : array(d, "DoctorBrandList")) {
                JsonObject src = e.getAsJsonObject();
                JsonObject brand = new JsonObject();
                brand.add("id", Backend.nullSafe(Json.get(src, "Id")));
                brand.add("brand", lowerKeys(Backend.nullSafe(Json.get(src, "ProductBrand"))));
                brand.add("priority", Backend.nullSafe(Json.get(src, "Priority")));
                brands.add(brand);
            }
            o.add("doctorBrandList", brands);
            JsonArray doctorMarketList = new JsonArray();
            for (JsonElement e : doctorMarkets) {
                JsonObject src = e.getAsJsonObject();
                JsonObject dm = new JsonObject();
                dm.add("id", Backend.nullSafe(Json.get(src, "Id")));
                JsonObject market = new JsonObject();
                market.add("id", Backend.nullSafe(Json.get(src, "Market.Id")));
                market.add("code", Backend.nullSafe(Json.get(src, "Market.Code")));
                market.add("name", Backend.nullSafe(Json.get(src, "Market.Name")));
                JsonObject level = new JsonObject();
                level.add("id", Backend.nullSafe(Json.get(src, "Market.MarketLevel.Id")));
                level.add("name", Backend.nullSafe(Json.get(src, "Market.MarketLevel.Name")));
                level.add("levelRank", Backend.nullSafe(Json.get(src, "Market.MarketLevel.Rank")));
                market.add("marketLevel", level);
                dm.add("market", market);
                JsonObject category = new JsonObject();
                category.add("id", Backend.nullSafe(Json.get(src, "Category.Id")));
                category.add("mName", Backend.nullSafe(Json.get(src, "Category.Name")));
                dm.add("category", category);
                dm.addProperty("topDoctor", "true".equals(String.valueOf(Json.getString(src, "TopDoctor"))));
                dm.add("averagePrescriptionCount", Backend.nullSafe(Json.get(src, "AveragePrescriptionCount")));
                doctorMarketList.add(dm);
            }
            o.add("doctorMarketList", doctorMarketList);
            JsonArray subSegments = new JsonArray();
            for (JsonElement s : array(d, "DoctorSubSegmentList")) subSegments.add(lowerKeys(s));
            o.add("doctorSubSegmentList", subSegments);
            out.append(Backend.GSON.toJson(o)).append('\n');
        }
        return out.toString();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = Json.get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A copy with every key's first letter in lower case, at every depth. */
    private static JsonElement lowerKeys(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(lowerKeys(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
            String k = kv.getKey();
            o.add(k.isEmpty() ? k : Character.toLowerCase(k.charAt(0)) + k.substring(1), lowerKeys(kv.getValue()));
        }
        return o;
    }
}

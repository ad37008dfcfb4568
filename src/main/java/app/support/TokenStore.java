/*
 * Stores the access token and the refresh token in their own private preference file, apart from
 * PreferenceStore's file. UserSession.clear therefore leaves them in place, and only clear here
 * removes them.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the backend's access token and the refresh token that renews it.
 */
public final class TokenStore {
    private static final String PREFS = "token_store";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    private TokenStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public static String getRefreshToken(Context context) {
        return prefs(context).getString(KEY_REFRESH_TOKEN, null);
    }

    /**
     * Both tokens go into one edit, so they are written together. apply returns before the write
     * reaches disk, but reads in this process see the new values at once.
     */
    public static void saveToken(Context context, String token, String refreshToken) {
        prefs(context).edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .apply();
    }

    /**
     * Forgets both tokens when the user logs out.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}

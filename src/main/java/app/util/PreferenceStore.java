/*
 * A thin wrapper over one private SharedPreferences file, opened by name on every read and write.
 * Writes use apply, so they return at once and reach disk later, while reads in this process
 * already see them.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file: the session user, permissions, roles and organization settings.
 */
public class PreferenceStore {
    private static final String PREFERENCE_FILE = "dalveno_preferences";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as null.
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // A null value removes the key, which is how UserSession.clear drops its entries.
        getPreferences(context).edit().putString(key, value).apply();
    }
}

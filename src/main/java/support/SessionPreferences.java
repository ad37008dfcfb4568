/*
 * Writes the head-quarter coordinates and the last sync time as preference strings.
 */
package support;

import android.content.Context;

import app.util.PreferenceStore;

/**
 * Session values that sync stores beside the user: the head-quarter location and the last sync.
 */
public class SessionPreferences {
    private static final String KEY_HQ_LATITUDE = "hq_latitude";
    private static final String KEY_HQ_LONGITUDE = "hq_longitude";
    private static final String KEY_LAST_SYNC_TIME = "last_sync_time";

    /**
     * A null coordinate is passed on as null rather than as the text "null"; a value such as 12.5
     * is stored as "12.5".
     */
    public static void setHqLatitude(Context context, Double latitude) {
        PreferenceStore.putString(context, KEY_HQ_LATITUDE, latitude == null ? null : String.valueOf(latitude));
    }

    public static void setHqLongitude(Context context, Double longitude) {
        PreferenceStore.putString(context, KEY_HQ_LONGITUDE, longitude == null ? null : String.valueOf(longitude));
    }

    /**
     * Epoch milliseconds as text.
     */
    public static void setLastSyncTime(Context context, String millis) {
        PreferenceStore.putString(context, KEY_LAST_SYNC_TIME, millis);
    }
}

/*
 * Collects the device facts sent with requests: an installation id kept in PreferenceStore, the OS
 * release, the maker and model, the battery charge, and whether GPS is on.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;

import java.util.UUID;

/**
 * What each request tells the server about the device.
 */
public class DeviceInfo {
    private static final String KEY_CLIENT_UUID = "client_uuid";

    /**
     * A random id made on first use and kept for this installation.
     */
    public static synchronized String getClientUuid(Context context) {
        // The method is synchronized so that two threads on first use cannot each create and store
        // a different id.
        String uuid = PreferenceStore.getString(context, KEY_CLIENT_UUID);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PreferenceStore.putString(context, KEY_CLIENT_UUID, uuid);
        }
        return uuid;
    }

    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Battery charge in percent, or empty when unknown.
     */
    public static String getBatteryStatus(Context context) {
        // A null receiver registers nothing and returns the last sticky battery broadcast, or null
        // if there is none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return "";
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 45 of scale 50 gives "90"; integer division drops any fraction.
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location does not count.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}

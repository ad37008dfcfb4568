/*
 * Reads the app's own package info through the application instance, so callers pass no context.
 * Both getters return empty text when the package cannot be found.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalveno.generic.DalveNoApplication;

/**
 * The installed app's version, as the manifest gives it.
 */
public class AppVersion {
    public static String getVersionCode() {
        PackageInfo info = packageInfo();
        // The integer code is returned as text; for example, 12 becomes "12".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = DalveNoApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

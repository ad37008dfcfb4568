/*
 * Reads and writes one preference string holding the last submitted attendance.
 */
package support;

import android.content.Context;

import app.util.PreferenceStore;

/**
 * Keeps the user's last submitted attendance as "<timestamp>,<attendance type>".
 */
public final class AttendanceStore {
    private static final String KEY_LAST_ATTENDANCE = "last_attendance";

    private AttendanceStore() {
    }

    public static String getLastAttendance(Context context) {
        return PreferenceStore.getString(context, KEY_LAST_ATTENDANCE);
    }

    /**
     * The value is stored as given, with no format check, so callers build and parse it.
     */
    public static void setLastAttendance(Context context, String value) {
        PreferenceStore.putString(context, KEY_LAST_ATTENDANCE, value);
    }
}

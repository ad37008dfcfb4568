/*
 * Stores the user's latest attendance as four separate preference strings, and today's attendance
 * list as JSON, all through PreferenceStore. saveAttendance writes the time as decimal
 * milliseconds text, which getAttendanceTime parses back. isAttendanceSubmitted builds on that
 * value to compare the saved day with the current one. The type, shift and status getters return
 * the strings exactly as saved.
 */
package support;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import app.util.PreferenceStore;
import util.DateUtils;

/**
 * The user's latest attendance as the dashboard last fetched it (time, In/Out, shift, approval),
 * kept beside the session, and whether attendance is given today.
 */
public class AttendanceNotification {
    private static final String KEY_TIME = "attendance_time";
    private static final String KEY_TYPE = "attendance_type";
    private static final String KEY_SHIFT = "attendance_shift";
    private static final String KEY_STATUS = "attendance_status";
    private static final String KEY_LIST = "attendance_list";

    /**
     * All four keys are written on every call, so a null shift or status is passed on as null
     * rather than skipped.
     */
    public static void saveAttendance(Context context, long millis, String type, String shift, String status) {
        PreferenceStore.putString(context, KEY_TIME, String.valueOf(millis));
        PreferenceStore.putString(context, KEY_TYPE, type);
        PreferenceStore.putString(context, KEY_SHIFT, shift);
        PreferenceStore.putString(context, KEY_STATUS, status);
    }

    /** Today's attendance records, as JSON. */
    public static void saveAttendanceList(Context context, List<?> list) {
        // Gson serialises each element by its runtime type, and a null list is written as the JSON
        // text null.
        PreferenceStore.putString(context, KEY_LIST, new Gson().toJson(list));
    }

    /** True when the latest attendance saved was given today. */
    public static boolean isAttendanceSubmitted(Context context) {
        Long millis = getAttendanceTime(context);
        // With nothing saved the result is false without any calendar work. A time saved just
        // before midnight reads as not submitted a few minutes later.
        return millis != null && DateUtils.isSameDay(DateUtils.toCalendar(millis), Calendar.getInstance());
    }

    /** The time of the latest attendance saved, or null when none is saved. */
    public static Long getAttendanceTime(Context context) {
        String millis = PreferenceStore.getString(context, KEY_TIME);
        return millis == null ? null : Long.valueOf(millis);
    }

    public static String getAttendanceType(Context context) {
        return PreferenceStore.getString(context, KEY_TYPE);
    }

    public static String getShift(Context context) {
        return PreferenceStore.getString(context, KEY_SHIFT);
    }

    public static String getStatus(Context context) {
        return PreferenceStore.getString(context, KEY_STATUS);
    }
}

/*
 * Scans a downloaded attendance list for the first entry of the wanted type and writes it as one
 * DashboardCountValue through LookupRepository; saveCheckIn and saveCheckOut only choose the type
 * and the key.
 */
package support;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.UserAttendanceDTO;

import java.util.List;

import app.db.model.DashboardCountValue;
import app.model.enums.AttendanceType;
import app.repository.LookupRepository;
import app.util.StringUtils;
import util.DateUtils;

/**
 * Keeps the user's latest check-in and check-out of a downloaded attendance list (newest first) in
 * the lookup store, under "In" and "Out": the attendance time in millis, the attendance id and the
 * shift name, comma separated. A list without such an entry leaves the key as it was.
 */
public final class AttendanceSync {
    private AttendanceSync() {
    }

    public static void saveCheckIn(Context context, List<UserAttendanceDTO> attendanceList) {
        save(context, attendanceList, AttendanceType.IN.getName(), "In");
    }

    public static void saveCheckOut(Context context, List<UserAttendanceDTO> attendanceList) {
        save(context, attendanceList, AttendanceType.OUT.getName(), "Out");
    }

    private static void save(Context context, List<UserAttendanceDTO> attendanceList, String type,
                             String key) {
        // A null list, or a list with no entry of the type, returns without writing anything.
        if (attendanceList == null) return;
        // Returning after the first match keeps only the newest entry, given a newest-first list.
        // For example, an In entry with id 42 and shift Morning stores its millis followed by
        // ",42,Morning"; without a shift the text ends in a comma.
        for (UserAttendanceDTO attendance : attendanceList) {
            if (attendance == null || !StringUtils.isEqual(type, attendance.getAttendanceType())) continue;
            Long millis = DateUtils.toMillis(DateUtils.parseDate(attendance.getAttendanceTime()));
            String shift = attendance.getShift() == null ? "" : attendance.getShift().getName();
            // The application context must be a DalveNoApplication, or the cast throws
            // ClassCastException.
            LookupRepository.getInstance(((DalveNoApplication) context.getApplicationContext()).getDatabase())
                    .saveItem(new DashboardCountValue(key, millis + "," + attendance.getId() + "," + shift));
            return;
        }
    }
}

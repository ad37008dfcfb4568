package attendance;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.util.PreferenceStore;
import support.AttendanceNotification;
import util.DateUtils;

/**
 * The dashboard's attendance card: the user's latest attendance (In or Out, its time, shift and
 * approval), updated whenever the dashboard saves a newer one.
 */
public class AttendanceSummaryFragment extends Fragment {
    private TextView tvLastAttendance;
    private TextView tvStatus;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> showAttendance();

    public static AttendanceSummaryFragment newInstance() {
        return new AttendanceSummaryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.attendance_summary_fragment, container, false);
        tvLastAttendance = view.findViewById(R.id.tv_last_attendance);
        tvStatus = view.findViewById(R.id.tv_attendance_status);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        PreferenceStore.getPreferences(requireContext()).registerOnSharedPreferenceChangeListener(listener);
        showAttendance();
    }

    @Override
    public void onStop() {
        super.onStop();
        PreferenceStore.getPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(listener);
    }

    private void showAttendance() {
        Long millis = AttendanceNotification.getAttendanceTime(requireContext());
        if (millis == null) {
            tvLastAttendance.setText(R.string.attendance_submit_request);
            tvStatus.setText(null);
            return;
        }
        tvLastAttendance.setText(getString(R.string.user_attendance_last_time,
                AttendanceNotification.getAttendanceType(requireContext()),
                DateUtils.formatDateTime(DateUtils.toCalendar(millis))));
        tvStatus.setText(getString(R.string.attendance_shift_and_status,
                AttendanceNotification.getShift(requireContext()), AttendanceNotification.getStatus(requireContext())));
    }
}

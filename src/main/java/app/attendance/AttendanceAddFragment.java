/*
 * Records a check-in or check-out for the current user at the device's latitude and longitude. On
 * view creation it starts two independent asynchronous loads: today's attendance through
 * AttendanceListTask, and GPS fixes through LocationManager after fine-location permission is
 * granted. Each arrival stores its result in a field and calls updateButtons, which enables In or
 * Out only when both are present, choosing between them by the newest entry's type. A button press
 * builds a UserAttendanceDTO from the stored fix and sends it with AttendanceAddTask. Both tasks
 * answer through onResult, which tells them apart by the response tag.
 */
package app.attendance;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.attendance2.AttendanceAddTask;
import app.attendance2.AttendanceListTask;
import app.binding.AttendanceAddFragmentBinding;
import app.model.enums.AttendanceType;
import app.util.StringUtils;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.List;

import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;

/**
 * Gives attendance: checks the user in, or out when the day's last attendance is a check-in, at
 * the device's location. Both buttons wait for today's attendance list and a location fix.
 */
public class AttendanceAddFragment extends Fragment implements ResultListener, LocationListener {

    /**
     * Request code for the fine-location prompt; onRequestPermissionsResult acts only on a result
     * carrying this code.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 101;

    private AttendanceAddFragmentBinding binding;
    private Context context;
    private LocationManager locationManager;
    /**
     * Latest fix, from the last known location or a later update; it stays null while permission
     * is missing or no fix has come, and both buttons stay disabled meanwhile.
     */
    private Location location;
    /** Today's attendance, newest first; null until it is loaded. */
    private List<UserAttendanceDTO> attendanceList;

    private void loadTodayAttendance() {
        // Attendance type 1 with from and to both set to now asks for today's entries only; the
        // list comes back through onResult under AttendanceListTask.listRequestId.
        AttendanceListTask task = new AttendanceListTask(context, this);
        task.setAttendanceType(1);
        task.setFromDate(Calendar.getInstance());
        task.setToDate(Calendar.getInstance());
        task.load();
    }

    private void startLocationUpdates() {
        // Without permission this only asks and returns; onRequestPermissionsResult calls it again
        // once the user grants it. If the user refuses, location stays null and the waiting text
        // stays visible.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            return;
        }
        // locationManager is assigned only past the permission check, which is why onDestroyView
        // checks it for null.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A cached fix lets the buttons enable at once instead of waiting for the first update; it
        // may be null, for example when GPS has not run since boot.
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) onLocationChanged(last);
        // Updates at most every 10000 ms with no minimum distance, delivered to onLocationChanged
        // of this fragment.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, this);
    }

    /** The newest attendance of today being a check-in means the user checks out next. */
    private boolean isCheckedIn() {
        return StringUtils.isNotEmpty(attendanceList)
                && StringUtils.isEqual(attendanceList.get(0).getAttendanceType(), AttendanceType.IN.getName());
    }

    private void updateButtons() {
        // Example: the list has loaded but no fix yet, so both buttons are off and the waiting
        // text shows; once a fix comes and the newest entry is IN, only Out enables; with an empty
        // list only In enables.
        boolean ready = location != null && attendanceList != null;
        binding.tvWaitingForLocation.setVisibility(location == null ? View.VISIBLE : View.GONE);
        binding.btnAttendanceIn.setEnabled(ready && !isCheckedIn());
        binding.btnAttendanceOut.setEnabled(ready && isCheckedIn());
        // The last-time line is written only when there is at least one entry, so on a day with
        // none it keeps the layout's text.
        if (StringUtils.isNotEmpty(attendanceList)) {
            UserAttendanceDTO last = attendanceList.get(0);
            // A type name findByName does not know yields null, and the generic attendance label
            // is shown in its place.
            AttendanceType type = AttendanceType.findByName(last.getAttendanceType());
            binding.tvLastAttendanceTime.setText(getString(R.string.user_attendance_last_time,
                    type != null ? type.getDisplayName() : getString(R.string.attendance),
                    DialogUtils.getTextOrDefault(context, last.getAttendanceTime())));
        }
    }

    private void submitAttendance(AttendanceType type) {
        // The buttons are already disabled without a fix; this check still stops a submission that
        // carries no coordinates.
        if (location == null) {
            DialogUtils.showWarning(context, R.string.user_attendance_location_validation);
            return;
        }
        UserAttendanceDTO attendance = new UserAttendanceDTO();
        attendance.setAttendanceType(type.getName());
        attendance.setLatitude(location.getLatitude());
        attendance.setLongitude(location.getLongitude());
        // The reply returns through onResult under AttendanceAddTask.requestId.
        new AttendanceAddTask(context, this).submitAttendance(attendance);
    }

    @Override
    public void onResult(ApiResponse response) {
        // A reply can arrive after onDestroyView has cleared binding; it is dropped then rather
        // than touching views that are gone.
        if (binding == null) return;
        if (StringUtils.isEqual(response.getTag(), AttendanceListTask.listRequestId)) {
            // Data that is not a List, such as a failed call, leaves attendanceList as it was, so
            // the buttons keep their state.
            if (response.getData() instanceof List) {
                attendanceList = (List<UserAttendanceDTO>) response.getData();
                updateButtons();
            }
        } else if (StringUtils.isEqual(response.getTag(), AttendanceAddTask.requestId)) {
            // Only a Long result counts as a saved attendance; it shows success and leaves the
            // screen, and any other data shows nothing here.
            if (response.getData() instanceof Long) {
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                        R.string.user_attendance_submit_successful);
            }
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        this.location = location;
        // Fixes can come before the view exists or after it is destroyed; the location is kept but
        // buttons are updated only while binding is set.
        if (binding != null) updateButtons();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because only one permission is asked for; an empty result,
        // as when the prompt is cancelled, does nothing.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the tasks, permission checks and dialogs; onAttach runs before onViewCreated,
        // so it is set before any of them is used.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_add_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnAttendanceIn.setOnClickListener(v -> submitAttendance(AttendanceType.IN));
        binding.btnAttendanceOut.setOnClickListener(v -> submitAttendance(AttendanceType.OUT));
        // The list load and the location start run side by side; whichever finishes second is the
        // one that enables a button.
        loadTodayAttendance();
        startLocationUpdates();
    }

    @Override
    public void onDestroyView() {
        // Stops GPS updates so the manager no longer calls this fragment once its view is gone.
        if (locationManager != null) locationManager.removeUpdates(this);
        binding = null;
        super.onDestroyView();
    }
}

/*
 * Drives the attendance screens in Robolectric against a test backend whose "pharmaws" store the
 * tests seed and then read back. Each test signs a user in through homeAs and opens a destination
 * through TestApp. It then polls with TestApp.waitFor for requests, views or stored changes. It
 * checks both what the screen shows and what the store recorded. User 1 acts as the approving
 * manager and user 2 as the team member.
 */
package app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import attendance.AttendanceSummaryFragment;
import backend.Backend;
import backend.Json;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/**
 * Attendance: checking in and out, the own and team attendance report with its approval, and the
 * summary by market, each from HomeActivity against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    /** HomeActivity started on the dashboard for a seeded user signed in. */
    public static HomeActivity homeAs(long userId) {
        TestApp.signIn(userId);
        // The factory must be reset before the activity is built, because its view models are
        // created during setup.
        forgetEarlierTests();
        Robolectric.setupContentProvider(PicassoProvider.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.idle();
        return activity;
    }

    /**
     * The harness does not reset this between tests yet: the view-model factory keeps the first
     * test's application, so a later test's view models would read the earlier user's session.
     */
    private static void forgetEarlierTests() {
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once rather than letting it run with the old
            // factory.
            throw new AssertionError(e);
        }
    }

    private static Backend.Store store() {
        return TestApp.backend().store("pharmaws");
    }

    /** An attendance a user gave today, as the stand-in keeps it. */
    private static long attendanceOf(long userId, String name, Boolean approved) {
        // AttendanceTime is now, in the device's time zone, so the seeded record always falls on
        // today.
        JsonObject record = Json.obj(store(), "AttendanceType", "IN", "CreatedBy", Json.obj(store(), "Id", userId, "Name", name),
                "AttendanceTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // With approved null there is no IsApproved at all, which the approval tests use for an
        // attendance still waiting.
        if (approved != null) record.addProperty("IsApproved", approved);
        // The returned id lets a test find the same record again later.
        return store().add("attendance", record);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static LinearLayout rows(Fragment fragment, int containerId) {
        return fragment.requireView().findViewById(containerId);
    }

    @Test
    public void givesAttendanceAtTheDeviceLocationThenOffersTheOtherKind() {
        Application app = (Application) TestApp.context();
        // The permission is granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = homeAs(2);
        Fragment screen = TestApp.open(home, R.id.dest_attendance_add, null);
        View in = screen.requireView().findViewById(R.id.btn_attendance_in);
        View out = screen.requireView().findViewById(R.id.btn_attendance_out);
        TestApp.waitForRequest("attendance/list");
        TestApp.idle();
        // The buttons are checked only after the list request, while no location has arrived yet.
        assertFalse("no location yet", in.isEnabled() || out.isEnabled());

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location());
        TestApp.waitFor(() -> in.isEnabled() || out.isEnabled());
        // Which kind is offered depends on the records already in the store. The test follows
        // whichever button is enabled and expects the other to stay off.
        boolean checkIn = in.isEnabled();
        assertTrue("one kind at a time", checkIn != out.isEnabled());
        // Counted before the click, so the new record is the one at index before.
        int before = store().records("attendance").size();
        (checkIn ? in : out).performClick();

        TestApp.waitFor(() -> store().records("attendance").size() > before);
        JsonObject saved = store().records("attendance").get(before);
        assertEquals(checkIn ? "IN" : "OUT", Json.getString(saved, "attendanceType"));
        assertEquals(2, Json.getLong(saved, "createdBy.id", 0));
        // 23.75 is the latitude that location() simulates.
        assertEquals(23.75, Json.get(saved, "latitude").getAsDouble(), 1e-9);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.user_attendance_submit_successful), message.getText().toString());

        Fragment again = TestApp.open(home, R.id.dest_attendance_add, null);
        // The newly opened screen needs a location of its own before either button turns on.
        shadowOf(manager).simulateLocation(location());
        View next = again.requireView().findViewById(checkIn ? R.id.btn_attendance_out : R.id.btn_attendance_in);
        TestApp.waitFor(next::isEnabled);
        assertFalse(again.requireView().findViewById(checkIn ? R.id.btn_attendance_in : R.id.btn_attendance_out).isEnabled());
        // The last-attendance line names the kind just given, "In" or "Out".
        assertTrue(text(again, R.id.tv_last_attendance_time).contains(checkIn ? "In" : "Out"));
    }

    /**
     * A GPS fix with current timestamps and 5 m accuracy; the first test checks its latitude in
     * the saved record.
     */
    private static Location location() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(23.75);
        location.setLongitude(90.39);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void managerApprovesTeamAttendanceWaitingForApproval() {
        // Seeded with no approval, so it appears as waiting in user 1's team report.
        long id = attendanceOf(2, "Karim Hasan", null);
        HomeActivity home = homeAs(1);
        Bundle args = new Bundle();
        // TYPE 4 opens the team report awaiting approval. The own-report test uses TYPE 2 instead.
        args.putInt("TYPE", 4);
        Fragment report = TestApp.open(home, R.id.dest_attendance_monthly_report, args);
        LinearLayout list = rows(report, R.id.attendance_container);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        assertEquals("Karim Hasan", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Tapping the row opens a dialog whose positive button approves.
        list.getChildAt(0).performClick();
        TestApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the stand-in writes the approver after the decision: wait for the approver, which comes last
        TestApp.waitFor(() -> Json.getLong(store().find("attendance", id), "approvedBy.id", 0) == 1);
        // Read only after approvedBy is present, so the decision has already been written.
        assertTrue(Json.get(store().find("attendance", id), "isApproved").getAsBoolean());
    }

    @Test
    public void approvingAttendanceAnotherApproverHasDecidedIsRefused() {
        long id = attendanceOf(2, "Karim Hasan", null);
        HomeActivity home = homeAs(1);
        Bundle args = new Bundle();
        args.putInt("TYPE", 4);
        Fragment report = TestApp.open(home, R.id.dest_attendance_monthly_report, args);
        LinearLayout list = rows(report, R.id.attendance_container);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        // The store records a decision only after the list has loaded, so the screen still offers
        // approval while the backend already holds one.
        store().find("attendance", id).add("IsApproved", new JsonPrimitive(false));

        list.getChildAt(0).performClick();
        TestApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The refusal is expected as a dialog whose message contains "Details", and the stored
        // value must stay false.
        TestApp.waitFor(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && message.getText().toString().contains("Details");
        });
        assertFalse(Json.get(store().find("attendance", id), "isApproved").getAsBoolean());
    }

    @Test
    public void ownReportShowsTheMonthsDaysAndTheAttendance() {
        // Approved and dated today, so the report counts one present day and shows the approved
        // status.
        attendanceOf(1, "Rahim Uddin", true);
        HomeActivity home = homeAs(1);
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        Fragment report = TestApp.open(home, R.id.dest_attendance_monthly_report, args);
        TestApp.waitFor(() -> text(report, R.id.tv_report).contains("Present: 1 days"));
        LinearLayout list = rows(report, R.id.attendance_container);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("Rahim Uddin", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(home.getString(R.string.common_status_approved), ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void summaryCountsUsersAndAttendanceOfEachMarket() {
        attendanceOf(2, "Karim Hasan", null);
        HomeActivity home = homeAs(1);
        AttendanceSummaryFragment summary = TestApp.open(home, R.id.dest_attendance_summary, null);
        // The container exists only once the child fragment is in place, so all three conditions
        // are polled together. Row 1 is the seeded market and row 2 the total; row 0 is not
        // checked.
        TestApp.waitFor(() -> summary.getChildFragmentManager().getFragments().size() > 0
                && summary.requireView().findViewById(R.id.summary_container) != null
                && ((LinearLayout) summary.requireView().findViewById(R.id.summary_container)).getChildCount() == 3);
        LinearLayout table = summary.requireView().findViewById(R.id.summary_container);
        View mirpur = table.getChildAt(1);
        assertEquals("Mirpur", ((TextView) mirpur.findViewById(R.id.tv_name)).getText().toString());
        // The market has 2 users, while the total of 3 counts one user outside it.
        assertEquals("2", ((TextView) mirpur.findViewById(R.id.tv_user_count)).getText().toString());
        View total = table.getChildAt(2);
        assertEquals(home.getString(R.string.common_total), ((TextView) total.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", ((TextView) total.findViewById(R.id.tv_user_count)).getText().toString());
        int attended = Integer.parseInt(((TextView) mirpur.findViewById(R.id.tv_attended_count)).getText().toString());
        // Only a lower bound: it includes at least the seeded attendance, and the exact count is
        // not fixed here.
        assertTrue(attended >= 1);
    }
}

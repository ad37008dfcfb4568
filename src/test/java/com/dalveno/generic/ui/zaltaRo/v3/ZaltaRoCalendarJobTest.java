/*
 * Exercises ZaltaRoCalendarFragment, the calendar form of the tour plan screen, through
 * HomeActivity and the pharmaws backend store. One test picks the first visible day, adds a market
 * and a shift in the child dialog tagged Route Manage, submits, and checks the stored zaltaRo
 * entry's date, market id and shift id. Another seeds a waiting month for user 2 and opens the
 * calendar as user 1 with TYPE 3, expecting approve and reject but not reset. The third picks a
 * doctor as the start point through nested child dialogs and checks the stored start point record.
 */
package com.dalveno.generic.ui.zaltaRo.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attendance.AttendanceJobsTest;
import app.repository.DailyShiftRepository;
import testing.DoctorMasterData;
import testing.TestApp;
import util.DateUtils;

/**
 * The tour plan calendar from HomeActivity against the stand-in: the user picks a day, adds a
 * market to it in the route dialog and submits the month.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoCalendarJobTest {

    /** The signed-in user's (user 1) stored entries of a kind; the stand-in outlives each test. */
    private static List<JsonObject> ownEntries(String collection) {
        // Records without user.id read as -1 and are left out, so only user 1's entries are
        // collected into a new list.
        List<JsonObject> own = new java.util.ArrayList<>();
        for (JsonObject e : TestApp.backend().store("pharmaws").records(collection)) {
            if (Json.getLong(e, "user.id", -1) == 1) own.add(e);
        }
        return own;
    }

    @Test
    public void aMarketAddedToAPickedDayIsSubmittedWithThatDate() {
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        // Syncing markets and saving one shift locally give the route dialog its choices. The wait
        // below expects exactly two market rows and one shift.
        DoctorMasterData.syncMarkets(home);
        DailyShiftDTO shift = new DailyShiftDTO();
        shift.setId(1L);
        shift.setName("Morning");
        DailyShiftRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .saveAll(Collections.singletonList(shift));

        ZaltaRoCalendarFragment calendar = TestApp.open(home, R.id.dest_tour_plan_calendar, null);
        View screen = calendar.requireView();
        RecyclerView days = screen.findViewById(R.id.day_list);
        // The test waits both for bound day rows and for the tourPlan/v2/list request, so the
        // month's plan is loaded before a day is clicked.
        TestApp.waitFor(() -> days.getChildCount() > 0);
        TestApp.waitForRequest("tourPlan/v2/list");
        TestApp.idle();

        // The first child's adapter position plus 1 is its day of the month, and its label must
        // show that number: position 0 shows "1".
        View dayView = days.getChildAt(0);
        int position = days.getChildAdapterPosition(dayView);
        assertEquals(String.valueOf(position + 1), ((TextView) dayView.findViewById(R.id.text_date)).getText().toString());
        dayView.performClick();
        TestApp.idle();

        // route_add_button shows the route dialog on the calendar's child fragment manager under
        // the tag "Route Manage".
        screen.findViewById(R.id.route_add_button).performClick();
        TestApp.idle();
        Fragment dialog = calendar.getChildFragmentManager().findFragmentByTag("Route Manage");
        assertNotNull(dialog);
        LinearLayout markets = dialog.requireView().findViewById(R.id.markets_layout);
        ViewGroup shifts = dialog.requireView().findViewById(R.id.shift_radio_group);
        TestApp.waitFor(() -> markets.getChildCount() == 2 && shifts.getChildCount() == 1);
        ((CheckBox) markets.getChildAt(0).findViewById(R.id.check_box)).setChecked(true);
        // Saving with the first market checked must dismiss the dialog, which a null getDialog
        // confirms, and add one row to route_container.
        ScreenText.button(dialog.requireView(), "Save").performClick();
        TestApp.idle();
        assertEquals(null, ((DialogFragment) dialog).getDialog());
        LinearLayout routes = screen.findViewById(R.id.route_container);
        assertEquals(1, routes.getChildCount());
        assertTrue(ScreenText.shows(home, "Market: Dhaka North Region") && ScreenText.shows(home, "Shift: Morning"));
        // the user's own month is neither approved nor reset by the user
        assertFalse(ScreenText.shows(home, "Approve") || ScreenText.shows(home, "Reset"));

        // The stored entry appears only after the request completes, so the store is polled after
        // the click.
        screen.findViewById(R.id.submit_button).performClick();
        TestApp.waitFor(() -> !ownEntries("zaltaRo").isEmpty());
        List<JsonObject> stored = ownEntries("zaltaRo");
        assertEquals(1, stored.size());
        // The expected date is today with the day of month set to the picked position plus 1. Only
        // the first 10 characters of the stored tourDate are compared, so any time part stored
        // after the date is ignored.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.DAY_OF_MONTH, position + 1);
        assertEquals(DateUtils.formatDate(day), Json.getString(stored.get(0), "tourDate").substring(0, 10));
        // Market id 2 is the synced market behind the first checkbox, and shift id 1 is the
        // Morning shift saved above.
        assertEquals(2, Json.getLong(stored.get(0), "market.id", -1));
        assertEquals(1, Json.getLong(stored.get(0), "shift.id", -1));
    }

    @Test
    public void theManagerIsOfferedApproveOnATeamMembersWaitingMonth() {
        // Finds user 2's tourPlan for this month and year (Calendar.MONTH + 1), keeping the last
        // match. If there is none, one is added with an empty ApprovalList.
        Backend.Store s = TestApp.backend().store("pharmaws");
        java.util.Calendar now = java.util.Calendar.getInstance();
        JsonObject plan = null;
        for (JsonObject p : s.records("tourPlan")) {
            if (Json.getLong(p, "user.id", -1) == 2 && Json.getLong(p, "month", 0) == now.get(java.util.Calendar.MONTH) + 1
                    && Json.getLong(p, "year", 0) == now.get(java.util.Calendar.YEAR)) plan = p;
        }
        if (plan == null) s.add("tourPlan", plan = Json.obj(s, "User", Json.obj(s, "Id", 2),
                "Month", now.get(java.util.Calendar.MONTH) + 1, "Year", now.get(java.util.Calendar.YEAR), "ApprovalList", new JsonArray()));
        // approved is forced to JSON null, so the month counts as waiting even if an earlier test
        // in the long-lived store decided it.
        Json.put(plan, "approved", JsonNull.INSTANCE, s);
        // One entry for user 2 today gives the calendar a route to show, with market and shift
        // names to look for.
        s.add("zaltaRo", Json.obj(s, "TourDate", DateUtils.formatDate(now), "User", Json.obj(s, "Id", 2),
                "Market", Json.obj(s, "Id", 8, "Name", "Gulshan"), "Shift", Json.obj(s, "Id", 1, "Name", "Evening")));

        HomeActivity home = AttendanceJobsTest.homeAs(1);
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        args.putLong("FIELD_FORCE_ID", 2);
        // Opening as user 1 with TYPE 3 and FIELD_FORCE_ID 2 shows user 2's calendar in the
        // manager's view.
        TestApp.open(home, R.id.dest_tour_plan_calendar, args);
        TestApp.waitFor(() -> ScreenText.shows(home, "Market: Gulshan"));
        assertTrue(ScreenText.shows(home, "Shift: Evening"));
        assertTrue(ScreenText.shows(home, "Approve") && ScreenText.shows(home, "Reject"));
        // With the month undecided, only approve and reject are offered and reset is hidden.
        assertFalse(ScreenText.shows(home, "Reset"));
    }

    @Test
    public void aDoctorPickedAsTheDaysStartingPointIsSubmitted() {
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        // Doctors are synced first so the doctor list opened from the start point dialog has rows.
        DoctorScreens.syncDoctors(home);
        ZaltaRoCalendarFragment calendar = TestApp.open(home, R.id.dest_tour_plan_calendar, null);
        View screen = calendar.requireView();
        TestApp.waitForRequest("tourPlan/v2/list");
        TestApp.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.day_list)).getChildCount() > 0);

        // The Start Point dialog sits on the calendar's child manager, while the Doctor List it
        // opens sits on the dialog's own child manager, so each lookup must use the right manager.
        screen.findViewById(R.id.start_point_add_button).performClick();
        TestApp.idle();
        Fragment point = calendar.getChildFragmentManager().findFragmentByTag("Start Point");
        ScreenText.button(point.requireView(), "Doctor").performClick();
        TestApp.idle();
        Fragment doctors = point.getChildFragmentManager().findFragmentByTag("Doctor List");
        RecyclerView rows = doctors.requireView().findViewById(R.id.rv_doctors);
        TestApp.waitFor(() -> DoctorScreens.row(rows, "Dr. Fatema Begum") != null);
        // Picking a row adds exactly one point to the dialog's point_container. Save then carries
        // it to the screen's start_point_container.
        DoctorScreens.row(rows, "Dr. Fatema Begum").performClick();
        TestApp.idle();
        assertEquals(1, ((ViewGroup) point.requireView().findViewById(R.id.point_container)).getChildCount());
        ScreenText.button(point.requireView(), "Save").performClick();
        TestApp.idle();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.start_point_container)).getChildCount());

        // Submit stores a zaltaRoStartEndPoint record for user 1. Its startDoctor id must be 502,
        // the picked doctor's id in the synced data, and with no day clicked its date is expected
        // to be today.
        screen.findViewById(R.id.submit_button).performClick();
        TestApp.waitFor(() -> !ownEntries("zaltaRoStartEndPoint").isEmpty());
        JsonObject stored = ownEntries("zaltaRoStartEndPoint").get(0);
        assertEquals(502, Json.getLong(stored, "startDoctor.id", -1));
        assertEquals(DateUtils.formatDate(java.util.Calendar.getInstance()), Json.getString(stored, "tourDate").substring(0, 10));
    }
}

package com.dalveno.generic.ui.zaltaRo.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Json;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attendance.AttendanceJobsTest;
import app.repository.DailyShiftRepository;
import testing.AreaDData;
import testing.TestApp;
import util.DateUtils;

/**
 * The tour plan calendar from HomeActivity against the stand-in: the user picks a day, adds a
 * market to it in the route dialog and submits the month.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoCalendarJobTest {

    @Test
    public void aMarketAddedToAPickedDayIsSubmittedWithThatDate() {
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        AreaDData.syncMarkets(home);
        DailyShiftDTO shift = new DailyShiftDTO();
        shift.setId(1L);
        shift.setName("Morning");
        DailyShiftRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .saveAll(Collections.singletonList(shift));

        ZaltaRoCalendarFragment calendar = TestApp.open(home, R.id.dest_tour_plan_calendar, null);
        View screen = calendar.requireView();
        RecyclerView days = screen.findViewById(R.id.day_list);
        TestApp.waitFor(() -> days.getChildCount() > 0);
        TestApp.waitForRequest("tourPlan/v2/list");
        TestApp.idle();

        View dayView = days.getChildAt(0);
        int position = days.getChildAdapterPosition(dayView);
        dayView.performClick();
        TestApp.idle();

        screen.findViewById(R.id.route_add_button).performClick();
        TestApp.idle();
        Fragment dialog = calendar.getChildFragmentManager().findFragmentByTag("Route Manage");
        assertNotNull(dialog);
        LinearLayout markets = dialog.requireView().findViewById(R.id.markets_layout);
        ViewGroup shifts = dialog.requireView().findViewById(R.id.shift_radio_group);
        TestApp.waitFor(() -> markets.getChildCount() == 2 && shifts.getChildCount() == 1);
        ((CheckBox) markets.getChildAt(0).findViewById(R.id.check_box)).setChecked(true);
        dialog.requireView().findViewById(R.id.save_button).performClick();
        TestApp.idle();
        assertEquals(null, ((DialogFragment) dialog).getDialog());
        LinearLayout routes = screen.findViewById(R.id.route_container);
        assertEquals(1, routes.getChildCount());

        screen.findViewById(R.id.submit_button).performClick();
        TestApp.waitFor(() -> !TestApp.backend().store("pharmaws").records("zaltaRo").isEmpty());
        List<JsonObject> stored = TestApp.backend().store("pharmaws").records("zaltaRo");
        assertEquals(1, stored.size());
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.DAY_OF_MONTH, position + 1);
        assertEquals(DateUtils.formatDate(day), Json.getString(stored.get(0), "tourDate").substring(0, 10));
        assertEquals(2, Json.getLong(stored.get(0), "market.id", -1));
        assertEquals(1, Json.getLong(stored.get(0), "shift.id", -1));
    }
}

package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.attendance.AttendanceJobsTest;
import testing.TestApp;
import util.DateUtils;

/**
 * Tour plans from HomeActivity against the stand-in: a month's plan submitted by the team member,
 * approved by the manager (once), and reset.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoJobsTest {

    private static Backend.Store store() {
        return TestApp.backend().store("pharmaws");
    }

    private static JsonObject monthPlan(long user) {
        Calendar now = Calendar.getInstance();
        for (JsonObject p : store().records("tourPlan")) {
            if (Json.getLong(p, "user.id", -1) == user && Json.getLong(p, "month", 0) == now.get(Calendar.MONTH) + 1
                    && Json.getLong(p, "year", 0) == now.get(Calendar.YEAR)) return p;
        }
        return null;
    }

    private static String latestMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static void clickAndWaitForDialog(View button) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void submitsTheMonthThenTheManagerApprovesItOnceAndResetsIt() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 3);
        store().add("zaltaRo", Json.obj(store(), "TourDate", DateUtils.formatDate(day),
                "User", Json.obj(store(), "Id", 2), "Market", Json.obj(store(), "Id", 7, "Name", "Uttara")));

        HomeActivity home = AttendanceJobsTest.homeAs(2);
        View own = TestApp.open(home, R.id.dest_tour_plan, null).requireView();
        RecyclerView rows = own.findViewById(R.id.rv_zalta_ro);
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // the month's rows are not editable here: a tap leaves the list open
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        TestApp.idle();
        assertEquals(R.id.dest_tour_plan, androidx.navigation.Navigation.findNavController(home, R.id.my_nav_host_fragment).getCurrentDestination().getId());
        clickAndWaitForDialog(own.findViewById(R.id.btn_submit));
        assertEquals(home.getString(R.string.submit_successful), latestMessage());
        assertTrue(monthPlan(2) != null && Json.get(monthPlan(2), "approved") == null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();

        TestApp.signIn(1);
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        args.putLong("FIELD_FORCE_ID", 2);
        View team = TestApp.open(home, R.id.dest_tour_plan, args).requireView();
        RecyclerView teamRows = team.findViewById(R.id.rv_zalta_ro);
        TestApp.waitFor(() -> teamRows.getAdapter().getItemCount() == 1);
        View approve = team.findViewById(R.id.approve_button);
        clickAndWaitForDialog(approve);
        assertEquals(home.getString(R.string.approve_successful), latestMessage());
        assertEquals("true", Json.getString(monthPlan(2), "approved"));

        // a decided month is not decided again
        clickAndWaitForDialog(team.findViewById(R.id.reject_button));
        assertEquals(home.getString(R.string.dialog_title_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("true", Json.getString(monthPlan(2), "approved"));

        clickAndWaitForDialog(team.findViewById(R.id.btn_reset));
        assertEquals(home.getString(R.string.reset_successful), latestMessage());
        assertNull(Json.get(monthPlan(2), "approved"));
    }
}

/*
 * Runs the monthly tour plan screen end to end through HomeActivity against the backend's pharmaws
 * store. The first test seeds one zaltaRo entry for user 2 and submits the month as that user. It
 * then signs in as user 1 and opens the same screen with TYPE 3 and FIELD_FORCE_ID 2 to approve,
 * attempt a reject and reset, checking the stored tourPlan's approved field after each step. The
 * second test opens the month's last day from the list, gives the entry form a market and a tour
 * type, saves and submits the month, then finds the stored entry by user and date.
 */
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
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import testing.TestApp;
import util.DateUtils;

/**
 * Tour plans from HomeActivity against the stand-in: a month's plan submitted by the team member,
 * approved by the manager (once), and reset; a day of the month opened from the list, given a
 * market in the entry form and submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoJobsTest {

    /**
     * Screens and assertions go through the same named store, so records written by one step are
     * visible to the next.
     */
    private static Backend.Store store() {
        return TestApp.backend().store("pharmaws");
    }

    /**
     * Returns the given user's tourPlan record for the current month and year, or null. The month
     * is compared as Calendar.MONTH + 1 because Calendar counts from 0, so MONTH 0 matches a
     * stored month of 1.
     */
    private static JsonObject monthPlan(long user) {
        Calendar now = Calendar.getInstance();
        for (JsonObject p : store().records("tourPlan")) {
            if (Json.getLong(p, "user.id", -1) == user && Json.getLong(p, "month", 0) == now.get(Calendar.MONTH) + 1
                    && Json.getLong(p, "year", 0) == now.get(Calendar.YEAR)) return p;
        }
        return null;
    }

    private static String latestMessage() {
        // Reads the newest dialog's message view. A dialog without android.R.id.message gives null
        // here instead of throwing.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static void clickAndWaitForDialog(View button) {
        // The dialog showing before the click is remembered, so the wait ends only on a new
        // AlertDialog, not on an earlier one or a dialog of another type.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void submitsTheMonthThenTheManagerApprovesItOnceAndResetsIt() {
        Calendar day = Calendar.getInstance();
        // Every month has a day 3, so the seeded entry always falls inside the month the screen
        // lists.
        day.set(Calendar.DAY_OF_MONTH, 3);
        // One tour entry for user 2 on that day gives the month a row to show and to submit.
        store().add("zaltaRo", Json.obj(store(), "TourDate", DateUtils.formatDate(day),
                "User", Json.obj(store(), "Id", 2), "Market", Json.obj(store(), "Id", 7, "Name", "Uttara")));

        HomeActivity home = AttendanceJobsTest.homeAs(2);
        View own = TestApp.open(home, R.id.dest_tour_plan, null).requireView();
        RecyclerView rows = own.findViewById(R.id.rv_zalta_ro);
        // The list labels an entry as the formatted date, a middle dot and the market name.
        String row = DateUtils.formatDate(day) + " · Uttara";
        TestApp.waitFor(() -> rows.getAdapter() != null && DoctorScreens.row(rows, row) != null);
        clickAndWaitForDialog(ScreenText.button(own, "Submit"));
        assertEquals(home.getString(R.string.submit_successful), latestMessage());
        // Submitting leaves a tourPlan record for the month with approved still unset, because
        // approval is a separate step.
        assertTrue(monthPlan(2) != null && Json.get(monthPlan(2), "approved") == null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the success dialog's positive button lets its handler finish before the
        // signed-in user changes.
        TestApp.idle();

        // Signing in as user 1 and opening with TYPE 3 and FIELD_FORCE_ID 2 shows user 2's month
        // in the manager's view, which offers approve and reject.
        TestApp.signIn(1);
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        args.putLong("FIELD_FORCE_ID", 2);
        View team = TestApp.open(home, R.id.dest_tour_plan, args).requireView();
        RecyclerView teamRows = team.findViewById(R.id.rv_zalta_ro);
        TestApp.waitFor(() -> teamRows.getAdapter() != null && DoctorScreens.row(teamRows, row) != null);
        View approve = team.findViewById(R.id.approve_button);
        clickAndWaitForDialog(approve);
        assertEquals(home.getString(R.string.approve_successful), latestMessage());
        // Read with getString, the stored approval comes back as the string "true".
        assertEquals("true", Json.getString(monthPlan(2), "approved"));

        // a decided month is not decided again
        clickAndWaitForDialog(team.findViewById(R.id.reject_button));
        // The refusal is recognised only by the error title in alertTitle; the message text is not
        // checked.
        assertEquals(home.getString(R.string.dialog_title_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("true", Json.getString(monthPlan(2), "approved"));

        // Reset removes the decision: approved reads back as null, so the month is waiting again.
        clickAndWaitForDialog(ScreenText.button(team, "Reset"));
        assertEquals(home.getString(R.string.reset_successful), latestMessage());
        assertNull(Json.get(monthPlan(2), "approved"));
    }

    @Test
    public void aDayOpenedFromTheMonthGetsAMarketInTheEntryFormAndIsSubmitted() throws Exception {
        HomeActivity home = DoctorScreens.start();
        // Markets are synced first so the entry form's market spinner gets choices.
        DoctorScreens.syncMarkets(home);
        // the tour types the sync stores
        com.dalveno.generic.dto.TourTypeDTO local = new com.dalveno.generic.dto.TourTypeDTO();
        local.setId(1L);
        local.setName("Local");
        // Saving one tour type straight into the local database gives the tour type spinner a
        // second item, so setSelection(1) below has something to pick.
        app.repository.TourTypeRepository.getInstance(((com.dalveno.generic.DalveNoApplication) home.getApplication()).getDatabase())
                .saveAll(java.util.Collections.singletonList(local));
        TestApp.signIn(2);
        Calendar last = Calendar.getInstance();
        // The last day of the month is used so that its row is the list's final child.
        // getActualMaximum gives 28 to 31 depending on the month.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        String date = DateUtils.formatDate(last);
        View month = TestApp.open(home, R.id.dest_tour_plan, null).requireView();
        RecyclerView rows = month.findViewById(R.id.rv_zalta_ro);
        TestApp.waitForRequest("tourPlan/v2/list");
        // The list has one row per day, so the item count must equal the last day's number, for
        // example 30 in a 30-day month.
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == last.get(Calendar.DAY_OF_MONTH));
        // An exact 1080 by 8000 measure and layout gives the RecyclerView room for a month of
        // rows, so the last child index is the last day.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        View day = rows.getChildAt(rows.getChildCount() - 1);
        assertTrue(((TextView) day.findViewById(R.id.tv_day)).getText().toString().startsWith(date));
        // Clicking the day opens its details screen, and manage_button there opens the entry form.
        day.performClick();
        TestApp.idle();

        View details = TestApp.current(home).requireView();
        details.findViewById(R.id.manage_button).performClick();
        TestApp.idle();
        View form = TestApp.current(home).requireView();
        // The wait is for more than one spinner item, because setSelection(1) needs at least two.
        TestApp.waitFor(() -> !DoctorScreens.marketSpinners(form).isEmpty()
                && DoctorScreens.marketSpinners(form).get(0).getAdapter() != null
                && DoctorScreens.marketSpinners(form).get(0).getAdapter().getCount() > 1);
        DoctorScreens.marketSpinners(form).get(0).setSelection(1);
        android.widget.Spinner tourType = form.findViewById(R.id.layout_tour_type).findViewById(R.id.spinner);
        TestApp.waitFor(() -> tourType.getAdapter() != null && tourType.getAdapter().getCount() > 1);
        tourType.setSelection(1);
        TestApp.idle();
        // Save on the form returns to the day screen. Its texts are captured next and must include
        // the tour type line and the point and plan actions.
        ScreenText.button(form, "Save").performClick();
        TestApp.idle();
        java.util.List<String> shown = ScreenText.texts(home);
        assertTrue(shown.containsAll(java.util.Arrays.asList("Tour type: Local", "Doctor", "Chemist", "Add start point",
                "Add end point", "Add tour plan", "Save")));
        // save_button on the day screen stores the day and leads back to the month list, which the
        // destination check confirms.
        TestApp.current(home).requireView().findViewById(R.id.save_button).performClick();
        TestApp.idle();

        assertEquals(R.id.dest_tour_plan, TestApp.nav(home).getCurrentDestination().getId());
        int before = store().records("zaltaRo").size();
        // Submit is clicked in the month view captured before navigating away.
        clickAndWaitForDialog(ScreenText.button(month, "Submit"));
        assertEquals(home.getString(R.string.submit_successful), latestMessage());
        JsonObject entry = null;
        // If several records share user 2 and the date, the last one wins.
        for (JsonObject e : store().records("zaltaRo")) {
            if (Json.getLong(e, "user.id", -1) == 2 && date.equals(Json.getString(e, "tourDate"))) entry = e;
        }
        assertTrue(entry != null && Json.get(entry, "market.id") != null);
        // The market name of the stored entry must match the one the day screen showed, linking
        // the spinner choice to the submitted record.
        assertTrue(shown.contains("Market: " + Json.getString(entry, "market.name")));
    }
}

/*
 * Covers leave from HomeActivity: sending a request from the user's own list and its validation, a
 * manager approving a waiting leave, and the leave balance on the dashboard. Records are read and
 * seeded through store(), and the signed-in user is chosen with AttendanceJobsTest.homeAs.
 * openRequestForm opens the list, presses the add button and waits for the leave types. pickDate
 * answers the date picker that a view opens, so the form is filled through the same dialogs a user
 * sees. Each test checks both the stored record and what the screen or its last dialog shows
 * afterwards.
 */
package app.leave2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.Calendar;

import leave.LeaveAccountFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.attendance.AttendanceJobsTest;
import testing.TestApp;
import util.DateUtils;

/**
 * Leave: a request from the user's leave list, a manager's approval from the list of leave waiting
 * for approval, and the leave balance, each from HomeActivity against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {

    /**
     * All userLeave records in these tests are seeded into and read from this one store.
     */
    private static Backend.Store store() {
        return TestApp.backend().store("pharmaws");
    }

    /**
     * Opens the list with TYPE 1. The form is a child fragment tagged leave_request, found after
     * idle has committed it.
     */
    private static LeaveRequestFragment openRequestForm(HomeActivity home) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        Fragment list = TestApp.open(home, R.id.dest_leave_list, args);
        View add = list.requireView().findViewById(R.id.fab_add);
        // Waiting until the add button is visible keeps the click from running before the list has
        // set it up.
        TestApp.waitFor(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        TestApp.idle();
        LeaveRequestFragment form = (LeaveRequestFragment) list.getChildFragmentManager().findFragmentByTag("leave_request");
        Spinner types = form.requireView().findViewById(R.id.spinner_leave_type);
        // Three entries in the type spinner show the types have loaded. Selecting an index before
        // that would have nothing to select.
        TestApp.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        return form;
    }

    /** Picks a day in the date picker the view opens. */
    private static void pickDate(View view, Calendar day) {
        view.performClick();
        TestApp.idle();
        // The click is expected to have shown a DatePickerDialog as the latest dialog, otherwise
        // this cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, like the picker's month, so it passes through unchanged.
        // March is 2 in both.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        // Pressing the positive button is what hands the chosen date to the picker's listener.
        // updateDate alone only moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    private static String latestMessage() {
        // Returns null when the latest dialog has no standard message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void requestsLeaveFromTheOwnLeaveList() {
        HomeActivity home = AttendanceJobsTest.homeAs(2);
        LeaveRequestFragment form = openRequestForm(home);
        View view = form.requireView();
        ((Spinner) view.findViewById(R.id.spinner_leave_type)).setSelection(2);
        // From is three days ahead and to is the day after, so the range is in the future and in
        // order. For example, starting on the 10th gives the 13th to the 14th.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DATE, 3);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DATE, 1);
        pickDate(view.findViewById(R.id.tv_from_date), from);
        pickDate(view.findViewById(R.id.tv_to_date), to);
        // The unique note is how leaveWithNote finds this request among the stored records.
        String note = "family visit " + System.nanoTime();
        ((EditText) view.findViewById(R.id.et_note)).setText(note);
        view.findViewById(R.id.btn_submit).performClick();

        TestApp.waitFor(() -> leaveWithNote(note) != null);
        JsonObject saved = leaveWithNote(note);
        assertEquals(2, Json.getLong(saved, "user.id", 0));
        assertEquals("Sick Leave", Json.getString(saved, "leaveType.name"));
        // The dates are formatted with DateUtils, so the test expects the same text format that
        // the form sends.
        assertEquals(DateUtils.formatDate(from), Json.getString(saved, "fromDate"));
        assertEquals(DateUtils.formatDate(to), Json.getString(saved, "toDate"));
        // After submitting, the current fragment is expected to be the leave list again, with the
        // new leave type in its first row.
        RecyclerView list = ((Fragment) TestApp.current(home)).requireView().findViewById(R.id.rv_leave);
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Sick Leave".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_leave_type)).getText()));
    }

    /**
     * Returns the first userLeave record whose note matches exactly, or null. Callers poll it
     * until the record appears.
     */
    private static JsonObject leaveWithNote(String note) {
        for (JsonObject r : store().records("userLeave")) if (note.equals(Json.getString(r, "note"))) return r;
        return null;
    }

    @Test
    public void requestWithoutTypeOrWithDatesReversedIsNotSent() {
        HomeActivity home = AttendanceJobsTest.homeAs(2);
        LeaveRequestFragment form = openRequestForm(home);
        View view = form.requireView();
        int stored = store().records("userLeave").size();
        // The first submit has no type picked, so the type validation message must come first.
        view.findViewById(R.id.btn_submit).performClick();
        TestApp.idle();
        assertEquals(home.getString(R.string.leave_type_validation), latestMessage());

        ((Spinner) view.findViewById(R.id.spinner_leave_type)).setSelection(1);
        Calendar from = Calendar.getInstance();
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DATE, -2);
        pickDate(view.findViewById(R.id.tv_from_date), from);
        pickDate(view.findViewById(R.id.tv_to_date), to);
        view.findViewById(R.id.btn_submit).performClick();
        TestApp.idle();
        assertEquals(home.getString(R.string.leave_date_range_validation), latestMessage());
        // Neither refused submit may add a record.
        assertEquals(stored, store().records("userLeave").size());
    }

    @Test
    public void managerApprovesLeaveWaitingForApproval() {
        String today = DateUtils.formatDate(Calendar.getInstance());
        // Seeds a leave for today with no isApproved value. Its id is kept so the same record can
        // be found after approving it.
        long id = store().add("userLeave", Json.obj(store(), "LeaveType", Json.obj(store(), "Id", 1, "Name", "Casual Leave"),
                "FromDate", today, "ToDate", today, "Note", "fever",
                "User", Json.obj(store(), "Id", 2, "Name", "Karim Hasan"), "CreatedAt", today + " 08:00:00"));
        // Opens as user 1 and lists with TYPE 5, where the seeded leave of user 2 is expected as
        // the first row.
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        Bundle args = new Bundle();
        args.putInt("TYPE", 5);
        Fragment list = TestApp.open(home, R.id.dest_leave_list, args);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_leave);
        TestApp.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();

        Fragment details = TestApp.current(home);
        assertTrue(details instanceof LeaveDetailsFragment);
        LinearLayout approve = details.requireView().findViewById(R.id.ll_approve);
        // The approve row only counts once it is visible, which the test waits for before pressing
        // approve.
        TestApp.waitFor(() -> approve.getVisibility() == View.VISIBLE);
        assertEquals("fever", ((TextView) details.requireView().findViewById(R.id.tv_note)).getText().toString());
        details.requireView().findViewById(R.id.btn_approve).performClick();

        // Waits for the field to exist and then checks that it is true. A false value would also
        // end the wait, but the assertion would fail.
        TestApp.waitFor(() -> Json.get(store().find("userLeave", id), "isApproved") != null);
        assertTrue(Json.get(store().find("userLeave", id), "isApproved").getAsBoolean());
        TestApp.waitFor(() -> home.getString(R.string.approve_successful).equals(latestMessage()));
    }

    @Test
    public void dashboardShowsTheLeaveBalanceOfEachType() {
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        LeaveAccountFragment balance = null;
        // The balance is a child fragment of the current dashboard fragment. If several are found,
        // the last LeaveAccountFragment is kept.
        for (Fragment f : TestApp.current(home).getChildFragmentManager().getFragments()) {
            if (f instanceof LeaveAccountFragment) balance = (LeaveAccountFragment) f;
        }
        assertTrue("leave balance on the dashboard", balance != null);
        LinearLayout rows = balance.requireView().findViewById(R.id.ll_leave_accounts);
        // One row per leave type. Each text gives the days left out of the total.
        TestApp.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Casual Leave: 10 of 10 days left", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Sick Leave: 14 of 14 days left", ((TextView) rows.getChildAt(1)).getText().toString());
    }
}

/*
 * Drives the weekend-request screens through HomeActivity and checks the results in the backend's
 * "pharmaws" store. Each test opens the weekend list with TestApp.open and taps through its child
 * fragments, which it finds by tag in the list's child fragment manager: "weekend_manage" for the
 * form and "weekend_details" for the details. Between taps, TestApp.idle lets the posted UI work
 * run, and TestApp.waitFor polls until the asynchronous save or approval appears in the store or
 * in the list. Two tests add through submitNewRequest, so the order it taps in is the order the
 * form needs.
 */
package app.weekend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
 * Weekend requests: a user adds one and edits it from the own list, a manager approves the team's
 * pending one, each from HomeActivity against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekendJobsTest {

    /**
     * Every lookup and assertion in this class reads this one store, so records written by the app
     * and records seeded by a test are seen alike.
     */
    private static Backend.Store store() {
        return TestApp.backend().store("pharmaws");
    }

    /**
     * Scans the weekendRequest records for an exact note match and returns the first one, or null
     * while the save has not landed; tests use it inside waitFor for that reason.
     */
    private static JsonObject requestWithNote(String note) {
        for (JsonObject r : store().records("weekendRequest")) if (note.equals(Json.getString(r, "note"))) return r;
        return null;
    }

    /** The row of the list that shows the request: the one the list holds last (the newest). */
    private static View lastRow(Fragment list) {
        // Assumes the container has at least one row; with none, getChildAt(-1) returns null,
        // which the waits below test for.
        LinearLayout rows = list.requireView().findViewById(R.id.weekend_container);
        return rows.getChildAt(rows.getChildCount() - 1);
    }

    /** Adds a request from the list's add button: picks the day, types the note and submits. */
    private static void submitNewRequest(Fragment list, Calendar day, String note) {
        View add = list.requireView().findViewById(R.id.fab_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        // The add button must be visible before the click, or the form would never open and the
        // tag lookup below would return null.
        add.performClick();
        TestApp.idle();
        // Looked up only after idle, because the form is added to the list's child fragment
        // manager as a result of the click.
        WeekendManageFragment form = (WeekendManageFragment) list.getChildFragmentManager().findFragmentByTag("weekend_manage");
        form.requireView().findViewById(R.id.tv_date).performClick();
        TestApp.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same convention updateDate expects, so the fields pass
        // through without adjustment.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picked date has to be set before the note and submit, because the form's date field
        // is filled only through this dialog.
        TestApp.idle();
        ((EditText) form.requireView().findViewById(R.id.et_note)).setText(note);
        form.requireView().findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void addsAWeekendRequestAndEditsItWhilePending() {
        // Signs in through the attendance tests' helper as user 2, and the saved record is then
        // checked to carry user.id 2.
        HomeActivity home = AttendanceJobsTest.homeAs(2);
        Fragment list = TestApp.open(home, R.id.dest_weekend_request_list, null);
        Calendar day = Calendar.getInstance();
        // System.nanoTime makes the note unique, so requestWithNote finds this run's record and
        // not one left by another test.
        String note = "wedding " + System.nanoTime();
        submitNewRequest(list, day, note);

        TestApp.waitFor(() -> requestWithNote(note) != null);
        JsonObject saved = requestWithNote(note);
        assertEquals(2, Json.getLong(saved, "user.id", 0));
        // The stored date must equal the picked day formatted by DateUtils.formatDate, the same
        // text the list row is matched against below.
        assertEquals(DateUtils.formatDate(day), Json.getString(saved, "date"));
        // Waits for the newest row to show that date, so the click below opens this request and
        // not an older one.
        TestApp.waitFor(() -> lastRow(list) != null
                && DateUtils.formatDate(day).contentEquals(((TextView) lastRow(list).findViewById(R.id.tv_date)).getText()));

        lastRow(list).performClick();
        TestApp.idle();
        WeekendDetailsFragment details = (WeekendDetailsFragment) list.getChildFragmentManager().findFragmentByTag("weekend_details");
        View edit = details.requireView().findViewById(R.id.btn_edit);
        // The edit button is waited for rather than asserted, since the details screen reveals it
        // only after its data arrives.
        TestApp.waitFor(() -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        TestApp.idle();
        WeekendManageFragment editForm = (WeekendManageFragment) list.getChildFragmentManager().findFragmentByTag("weekend_manage");
        EditText noteView = editForm.requireView().findViewById(R.id.et_note);
        // The edit form opens prefilled with the saved note, so the same "weekend_manage" tag now
        // names a form in edit mode.
        assertEquals(note, noteView.getText().toString());
        noteView.setText(note + " (moved)");
        editForm.requireView().findViewById(R.id.btn_submit).performClick();
        // Reads the note of the same record object found before the edit, so the wait passes only
        // once that object carries the new note.
        TestApp.waitFor(() -> (note + " (moved)").equals(Json.getString(saved, "note")));
    }

    @Test
    public void aRequestSentAsTheScreenTurnsShowsNoError() {
        HomeActivity home = AttendanceJobsTest.homeAs(2);
        String note = "turned " + System.nanoTime();
        submitNewRequest(TestApp.open(home, R.id.dest_weekend_request_list, null), Calendar.getInstance(), note);
        // Recreates the activity right after the submit, while the request may still be in flight,
        // to check that its answer reaches no destroyed screen.
        home.recreate();

        TestApp.waitForProgressHidden();
        // remove returns true only if requestWithNote found the record, so the request is proven
        // to have been stored despite the recreate.
        assertTrue(store().records("weekendRequest").remove(requestWithNote(note)));
        // A null dialog message means neither a success nor an error dialog was shown after the
        // screen turned.
        assertNull(com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage());
    }

    @Test
    public void requestWithoutADateIsNotSent() {
        HomeActivity home = AttendanceJobsTest.homeAs(2);
        Fragment list = TestApp.open(home, R.id.dest_weekend_request_list, null);
        list.requireView().findViewById(R.id.fab_add).performClick();
        TestApp.idle();
        WeekendManageFragment form = (WeekendManageFragment) list.getChildFragmentManager().findFragmentByTag("weekend_manage");
        // The count is taken before submitting so that the check below proves the empty form added
        // no record.
        int stored = store().records("weekendRequest").size();
        form.requireView().findViewById(R.id.btn_submit).performClick();
        TestApp.idle();
        // The validation message is read from the standard android message view of the latest
        // dialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.weekend_date_validation), message.getText().toString());
        assertEquals(stored, store().records("weekendRequest").size());
    }

    @Test
    public void managerApprovesTheTeamsPendingRequest() {
        String today = DateUtils.formatDate(Calendar.getInstance());
        // Seeds a pending request for user 2 straight into the store with today's date, keeping
        // its id to check the approval later.
        long id = store().add("weekendRequest", Json.obj(store(), "Date", today, "Note", "exam duty",
                "User", Json.obj(store(), "Id", 2, "Name", "Karim Hasan"), "CreatedAt", today + " 09:00:00"));
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        Bundle args = new Bundle();
        // The list is opened as user 1 with the TYPE argument 2, and the seeded request must
        // appear there as the last row.
        args.putInt("TYPE", 2);
        Fragment list = TestApp.open(home, R.id.dest_weekend_request_list, args);
        TestApp.waitFor(() -> lastRow(list) != null);
        assertEquals("Karim Hasan", ((TextView) lastRow(list).findViewById(R.id.tv_name)).getText().toString());
        lastRow(list).performClick();
        TestApp.idle();

        WeekendDetailsFragment details = (WeekendDetailsFragment) list.getChildFragmentManager().findFragmentByTag("weekend_details");
        View approve = details.requireView().findViewById(R.id.ll_approve);
        // The approve controls appear only after the details load, so the test waits for them
        // before reading the note.
        TestApp.waitFor(() -> approve.getVisibility() == View.VISIBLE);
        assertEquals("exam duty", ((TextView) details.requireView().findViewById(R.id.tv_note)).getText().toString());
        details.requireView().findViewById(R.id.btn_approve).performClick();

        // Waits until the record gains an isApproved value, then requires it to be true rather
        // than merely present.
        TestApp.waitFor(() -> Json.get(store().find("weekendRequest", id), "isApproved") != null);
        assertTrue(Json.get(store().find("weekendRequest", id), "isApproved").getAsBoolean());
    }
}

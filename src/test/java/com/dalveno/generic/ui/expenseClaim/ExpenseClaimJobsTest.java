/*
 * Runs the expense claim screens from HomeActivity against the pharmaws store. storedClaim seeds
 * claims directly. homeWithTypes saves a single Fuel expense type in the app database and signs in
 * as user 2, and openList opens the claim list in the mode chosen by TYPE. Rows are found with
 * row, which lays the RecyclerView out so its rows exist before their tv_claim text is read.
 * Stored JSON is checked only after the screen's dialog shows its success or error message.
 */
package com.dalveno.generic.ui.expenseClaim;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.attendance.AttendanceJobsTest;
import app.repository.ExpenseTypeRepository2;
import testing.TestApp;

/**
 * Expense claims from HomeActivity against the stand-in: a claim made by the team member and
 * its required amount; the manager's list of the team's claims waiting for approval, a claim's
 * details and its approval, which is given once; a month's TA/DA and mileage summed by day.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseClaimJobsTest {

    private static Backend.Store store() {
        return TestApp.backend().store("pharmaws");
    }

    /**
     * Seeds a claim dated now, with expense type 6 under the given name. A null approved leaves
     * IsApproved absent, which the tests treat as a claim waiting for approval; true or false
     * stores the flag.
     */
    private static long storedClaim(long user, String type, double amount, Boolean approved) {
        JsonObject claim = Json.obj(store(), "ClaimDate", System.currentTimeMillis(), "Expense", amount,
                "ExpenseType", Json.obj(store(), "Id", 6, "Name", type), "User", Json.obj(store(), "Id", user),
                "ApprovalList", new JsonArray());
        if (approved != null) claim.addProperty("IsApproved", approved);
        return store().add("expenseClaim", claim);
    }

    /** Lays the list out and returns its row whose text holds the words, or null. */
    private static View row(RecyclerView rows, String words) {
        // Until it is measured and laid out, the RecyclerView has no attached rows and
        // getChildCount stays zero. The 4000 pixel height lets more rows be laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_claim);
            // Returns the first row whose tv_claim text contains words, so when several rows share
            // the words the top one wins.
            if (text.getText().toString().contains(words)) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * The tests use TYPE 2 for the claimant's own list, 5 for the manager's waiting list and 4 for
     * the team's list.
     */
    private static RecyclerView openList(HomeActivity home, int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        return TestApp.open(home, R.id.dest_expense_claim_list, args).requireView().findViewById(R.id.rv_claims);
    }

    /** HomeActivity with the expense types the sync stores, signed in as the team member. */
    private static HomeActivity homeWithTypes() throws Exception {
        HomeActivity home = DoctorScreens.start();
        ExpenseTypeDTO fuel = new ExpenseTypeDTO();
        fuel.setId(6L);
        fuel.setName("Fuel");
        ExpenseTypeRepository2.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .saveExpenseTypes(Collections.singletonList(fuel));
        TestApp.signIn(2);
        return home;
    }

    /** The claim form with the expense types loaded. */
    private static View openForm() throws Exception {
        View form = TestApp.open(homeWithTypes(), R.id.dest_expense_claim_manage, null).requireView();
        Spinner types = form.findViewById(R.id.spinner_expense_type);
        // Two spinner entries, one of them Fuel, show that the saved types have reached the form
        // before it is returned.
        TestApp.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        return form;
    }

    @Test
    public void theTeamMemberClaimsAnExpense() throws Exception {
        View form = openForm();
        DoctorScreens.pick(form.findViewById(R.id.spinner_expense_type), "Fuel");
        ((EditText) form.findViewById(R.id.et_amount)).setText("320.5");
        ((EditText) form.findViewById(R.id.et_note)).setText("Refill on the Savar route");
        // The new claim is expected at index before, right after the records already stored.
        int before = store().records("expenseClaim").size();

        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        JsonObject claim = store().records("expenseClaim").get(before);
        // The amount typed as text must arrive as the number 320.5, together with type 6, user 2
        // and the note.
        assertEquals(320.5, Json.get(claim, "expense").getAsDouble(), 0.001);
        assertEquals(6, Json.getLong(claim, "expenseType.id", 0));
        assertEquals(2, Json.getLong(claim, "user.id", 0));
        assertEquals("Refill on the Savar route", Json.getString(claim, "note"));
    }

    @Test
    public void theClaimantEditsAClaimWaitingForApprovalFromItsDetails() throws Exception {
        long id = storedClaim(2, "Fuel", 777, null);
        // Moving ClaimDate twelve days back (12 × 24 × 60 × 60 × 1000 = 1,036,800,000 ms) lets the
        // test check that the edit keeps the original date.
        long claimDate = System.currentTimeMillis() - 12L * 24 * 60 * 60 * 1000;
        store().find("expenseClaim", id).addProperty("ClaimDate", claimDate);
        HomeActivity home = homeWithTypes();
        RecyclerView rows = openList(home, 2);
        TestApp.waitFor(() -> row(rows, "777.00") != null);
        row(rows, "777.00").performClick();
        TestApp.waitFor(() -> ScreenText.button(home, "Edit") != null);
        ScreenText.button(home, "Edit").performClick();
        TestApp.idle();
        View form = TestApp.current(home).requireView();
        Spinner types = form.findViewById(R.id.spinner_expense_type);
        // Position 1 of the type spinner is Fuel, so the form must have restored the claim's type
        // before the amount is changed.
        TestApp.waitFor(() -> types.getAdapter() != null && types.getSelectedItemPosition() == 1);
        EditText amount = form.findViewById(R.id.et_amount);
        // The stored 777 must be shown with two decimals.
        assertEquals("777.00", amount.getText().toString());
        amount.setText("812.5");

        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        JsonObject claim = store().find("expenseClaim", id);
        assertEquals(812.5, Json.get(claim, "expense").getAsDouble(), 0.001);
        assertEquals(claimDate, Json.getLong(claim, "claimDate", 0));
        assertEquals(6, Json.getLong(claim, "expenseType.id", 0));
        assertEquals(2, Json.getLong(claim, "user.id", 0));
    }

    @Test
    public void aClaimWithoutAnAmountIsNotSent() throws Exception {
        View form = openForm();
        DoctorScreens.pick(form.findViewById(R.id.spinner_expense_type), "Fuel");
        int before = store().records("expenseClaim").size();

        form.findViewById(R.id.btn_submit).performClick();

        // The message is checked right after the click and the record count only after idle, so a
        // request sent late would still be counted.
        assertEquals("Please enter the amount", dialogMessage());
        TestApp.idle();
        assertEquals(before, store().records("expenseClaim").size());
    }

    @Test
    public void theManagerApprovesAWaitingClaimOfTheTeamOnce() {
        long waiting = storedClaim(2, "Fuel", 250, null);
        // The approved Hotel claim and user 1's own Toll claim must both be left out of the
        // manager's waiting list.
        storedClaim(2, "Hotel", 900, true);
        storedClaim(1, "Toll", 40, null);
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        RecyclerView rows = openList(home, 5);
        TestApp.waitFor(() -> row(rows, "Fuel") != null);
        assertNull(row(rows, "Hotel"));
        assertNull(row(rows, "Toll"));

        row(rows, "Fuel").performClick();
        TestApp.idle();
        View details = TestApp.current(home).requireView();
        TextView shown = details.findViewById(R.id.tv_claim);
        TestApp.waitFor(() -> shown.getText().toString().contains("Fuel"));
        // the team member's claim is not the manager's to edit
        assertNull(ScreenText.button(home, "Edit"));
        details.findViewById(R.id.approve_button).performClick();
        TestApp.waitFor(() -> "Approved successfully".equals(dialogMessage()));
        // After approval the stored claim's isApproved must read as the string true.
        assertEquals("true", Json.getString(store().find("expenseClaim", waiting), "isApproved"));

        // decided once: a second decision from the team's list is refused
        RecyclerView team = openList(home, 4);
        TestApp.waitFor(() -> row(team, "Fuel") != null);
        row(team, "Fuel").performClick();
        TestApp.idle();
        View again = TestApp.current(home).requireView();
        TestApp.waitFor(() -> ((TextView) again.findViewById(R.id.tv_claim)).getText().toString().contains("Fuel"));
        again.findViewById(R.id.reject_button).performClick();
        // Any dialog other than the approval message counts as the refusal, and the stored flag
        // must still read true.
        TestApp.waitFor(() -> dialogMessage() != null && !"Approved successfully".equals(dialogMessage()));
        assertEquals("true", Json.getString(store().find("expenseClaim", waiting), "isApproved"));
    }

    @Test
    public void theFilteredMonthsTaDaMileageAndExpensesAreSummedByDay() {
        // The fifth of March of last year, so the records fall in the month and year the filter
        // picks below.
        String day = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-03-05";
        // TA 120 and DA 80 make TA/DA 200. The mileage record is expected to show as 80, and the
        // other expense of 50 brings the total to 200 + 80 + 50 = 330.
        store().add("pelreRa", Json.obj(store(), "ClaimDate", day, "Ta", 120, "Da", 80, "User", Json.obj(store(), "Id", 2)));
        store().add("mileageClaim", Json.obj(store(), "ClaimDate", day, "Mileage", 10,
                "Transport", Json.obj(store(), "Id", 2), "User", Json.obj(store(), "Id", 2)));
        store().add("expenseClaim", Json.obj(store(), "ClaimDate", day, "Expense", 50, "User", Json.obj(store(), "Id", 2)));

        HomeActivity home = AttendanceJobsTest.homeAs(2);
        androidx.fragment.app.Fragment summary = TestApp.open(home, R.id.dest_expense_claim_summary, null);
        TestApp.waitForRequest("expenseClaim/getMonthlyTaDaAndMileageOfUser");
        // The filter is opened by handing a menu item with the action_filter id straight to the
        // fragment, and the sheet is then found under the tag filter.
        summary.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        TestApp.idle();
        View sheet = summary.getChildFragmentManager().findFragmentByTag("filter").requireView();
        // March of last year: the years offered are last, this and next
        ((Spinner) sheet.findViewById(R.id.layout_month).findViewById(R.id.spinner)).setSelection(2);
        ((Spinner) sheet.findViewById(R.id.layout_year).findViewById(R.id.spinner)).setSelection(0);
        sheet.findViewById(R.id.btn_apply).performClick();

        TextView total = summary.requireView().findViewById(R.id.tv_total);
        TestApp.waitFor(() -> total.getText().toString().endsWith("total 330.00"));
        assertEquals("TA 120.00 · DA 80.00 · TA/DA 200.00 · mileage 80.00 · other expenses 50.00 · total 330.00",
                total.getText().toString());
        android.view.ViewGroup days = summary.requireView().findViewById(R.id.ll_days);
        // All three records fall on the same day, so exactly one day row is expected.
        assertEquals(1, days.getChildCount());
        assertEquals(day + " · TA 120.00 · DA 80.00 · TA/DA 200.00 · mileage 80.00",
                ((TextView) days.getChildAt(0).findViewById(R.id.tv_day)).getText().toString());
    }
}

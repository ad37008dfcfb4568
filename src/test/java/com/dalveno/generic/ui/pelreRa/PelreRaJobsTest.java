/*
 * Seeds claims and tour plan days into the backend's "pharmaws" store, opens the claim screen or
 * the claim list through HomeActivity, and checks what the user sees. It also checks what ends up
 * stored. The list helpers take a TYPE argument that picks the kind of list. Rows are found by
 * laying out the RecyclerView and matching the text of each row's tv_claim. A decision is made by
 * clicking a row and then a button of the latest AlertDialog. Results are read from dialogMessage
 * and from the "pelreRa" records.
 */
package com.dalveno.generic.ui.pelreRa;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.attendance.AttendanceJobsTest;
import testing.TestApp;
import util.DateUtils;

/**
 * TA/DA claims from HomeActivity against the stand-in: a tour plan day claimed once; the
 * manager's list of the team's claims waiting for approval, a claim approved from its row, and a
 * second decision refused; the user's own claims narrowed to a month by the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class PelreRaJobsTest {

    /**
     * Claims, tour plan days and their users all live in this one store of the backend that
     * TestApp provides.
     */
    private static Backend.Store store() {
        return TestApp.backend().store("pharmaws");
    }

    /**
     * Dates the claim today in DateUtils.formatDate form, the format the list shows. The filter
     * test relies on such a claim being outside last year's March.
     */
    private static long storedClaim(long user, double ta, Boolean approved) {
        return storedClaim(user, ta, approved, DateUtils.formatDate(Calendar.getInstance()));
    }

    /**
     * Every seeded claim has a DA of 80 and a nested User named "User <id>". A null approved
     * leaves IsApproved out, and the list then shows the claim as "Pending".
     */
    private static long storedClaim(long user, double ta, Boolean approved, String day) {
        com.google.gson.JsonObject claim = Json.obj(store(), "ClaimDate", day, "Ta", ta, "Da", 80,
                "User", Json.obj(store(), "Id", user, "Name", "User " + user));
        if (approved != null) claim.addProperty("IsApproved", approved);
        return store().add("pelreRa", claim);
    }

    /** Lays the list out and returns its row whose text holds the words, or null. */
    private static View row(RecyclerView rows, String words) {
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildCount would be 0 without this. Only rows that fit in 1080x4000 px are searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_claim);
            if (text.getText().toString().contains(words)) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * TYPE picks the list shown. These tests use 5 for the manager's waiting team claims, 4 for
     * all of the team's claims and 2 for the user's own claims.
     */
    private static RecyclerView openList(HomeActivity home, int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        return TestApp.open(home, R.id.dest_ta_da_claim_list, args).requireView().findViewById(R.id.rv_claims);
    }

    /**
     * Clicking the row opens its decision dialog. If no row matches, row returns null and this
     * throws a NullPointerException.
     */
    private static void decide(RecyclerView rows, String words, int button) {
        row(rows, words).performClick();
        TestApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void aTourPlanDayIsClaimedOnce() {
        String today = DateUtils.formatDate(Calendar.getInstance());
        // Seeds a tour plan day for user 2 dated today. Its id is later matched against the
        // claim's link to it.
        long day = store().add("zaltaRo", Json.obj(store(), "TourDate", today, "User", Json.obj(store(), "Id", 2),
                "Market", Json.obj(store(), "Id", 1, "Name", "Dhaka Zone")));
        // Opens as user 2, the owner of the plan day.
        HomeActivity home = AttendanceJobsTest.homeAs(2);
        View screen = TestApp.open(home, R.id.dest_ta_da_claim, null).requireView();
        RecyclerView plans = screen.findViewById(R.id.rv_tour_plans);
        TestApp.waitFor(() -> row(plans, today + " · Dhaka Zone") != null);

        screen.findViewById(R.id.btn_claim).performClick();
        // A claim made before any plan day is chosen is refused with this message.
        TestApp.waitFor(() -> "Please select a tour plan day".equals(dialogMessage()));

        row(plans, today + " · Dhaka Zone").performClick();
        // Choosing the day loads its visit counts; waiting for that text makes sure the choice is
        // in place before claiming.
        TestApp.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_visit_counts)).getText().toString().startsWith("Visits "));
        ((TextView) screen.findViewById(R.id.et_ta)).setText("345");
        ((TextView) screen.findViewById(R.id.et_da)).setText("90");
        screen.findViewById(R.id.btn_claim).performClick();
        TestApp.waitFor(() -> "TA/DA claimed successfully".equals(dialogMessage()));
        RecyclerView claims = screen.findViewById(R.id.rv_claims);
        TestApp.waitFor(() -> row(claims, "TA 345.00") != null);
        // Finds the claim linked to the plan day. The default of -1 never equals a stored id, so
        // claims without a link are skipped.
        com.google.gson.JsonObject claim = store().records("pelreRa").stream()
                .filter(c -> Json.getLong(c, "zaltaRo.id", -1) == day).findFirst().get();
        assertEquals(today, Json.getString(claim, "claimDate"));
        // The DA typed as "90" is stored as a number and read back as "90.0".
        assertEquals("90.0", Json.getString(claim, "da"));

        // the day is claimed once
        screen.findViewById(R.id.btn_claim).performClick();
        TestApp.waitFor(() -> "TA/DA is claimed for this tour plan day already".equals(dialogMessage()));
        // The refused second claim left exactly one claim for the day in the store.
        assertEquals(1, store().records("pelreRa").stream().filter(c -> Json.getLong(c, "zaltaRo.id", -1) == day).count());
    }

    @Test
    public void theManagerApprovesAWaitingTaDaClaimOfTheTeamOnce() {
        // Seeds a waiting claim of team member 2, an approved claim of member 2 and a waiting
        // claim of the manager, user 1. Only the first belongs in the waiting list.
        long waiting = storedClaim(2, 761, null);
        storedClaim(2, 762, true);
        storedClaim(1, 763, null);
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        RecyclerView rows = openList(home, 5);
        TestApp.waitFor(() -> row(rows, "TA 761.00") != null);
        assertNull(row(rows, "TA 762.00"));
        assertNull(row(rows, "TA 763.00"));

        // The positive button approves the claim.
        decide(rows, "TA 761.00", DialogInterface.BUTTON_POSITIVE);
        TestApp.waitFor(() -> "Approved successfully".equals(dialogMessage()));
        assertEquals("true", Json.getString(store().find("pelreRa", waiting), "isApproved"));

        // decided once: a second decision from the team's list is refused
        RecyclerView team = openList(home, 4);
        TestApp.waitFor(() -> row(team, "TA 761.00") != null);
        decide(team, "TA 761.00", DialogInterface.BUTTON_NEGATIVE);
        TestApp.waitFor(() -> "PelreRaApprover: Details not found".equals(dialogMessage()));
        assertEquals("true", Json.getString(store().find("pelreRa", waiting), "isApproved"));
    }

    @Test
    public void theFilterNarrowsTheOwnClaimsToAMonth() {
        // March 5th of last year, which only the filter brings into view.
        String march = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-03-05";
        storedClaim(2, 771, null, march);
        storedClaim(2, 772, null);
        HomeActivity home = AttendanceJobsTest.homeAs(2);
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        androidx.fragment.app.Fragment list = TestApp.open(home, R.id.dest_ta_da_claim_list, args);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_claims);
        TestApp.waitFor(() -> row(rows, "TA 772.00") != null);

        // The filter is a sheet in a child fragment tagged "filter", opened through the options
        // item.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        TestApp.idle();
        View sheet = list.getChildFragmentManager().findFragmentByTag("filter").requireView();
        // March of last year: the years offered are last, this and next
        ((Spinner) sheet.findViewById(R.id.layout_month).findViewById(R.id.spinner)).setSelection(2);
        ((Spinner) sheet.findViewById(R.id.layout_year).findViewById(R.id.spinner)).setSelection(0);
        // Applying the filter reloads the same RecyclerView, so rows is read again below.
        sheet.findViewById(R.id.btn_apply).performClick();

        TestApp.waitFor(() -> row(rows, "TA 771.00") != null);
        // The row text joins date, user name, TA and DA with two decimals, and the status; a claim
        // without IsApproved reads "Pending".
        assertEquals(march + " · User 2 · TA 771.00 · DA 80.00 · Pending",
                ((TextView) row(rows, "TA 771.00").findViewById(R.id.tv_claim)).getText().toString());
        // Today's claim falls outside last year's March and is dropped.
        assertNull(row(rows, "TA 772.00"));
    }
}

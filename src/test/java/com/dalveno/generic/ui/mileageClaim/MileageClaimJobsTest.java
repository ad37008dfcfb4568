/*
 * Drives the mileage-claim screens of HomeActivity against the backend's "pharmaws" store and
 * checks what lands in its "mileageClaim" records. One test fills the add form, picks a market and
 * a meter photo, then submits. Another checks that an empty mileage stops the send. The list tests
 * first seed claims through storedClaim, then sign in as user 1 and open the claim list by its
 * TYPE argument. row() lays that list out and finds a claim by its text. Each test waits on the
 * dialog message or on the row before it asserts.
 */
package com.dalveno.generic.ui.mileageClaim;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Json;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.TransportDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attendance.AttendanceJobsTest;
import app.repository.TransportRepository;
import testing.TestApp;
import util.DateUtils;

/**
 * Mileage claims from HomeActivity against the stand-in: a claim added by the team member, the
 * manager's list of claims waiting for approval and a claim approved from its details.
 */
@RunWith(RobolectricTestRunner.class)
public class MileageClaimJobsTest {

    /**
     * Live view of the backend's stored claims. The tests read its size before a submit and index
     * the new claim at that old size, so they rely on the store appending in order.
     */
    private static List<JsonObject> claims() {
        return TestApp.backend().store("pharmaws").records("mileageClaim");
    }

    /**
     * Gathers every market spinner under root, depth first, so index 0 is the outermost one the
     * market fragment has inflated so far.
     */
    private static List<Spinner> spinners(View root) {
        List<Spinner> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    /**
     * Recurses through view groups. Only Spinners with the id spinner_market are kept, so other
     * spinners in the tree, such as the transport one, are ignored.
     */
    private static void collect(View view, List<Spinner> found) {
        if (view instanceof Spinner && view.getId() == R.id.spinner_market) found.add((Spinner) view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found);
        }
    }

    /** The add form with the transports and markets the sync leaves, signed in as the team member. */
    private static Fragment openForm() throws Exception {
        // The markets are synced and the transport is saved before the sign-in and the form open,
        // so the form finds them when it loads.
        HomeActivity home = DoctorScreens.start();
        DoctorScreens.syncMarkets(home);
        TransportDTO bike = new TransportDTO();
        bike.setId(3L);
        bike.setName("Motorbike");
        TransportRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .saveAll(Collections.singletonList(bike));
        // Switches to user 2, the team member, which is the user id the submit test later expects
        // on the claim.
        TestApp.signIn(2);
        Fragment form = TestApp.open(home, R.id.dest_mileage_claim_add, null);
        Spinner transports = form.requireView().findViewById(R.id.transport_layout).findViewById(R.id.spinner);
        // The form fills its transport adapter asynchronously; two entries means the saved
        // Motorbike has arrived before the test types anything.
        TestApp.waitFor(() -> transports.getAdapter() != null && transports.getAdapter().getCount() == 2);
        return form;
    }

    /** What the gallery hands back: a photo of the meter. */
    private static void pickMeterPhoto(Fragment form) throws Exception {
        // Writes a real 4×4 PNG into the cache dir so the form can open and read the file the Uri
        // points at.
        File photo = new File(form.requireContext().getCacheDir(), "meter.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the result straight to the fragment's onActivityResult, as the activity would
        // after a pick, with the request code the form answers to.
        form.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestApp.idle();
    }

    @Test
    public void theTeamMemberClaimsTheMileageOfADay() throws Exception {
        Fragment form = openForm();
        View view = form.requireView();
        ((EditText) view.findViewById(R.id.et_mileage)).setText("42.5");
        ((EditText) view.findViewById(R.id.et_meter_reading)).setText("18230");
        ((EditText) view.findViewById(R.id.et_note)).setText("Dhanmondi round");
        View markets = view.findViewById(R.id.market_fragment_container);
        // The market spinner is inflated and filled asynchronously, so this waits for it to exist
        // and hold more than one entry before choosing position 1.
        TestApp.waitFor(() -> !spinners(markets).isEmpty() && spinners(markets).get(0).getAdapter() != null
                && spinners(markets).get(0).getAdapter().getCount() > 1);
        // the first market the user's own level offers
        spinners(markets).get(0).setSelection(1);
        TestApp.idle();
        pickMeterPhoto(form);
        // Counted just before the click, so the next record in the store is the one this submit
        // adds.
        int before = claims().size();

        view.findViewById(R.id.submit_button).performClick();

        // Success is judged by the dialog text first; only then is the stored record read.
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        JsonObject claim = claims().get(before);
        assertEquals(42.5, Json.get(claim, "mileage").getAsDouble(), 0.001);
        assertEquals(18230, Json.get(claim, "meterReading").getAsDouble(), 0.001);
        assertEquals("Motorbike", Json.getString(claim, "transport.name"));
        assertEquals(2, Json.getLong(claim, "user.id", 0));
        assertEquals("Dhanmondi round", Json.getString(claim, "note"));
        // Only presence is checked for the market, since position 1's id depends on the synced
        // markets.
        assertEquals(true, Json.get(claim, "market.id") != null);
        // the meter photo is uploaded first and the claim names it
        assertEquals(true, Json.getString(claim, "meterImage") != null);
    }

    /** A claim as the add form leaves it on the server. */
    private static void storedClaim(long user, double mileage, Boolean approved) {
        // Builds the record in the server's casing through the store, with an empty ApprovalList.
        // The date is today, so the list and the details show it as this day's claim.
        JsonObject claim = Json.obj(TestApp.backend().store("pharmaws"), "ClaimDate", DateUtils.formatDate(Calendar.getInstance()),
                "Mileage", mileage, "User", Json.obj(null, "Id", user), "ApprovalList", new com.google.gson.JsonArray(),
                "MeterReading", 18230, "Transport", Json.obj(null, "Id", 3, "Name", "Motorbike"),
                "Market", Json.obj(null, "Id", 2, "Name", "Dhaka North Region"), "Note", "Dhanmondi round", "MeterImage", "7");
        // A null approved leaves IsApproved out altogether, which is how a claim still waiting is
        // stored; true or false writes the flag.
        if (approved != null) claim.addProperty("IsApproved", approved);
        TestApp.backend().store("pharmaws").add("mileageClaim", claim);
    }

    /** Lays the list out and returns its row whose text holds the words, or null. */
    private static View row(RecyclerView rows, String words) {
        // Measures and lays out the RecyclerView so it binds rows. The 4000px height leaves room
        // for every seeded claim.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is assumed to hold a tv_claim text; matching uses contains, so "41.5 km"
            // also finds "41.5 km · Waiting for My Approval".
            android.widget.TextView text = rows.getChildAt(i).findViewById(R.id.tv_claim);
            if (text.getText().toString().contains(words)) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * The TYPE integer picks which claims the list screen loads.
     */
    private static RecyclerView openList(HomeActivity home, int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        return TestApp.open(home, R.id.dest_mileage_claim_list, args).requireView().findViewById(R.id.rv_claims);
    }

    @Test
    public void theManagerListsTheTeamsClaimsWaitingForApproval() {
        // Three claims: user 2's pending 31.5 must show, user 2's already approved 32.5 must not,
        // and user 1's own 33.5 must not, since user 1 is the viewer.
        storedClaim(2, 31.5, null);
        storedClaim(2, 32.5, true);
        storedClaim(1, 33.5, null);
        // Signed in as user 1, the manager whose approval the list asks for.
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        RecyclerView rows = openList(home, 5);
        TestApp.waitFor(() -> row(rows, "31.5 km · Waiting for My Approval") != null);
        assertNull(row(rows, "32.5 km"));
        assertNull(row(rows, "33.5 km"));
    }

    @Test
    public void theManagerApprovesAClaimFromItsDetailsOnlyOnce() {
        storedClaim(2, 41.5, null);
        HomeActivity home = AttendanceJobsTest.homeAs(1);
        RecyclerView rows = openList(home, 5);
        TestApp.waitFor(() -> row(rows, "41.5 km") != null);
        row(rows, "41.5 km").performClick();
        TestApp.idle();
        View details = TestApp.current(home).requireView();
        List<String> shown = ScreenText.texts(home);
        // Each detail line must appear verbatim among the screen's texts. The meter reading 18230
        // is shown as a double, "18230.0".
        for (String field : new String[] {"Date: " + DateUtils.formatDate(Calendar.getInstance()), "Transport: Motorbike",
                "Mileage: 41.5 km", "Meter reading: 18230.0", "Market: Dhaka North Region", "Note: Dhanmondi round",
                "Status: Waiting for My Approval"}) {
            assertTrue(field, shown.contains(field));
        }
        // Exactly one Approve label, so the action is not offered twice.
        assertEquals(1, Collections.frequency(shown, "Approve"));
        details.findViewById(R.id.action_layout).findViewById(R.id.approve_button).performClick();
        TestApp.waitFor(() -> "Approved successfully".equals(dialogMessage()));
        // Finds the claim by its mileage rather than by index, because the store may hold claims
        // from other setup.
        JsonObject claim = claims().stream().filter(c -> Json.get(c, "mileage").getAsDouble() == 41.5).findFirst().get();
        assertEquals("true", Json.getString(claim, "isApproved"));

        // the decided claim, opened again from the team's list, is not decided again
        RecyclerView team = openList(home, 4);
        TestApp.waitFor(() -> row(team, "41.5 km") != null);
        row(team, "41.5 km").performClick();
        TestApp.idle();
        TestApp.current(home).requireView().findViewById(R.id.action_layout).findViewById(R.id.reject_button).performClick();
        TestApp.waitFor(() -> dialogMessage() != null && !"Approved successfully".equals(dialogMessage()));
        assertEquals("true", Json.getString(claim, "isApproved"));
    }

    @Test
    public void aClaimWithoutMileageIsNotSent() throws Exception {
        Fragment form = openForm();
        int before = claims().size();

        // Submitted with every field empty; the mileage check answers first.
        form.requireView().findViewById(R.id.submit_button).performClick();

        assertEquals("Please enter the mileage", dialogMessage());
        // Idles after the dialog so any late request would have reached the store before the count
        // is compared.
        TestApp.idle();
        assertEquals(before, claims().size());
    }
}

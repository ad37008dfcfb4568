/*
 * Checks the screen that saves a chemist's location: the test seeds the location fix through the
 * screen's TargetValueViewModel, types an address and taps update. The save is confirmed by the
 * POST request, the "Submitted successfully" dialog and the fields of chemist 501 in the
 * "pharmaws" store. One test also checks the chemist list afterwards, and one checks that the save
 * is refused while no fix is set.
 */
package com.dalveno.generic.ui.chemist;

import static com.dalveno.generic.ui.chemist.ChemistScreens.dialogMessage;
import static com.dalveno.generic.ui.chemist.ChemistScreens.downloadChemists;
import static com.dalveno.generic.ui.chemist.ChemistScreens.row;
import static com.dalveno.generic.ui.chemist.ChemistScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.chemist.TargetValueViewModel;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Saving a chemist's location. */
@RunWith(RobolectricTestRunner.class)
public class UpdateChemistLocationFragmentTest {

    /**
     * Every test opens the screen for chemist 501, the record later read back with TestApp.stored.
     */
    private static Fragment open(HomeActivity activity) {
        Bundle args = new Bundle();
        args.putLong("CHEMIST_ID", 501);
        return TestApp.open(activity, R.id.dest_update_chemist_location, args);
    }

    @Test
    public void locationAndAddressAreSavedOnTheServer() throws Exception {
        Fragment screen = open(start());
        // The device's location fix, as the location callback stores it.
        TargetValueViewModel fix = new ViewModelProvider(screen).get(TargetValueViewModel.class);
        // The target amount becomes the stored latitude and the achieved amount the stored
        // longitude, as the assertions below expect: 23.8103 and 90.4125.
        fix.setTargetAmount(23.8103);
        fix.setAchievedAmount(90.4125);
        ((EditText) screen.requireView().findViewById(R.id.address_text)).setText("12 Mirpur Road, Dhaka");

        screen.requireView().findViewById(R.id.update_button).performClick();

        // The request is waited for first, so a missing POST fails here rather than as a missing
        // dialog.
        TestApp.waitForRequest("POST pharmaws/chemist/location/update");
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        JsonObject chemist = TestApp.stored("pharmaws", "chemist", 501);
        // A tolerance of 1e-9 lets the coordinates pass after their round trip through JSON
        // numbers while still catching any other value.
        assertEquals(23.8103, Json.get(chemist, "latitude").getAsDouble(), 1e-9);
        assertEquals(90.4125, Json.get(chemist, "longitude").getAsDouble(), 1e-9);
        assertEquals("12 Mirpur Road, Dhaka", Json.getString(chemist, "address"));
    }

    @Test
    public void theDownloadedChemistStaysListedAfterItsLocationIsSaved() throws Exception {
        HomeActivity activity = start();
        // Chemists are downloaded to the device before the save, so the test can check that saving
        // does not drop them from the local list.
        downloadChemists(activity);
        Fragment screen = open(activity);
        TargetValueViewModel fix = new ViewModelProvider(screen).get(TargetValueViewModel.class);
        fix.setTargetAmount(23.8103);
        fix.setAchievedAmount(90.4125);
        ((EditText) screen.requireView().findViewById(R.id.address_text)).setText("12 Mirpur Road, Dhaka");

        screen.requireView().findViewById(R.id.update_button).performClick();
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));

        RecyclerView rows = TestApp.open(activity, R.id.dest_customer_list, null).requireView().findViewById(R.id.rv_chemists);
        // The wait on one row lets the list load, and the second assertion then requires that
        // another downloaded chemist is still listed.
        TestApp.waitFor(() -> row(rows, "City Medicine Corner") != null);
        assertNotNull(row(rows, "Rahman Pharmacy"));
    }

    @Test
    public void nothingIsSentBeforeTheLocationIsFound() throws Exception {
        Fragment screen = open(start());
        ((EditText) screen.requireView().findViewById(R.id.address_text)).setText("12 Mirpur Road, Dhaka");

        screen.requireView().findViewById(R.id.update_button).performClick();

        // The message is asserted right after the click with no idle, so the refusal is shown at
        // once, before any request is sent.
        assertEquals("Your location is not found yet. Please wait.", dialogMessage());
        // The stored chemist still has no latitude, which proves nothing reached the server.
        assertEquals(null, Json.get(TestApp.stored("pharmaws", "chemist", 501), "latitude"));
    }
}

/*
 * Exercises the chamber-location screen reached from a doctor row. One test grants fine-location
 * permission and feeds a GPS fix through Robolectric's LocationManager shadow, captures it,
 * submits, and checks that the backend stored the coordinates on the doctor's first chamber. The
 * other submits without a fix and expects a wait message with no new request in the backend log.
 * openChamberLocation refreshes the list, waits for the seeded doctor's row, and taps that row's
 * location button.
 */
package com.dalveno.generic.ui.doctor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Updating a chamber's location from the doctor list. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLocationAndImageFragmentTest {

    private static View openChamberLocation(HomeActivity activity) {
        View list = TestApp.open(activity, R.id.dest_doctor_list, null).requireView();
        // start only reseeds the backend and does not sync doctors, so the refresh loads them.
        // waitFor then polls row, which lays the list out again on every poll.
        list.findViewById(R.id.btn_refresh).performClick();
        RecyclerView rows = list.findViewById(R.id.rv_doctors);
        TestApp.waitFor(() -> row(rows, "Dr. Abdul Karim") != null);
        row(rows, "Dr. Abdul Karim").findViewById(R.id.btn_edit_location).performClick();
        TestApp.idle();
        return TestApp.current(activity).requireView();
    }

    @Test
    public void capturedLocationIsSavedOnTheChamber() throws Exception {
        HomeActivity activity = start();
        // The permission and the simulated location are set up before the screen opens, so both
        // are in place when the screen starts asking for a fix.
        shadowOf((Application) TestApp.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.7465);
        here.setLongitude(90.3760);
        shadowOf((LocationManager) TestApp.context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        View screen = openChamberLocation(activity);

        // The location button captures the fix, and submit follows immediately with no idle
        // between the two clicks.
        screen.findViewById(R.id.btn_location).performClick();
        screen.findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/doctor/updateChamber");
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        // Doctor 501 and chamber 5010 come from the seed files. The 1e-9 tolerance allows only
        // double rounding on the stored coordinates.
        JsonObject chamber = TestApp.stored("pharmaws", "doctor", 501).getAsJsonArray("ChamberList").get(0).getAsJsonObject();
        assertEquals(5010L, Json.getLong(chamber, "id", 0));
        assertEquals(23.7465, chamber.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(90.3760, chamber.get("Longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void withoutALocationNothingIsSent() throws Exception {
        HomeActivity activity = start();
        View screen = openChamberLocation(activity);
        // The log size is taken after the screen opens, so requests made by the list refresh are
        // already counted; the final comparison catches only what submit sends.
        int requests = TestApp.backend().log.size();

        screen.findViewById(R.id.btn_submit).performClick();

        assertEquals("Your location is not found yet. Please wait.", dialogMessage());
        TestApp.idle();
        assertEquals(requests, TestApp.backend().log.size());
    }
}

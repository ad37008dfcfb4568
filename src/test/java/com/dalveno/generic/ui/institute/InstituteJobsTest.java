/*
 * Tests the institute list, its details screen and the location update, after syncInstitutes has
 * filled the device's institutes. openInstitute is the shared path: it waits for the institute's
 * row, clicks it, and returns the details view once the name field shows that institute. The
 * location test grants fine location permission and gives the LocationManager a fixed GPS fix
 * before opening the screen, so the stored coordinates can be compared with that fix.
 */
package com.dalveno.generic.ui.institute;

import static com.dalveno.generic.ui.doctor.DoctorScreens.click;
import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.holds;
import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncInstitutes;
import static com.dalveno.generic.ui.doctor.DoctorScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/** Institutes: their list and details, and updating an institute's location. */
@RunWith(RobolectricTestRunner.class)
public class InstituteJobsTest {

    private static View openInstitute(HomeActivity activity) {
        View list = TestApp.open(activity, R.id.dest_institute_list, null).requireView();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> row(rows, "Dhaka Medical College Hospital") != null);
        row(rows, "Dhaka Medical College Hospital").performClick();
        TestApp.idle();
        // After the click the details fragment is current, so its view is read instead of the
        // list's.
        View details = TestApp.current(activity).requireView();
        TestApp.waitFor(() -> text(details, R.id.tv_name).equals("Dhaka Medical College Hospital"));
        return details;
    }

    @Test
    public void listedInstituteOpensItsDetails() throws Exception {
        HomeActivity activity = start();
        syncInstitutes(activity);

        View details = openInstitute(activity);

        // The address is read only after openInstitute has matched the name, so the details have
        // loaded.
        assertEquals("Bakshibazar, Dhaka", text(details, R.id.tv_address));
    }

    @Test
    public void capturedLocationIsSavedOnTheInstitute() throws Exception {
        HomeActivity activity = start();
        syncInstitutes(activity);
        // Permission and location are set before the details open, so the fix is already there
        // when btn_location is pressed.
        shadowOf((Application) TestApp.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.7261);
        here.setLongitude(90.3981);
        shadowOf((LocationManager) TestApp.context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        View details = openInstitute(activity);
        TestApp.waitFor(() -> holds(details, "Update Location and Image"));
        click(details, "Update Location and Image");
        View screen = TestApp.current(activity).requireView();

        screen.findViewById(R.id.btn_location).performClick();
        // btn_location is pressed before btn_submit so the captured fix is on the form when it is
        // sent.
        screen.findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/institute/updateLocationAndImage");
        // The success dialog must follow the POST. Institute 1 is then read from the store.
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        JsonObject institute = TestApp.stored("pharmaws", "institute", 1);
        // The 1e-9 tolerance means the coordinates must arrive exactly as simulated: 23.7261 and
        // 90.3981.
        assertEquals(23.7261, institute.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(90.3981, institute.get("Longitude").getAsDouble(), 1e-9);
        // Back on the institute, the screen downloads it again.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitForRequest("GET pharmaws/institute/1");
    }
}

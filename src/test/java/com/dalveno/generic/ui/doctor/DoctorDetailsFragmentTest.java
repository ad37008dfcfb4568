/*
 * Tests the doctor details screen for a doctor waiting for approval. openWaitingDoctor opens the
 * doctor list with TYPE 4, taps the waiting doctor's row and waits until the details show that
 * name. The approve and reject tests then read doctor 590 back from the "pharmaws" store, and the
 * menu test counts the entries of the details screen's menu.
 */
package com.dalveno.generic.ui.doctor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static com.dalveno.generic.ui.doctor.DoctorScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** A doctor's details, and approving or rejecting a new doctor. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailsFragmentTest {

    /** Opens the doctors waiting for the user's approval, then the details of the new doctor. */
    private static View openWaitingDoctor(HomeActivity activity) {
        Bundle args = new Bundle();
        // TYPE 4 selects the list that holds the waiting doctor, and openWaitingDoctor relies on
        // that row being present.
        args.putInt("TYPE", 4);
        View list = TestApp.open(activity, R.id.dest_doctor_list, args).requireView();
        RecyclerView rows = list.findViewById(R.id.rv_doctors);
        TestApp.waitFor(() -> row(rows, "Dr. Faruk Ahmed") != null);
        row(rows, "Dr. Faruk Ahmed").performClick();
        TestApp.idle();
        View details = TestApp.current(activity).requireView();
        // Waits for the name rather than asserting it, since the details fill in after the screen
        // is shown.
        TestApp.waitFor(() -> text(details, R.id.tv_name).equals("Dr. Faruk Ahmed"));
        return details;
    }

    @Test
    public void approverApprovesTheNewDoctor() throws Exception {
        HomeActivity activity = start();
        View details = openWaitingDoctor(activity);
        assertEquals("DR-0590", text(details, R.id.tv_code));

        details.findViewById(R.id.btn_approve).performClick();

        // Approve and reject both post to doctor/approve, and the tests tell them apart by the
        // stored outcome.
        TestApp.waitForRequest("POST pharmaws/doctor/approve");
        TestApp.waitFor(() -> "Approved successfully".equals(dialogMessage()));
        // Reads IsApproved straight from the stored JsonObject with get, so the key must match
        // exactly; a missing key would throw here.
        assertTrue(TestApp.stored("pharmaws", "doctor", 590).get("IsApproved").getAsBoolean());
    }

    @Test
    public void rejectedDoctorStaysUnapproved() throws Exception {
        HomeActivity activity = start();
        View details = openWaitingDoctor(activity);

        details.findViewById(R.id.btn_reject).performClick();

        TestApp.waitForRequest("POST pharmaws/doctor/approve");
        TestApp.waitFor(() -> "Rejected successfully".equals(dialogMessage()));
        // A rejection stores IsApproved false and also sets approvalStatus to DISAPPROVED.
        assertFalse(TestApp.stored("pharmaws", "doctor", 590).get("IsApproved").getAsBoolean());
        assertEquals("DISAPPROVED", Json.getString(TestApp.stored("pharmaws", "doctor", 590), "approvalStatus"));
    }

    @Test
    public void theDoctorMenuOffersAddSurveyOnce() throws Exception {
        HomeActivity activity = start();
        openWaitingDoctor(activity);
        // The menu fragment's root view is itself the RecyclerView, which is why it can be cast
        // directly.
        RecyclerView menu = (RecyclerView) TestApp.current(activity).getChildFragmentManager()
                .findFragmentById(R.id.menu_fragment_container).requireView();
        // Waiting for one Add Survey row ensures the menu has been laid out before its children
        // are counted.
        TestApp.waitFor(() -> row(menu, "Add Survey") != null);

        int shown = 0;
        // getChildCount covers only the rows the RecyclerView has laid out, which is enough here
        // because the duplicate is being looked for among the shown entries.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (DoctorScreens.holds(menu.getChildAt(i), "Add Survey")) shown++;
        }
        assertEquals(1, shown);
    }
}

package com.dalveno.generic.ui.doctor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The doctor list (D1). */
@RunWith(RobolectricTestRunner.class)
public class DoctorListFragmentTest {

    @Test
    public void refreshDownloadsTheDoctorBookAndListsTheApprovedDoctors() throws Exception {
        HomeActivity activity = start();
        View list = TestApp.open(activity, R.id.dest_doctor_list, null).requireView();

        list.findViewById(R.id.btn_refresh).performClick();

        TestApp.waitForRequest("GET pharmaws/doctor/list/full-sync");
        RecyclerView rows = list.findViewById(R.id.rv_doctors);
        TestApp.waitFor(() -> row(rows, "Dr. Abdul Karim") != null);
        assertNotNull(row(rows, "Dr. Nasrin Akter"));
        // The doctor still waiting for approval is not among the approved ones.
        assertNull(row(rows, "Dr. Faruk Ahmed"));
    }
}

/*
 * Opens the doctor picker dialog directly and checks that tapping a row passes that doctor to the
 * select listener. Doctors are synced first so the dialog has rows, and an AtomicReference
 * captures the Doctor the listener receives.
 */
package com.dalveno.generic.ui.doctor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncDoctors;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.model.Doctor;
import testing.TestApp;

/** Picking a doctor from the doctor dialog the entry forms open. */
@RunWith(RobolectricTestRunner.class)
public class DoctorListDialogFragmentTest {

    @Test
    public void tappingADoctorHandsItToTheForm() throws Exception {
        HomeActivity activity = start();
        syncDoctors(activity);
        AtomicReference<Doctor> picked = new AtomicReference<>();
        DoctorListDialogFragment dialog = DoctorListDialogFragment.newInstance();
        // The listener stores the picked doctor, and picked stays null until a row is tapped.
        dialog.setSelectListener(picked::set);
        dialog.show(activity.getSupportFragmentManager(), "doctor");
        TestApp.idle();

        RecyclerView rows = dialog.requireView().findViewById(R.id.rv_doctors);
        TestApp.waitFor(() -> row(rows, "Dr. Fatema Begum") != null);
        View fatema = row(rows, "Dr. Fatema Begum");
        // The click is handled at once, so the assertions follow without waiting.
        fatema.performClick();

        assertEquals(Long.valueOf(502), picked.get().getId());
        assertEquals("Dr. Fatema Begum", picked.get().getName());
    }
}

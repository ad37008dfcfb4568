/*
 * Calls DoctorDesignationUpdate and DoctorSpecialityUpdate directly, without the UI. Each gets a
 * callback that stores its ApiResponse in an AtomicReference. Each update is given its ids,
 * loaded, and awaited until its callback fires. Doctor 501 is then read from the "pharmaws" store
 * to see both changes. The second test checks that a designation update with no doctor id sends no
 * request.
 */
package app.doctor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static org.junit.Assert.assertEquals;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import task.ApiResponse;
import testing.TestApp;

/**
 * Changing a doctor's designation or speciality, which the prescription form sends when the user
 * picks them for the prescribing doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorUpdatesTest {

    @Test
    public void pickedDesignationAndSpecialityAreSavedOnTheDoctor() throws Exception {
        HomeActivity activity = start();
        AtomicReference<ApiResponse> designation = new AtomicReference<>();
        DoctorDesignationUpdate designationUpdate = new DoctorDesignationUpdate(activity, designation::set);
        designationUpdate.setDoctorId(501L);
        designationUpdate.setDesignationId(2L);
        designationUpdate.load();
        // The reference stays null until the callback runs, so this wait makes the designation
        // request finish before the speciality request starts.
        TestApp.waitFor(() -> designation.get() != null);

        AtomicReference<ApiResponse> speciality = new AtomicReference<>();
        DoctorSpecialityUpdate specialityUpdate = new DoctorSpecialityUpdate(activity, speciality::set);
        specialityUpdate.setDoctorId(501L);
        specialityUpdate.setSpecialityId(3L);
        specialityUpdate.load();
        TestApp.waitFor(() -> speciality.get() != null);

        JsonObject doctor = TestApp.stored("pharmaws", "doctor", 501);
        assertEquals(2L, Json.getLong(doctor, "DoctorDesignation.Id", 0));
        // The speciality is read from the first entry of DoctorSpecialityList, so the check
        // expects the update to put it there.
        assertEquals(3L, Json.getLong(doctor.getAsJsonArray("DoctorSpecialityList").get(0).getAsJsonObject(), "Speciality.Id", 0));
        // The response's tag must equal the class's requestId, which lets a shared callback tell
        // which request answered.
        assertEquals(DoctorDesignationUpdate.requestId, designation.get().getTag());
    }

    @Test
    public void withoutADoctorNothingIsSent() throws Exception {
        HomeActivity activity = start();
        // Comparing the size of the backend's request log before and after shows whether any
        // request was made.
        int requests = TestApp.backend().log.size();
        DoctorDesignationUpdate update = new DoctorDesignationUpdate(activity, response -> { });
        update.setDesignationId(2L);

        update.load();

        // idle runs pending work, so a request queued by load() would already be in the log when
        // it is counted.
        TestApp.idle();
        assertEquals(requests, TestApp.backend().log.size());
    }
}

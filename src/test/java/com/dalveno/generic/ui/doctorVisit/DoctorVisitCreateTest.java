/*
 * Covers the visit form opened for one doctor. @Before empties the backend's doctorVisit records,
 * launches the home activity, and writes the seeded doctor 502, one visit type and one shift into
 * the local database. openForm navigates with TYPE and DOCTOR_ID arguments, waits until both
 * spinners are loaded, and selects a visit type; locate then hands a fix to the form's
 * VisitPlanViewModel. The tests check that a located visit is sent, that a visit without a fix is
 * not, and that a saved draft reopens the form without reaching the server. @After destroys the
 * activity so each test gets a fresh one.
 */
package com.dalveno.generic.ui.doctorVisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.doctorvisit2.VisitPlanViewModel;
import app.repository.DailyShiftRepository;
import app.repository.DoctorRepository3;
import app.repository.DoctorVisitTypeRepository;

import backend.Backend;
import backend.Json;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitTypeDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.TestApp;

/** Reporting a doctor visit: submitted to the server, or kept on the device as a draft and resumed. */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitCreateTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private Backend.Store store;

    @Before
    public void start() {
        // The store lives across tests in the JVM, so its doctorVisit records are cleared first
        // and every assertion counts from zero.
        store = TestApp.backend().store("pharmaws");
        store.records("doctorVisit").clear();
        controller = TestApp.home();
        activity = controller.get();
        // what the master-data sync keeps on the device: the seeded doctor (one market), the visit types, one shift
        AppDatabase db = ((DalveNoApplication) TestApp.context()).getDatabase();
        // The seeded record uses upper camel case keys, so Gson is built with UPPER_CAMEL_CASE to
        // map them onto DoctorDTO fields.
        DoctorRepository3.getInstance(db).saveDoctor(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create().fromJson(TestApp.stored("pharmaws", "doctor", 502), DoctorDTO.class));
        DoctorVisitTypeDTO regular = new DoctorVisitTypeDTO();
        regular.setId(1L);
        regular.setName("Regular");
        DoctorVisitTypeRepository.getInstance(db).saveDoctorVisitTypes(Arrays.asList(regular));
        DailyShiftDTO morning = new DailyShiftDTO();
        morning.setId(1L);
        morning.setName("Morning");
        DailyShiftRepository.getInstance(db).saveAll(Arrays.asList(morning));
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private Fragment openForm() {
        Bundle args = new Bundle();
        args.putInt("TYPE", 0);
        args.putLong("DOCTOR_ID", 502L);
        Fragment form = TestApp.open(activity, R.id.dest_doctor_visit_create, args);
        // Each spinner must reach a count of two before anything is selected. Entry 1 of the visit
        // types is then selected, and the shift spinner is left at its current selection.
        TestApp.waitFor(() -> ((Spinner) activity.findViewById(R.id.visit_type_spinner)).getCount() == 2
                && ((Spinner) activity.findViewById(R.id.shift_spinner)).getCount() == 2);
        ((Spinner) activity.findViewById(R.id.visit_type_spinner)).setSelection(1);
        TestApp.idle();
        return form;
    }

    /** The device's location fix, as the fused location client reports it. */
    private static void locate(Fragment form) {
        // visitReportIsSubmitted expects the value passed to setTotalValue to come back as the
        // stored Latitude.
        VisitPlanViewModel viewModel = new ViewModelProvider(form).get(VisitPlanViewModel.class);
        viewModel.setTotalValue(23.7461);
        viewModel.setDiscountValue(90.3742);
    }

    @Test
    public void visitReportIsSubmitted() {
        Fragment form = openForm();
        locate(form);
        // the doctor the form was opened for is shown on the doctor button
        assertNotNull(ScreenText.button(activity, Json.getString(TestApp.stored("pharmaws", "doctor", 502), "Name")));

        activity.findViewById(R.id.save_button).performClick();

        // Submission is asynchronous, so the test waits until the store holds exactly one visit.
        // Latitude is compared with a delta of 0.0, so it must match exactly.
        TestApp.waitFor(() -> store.records("doctorVisit").size() == 1);
        JsonObject visit = store.records("doctorVisit").get(0);
        assertEquals(502, Json.getLong(visit, "Doctor.Id", 0));
        assertEquals(1, Json.getLong(visit, "Shift.Id", 0));
        assertEquals(1, Json.getLong(visit, "User.Id", 0));
        assertEquals(23.7461, Json.get(visit, "Latitude").getAsDouble(), 0.0);
    }

    @Test
    public void withoutALocationNothingIsSubmitted() {
        openForm();

        activity.findViewById(R.id.save_button).performClick();
        // Idle drains queued work before the checks. Then neither a stored visit nor a logged
        // doctorVisit/add call may exist.
        TestApp.idle();

        assertTrue(store.records("doctorVisit").isEmpty());
        assertFalse(TestApp.backend().log.stream().anyMatch(l -> l.contains("doctorVisit/add")));
    }

    @Test
    public void draftIsKeptOnTheDeviceAndResumed() {
        Fragment form = openForm();
        locate(form);
        // The draft button keeps the visit on the device only. The saved list finds it by doctor
        // name, and tapping the first row must return to the create destination while the server
        // store stays empty.
        activity.findViewById(R.id.save_visit_button).performClick();
        TestApp.idle();

        TestApp.open(activity, R.id.dest_saved_doctor_visit_list, new Bundle());
        TestApp.waitFor(() -> ScreenText.shows(activity, "Dr. Fatema Begum"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_saved_visit_list);
        list.getChildAt(0).performClick();
        TestApp.idle();

        assertEquals(R.id.dest_doctor_visit_create, TestApp.nav(activity).getCurrentDestination().getId());
        assertTrue(store.records("doctorVisit").isEmpty());
    }
}

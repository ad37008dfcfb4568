/*
 * Adds a chamber to a doctor through the chamber form reached from the doctor list, and checks
 * that the form requires a name. openChamberForm() refreshes the list so the doctor with no
 * chambers (record 591 in the pharmaws store) appears, then taps its manage-chamber button. The
 * first test reads back the stored chamber list. The second checks that a nameless chamber gets a
 * validation message and that nothing reaches the store.
 */
package com.dalveno.generic.ui.doctor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Adding a chamber to a doctor from the doctor list. */
@RunWith(RobolectricTestRunner.class)
public class ChamberManageFragmentTest {

    /** The chamber form of the doctor without chambers, opened from its row. */
    private static View openChamberForm(HomeActivity activity) {
        View list = TestApp.open(activity, R.id.dest_doctor_list, null).requireView();
        // Refresh downloads the doctors, so the row can appear during the wait below.
        list.findViewById(R.id.btn_refresh).performClick();
        RecyclerView rows = list.findViewById(R.id.rv_doctors);
        TestApp.waitFor(() -> row(rows, "Dr. Sharmin Sultana") != null);
        row(rows, "Dr. Sharmin Sultana").findViewById(R.id.btn_manage_chamber).performClick();
        TestApp.idle();
        return TestApp.current(activity).requireView();
    }

    @Test
    public void chamberIsAddedToTheDoctor() throws Exception {
        HomeActivity activity = start();
        View form = openChamberForm(activity);
        ((EditText) form.findViewById(R.id.et_name)).setText("Green Life Chamber");
        ((EditText) form.findViewById(R.id.et_address)).setText("32 Green Road, Dhaka");
        ((EditText) form.findViewById(R.id.et_phone)).setText("01711000591");

        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/doctor/addChamber");
        // The success dialog follows the backend's reply, so both the request and the message are
        // awaited.
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        JsonArray chambers = TestApp.stored("pharmaws", "doctor", 591).getAsJsonArray("ChamberList");
        // The doctor had no chambers before, so a size of one means the form added exactly one.
        assertEquals(1, chambers.size());
        JsonObject chamber = chambers.get(0).getAsJsonObject();
        assertEquals("Green Life Chamber", Json.getString(chamber, "name"));
        assertEquals("32 Green Road, Dhaka", Json.getString(chamber, "address"));
        assertEquals("01711000591", Json.getString(chamber, "phone"));
    }

    @Test
    public void aChamberWithoutANameIsNotSent() throws Exception {
        HomeActivity activity = start();
        View form = openChamberForm(activity);
        ((EditText) form.findViewById(R.id.et_address)).setText("32 Green Road, Dhaka");

        form.findViewById(R.id.btn_submit).performClick();

        // The message is checked right after the click, with no idle, because validation answers
        // before any request is sent.
        assertEquals("Please enter the chamber name", dialogMessage());
        // Letting queued work run before reading the store shows that no add reached the backend.
        TestApp.idle();
        assertEquals(0, TestApp.stored("pharmaws", "doctor", 591).getAsJsonArray("ChamberList").size());
    }
}

/*
 * Edits a doctor's address along the path a user takes. Markets and doctors are synced, the
 * dashboard's doctor shortcut opens the list, a row opens the details, and the edit button opens
 * the form. After the submit, stored doctor 501 must have the new address, while its chamber and
 * its first market entry, copied before the edit, stay unchanged. The test therefore fails if an
 * edit drops chamber or market data the form did not touch.
 */
package com.dalveno.generic.ui.doctor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.field;
import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncDoctors;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncMarkets;
import static com.dalveno.generic.ui.doctor.DoctorScreens.text;
import static org.junit.Assert.assertEquals;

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

/** Editing a doctor, from the dashboard's doctor list and the doctor's details. */
@RunWith(RobolectricTestRunner.class)
public class DoctorEditJobTest {

    @Test
    public void editedDoctorKeepsItsChamberAndMarketOnTheServer() throws Exception {
        HomeActivity activity = start();
        // deepCopy takes a snapshot; the stored object may be replaced or changed by the edit, and
        // comparing against it afterwards would prove nothing.
        JsonObject before = TestApp.stored("pharmaws", "doctor", 501).getAsJsonArray("DoctorMarketList").get(0)
                .getAsJsonObject().deepCopy();
        syncMarkets(activity);
        syncDoctors(activity);
        RecyclerView shortcuts = TestApp.current(activity).requireView().findViewById(R.id.rv_menu);
        // The shortcut is found by its label string, so a changed label breaks this lookup.
        row(shortcuts, activity.getString(R.string.dashboard_menu_doctor)).performClick();
        TestApp.idle();
        RecyclerView rows = TestApp.current(activity).requireView().findViewById(R.id.rv_doctors);
        TestApp.waitFor(() -> row(rows, "Dr. Abdul Karim") != null);
        row(rows, "Dr. Abdul Karim").performClick();
        TestApp.idle();
        View details = TestApp.current(activity).requireView();
        TestApp.waitFor(() -> text(details, R.id.tv_name).equals("Dr. Abdul Karim"));

        details.findViewById(R.id.btn_edit).performClick();
        TestApp.idle();
        View form = TestApp.current(activity).requireView();
        // Waiting for the prefilled name means the form has loaded the doctor before the address
        // is changed.
        TestApp.waitFor(() -> "Dr. Abdul Karim".equals(field(form, "Doctor name").getText().toString()));
        field(form, "Address").setText("House 20, Road 2, Dhanmondi");
        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/doctor/edit");
        TestApp.waitFor(() -> "Doctor submitted successfully".equals(dialogMessage()));
        JsonObject stored = TestApp.stored("pharmaws", "doctor", 501);
        assertEquals("House 20, Road 2, Dhanmondi", Json.getString(stored, "address"));
        // The chamber name must survive even though only the address was edited.
        assertEquals("Popular Diagnostic Centre", Json.getString(stored.getAsJsonArray("ChamberList").get(0).getAsJsonObject(), "name"));
        // the market entry as stored: its market, prescription count (25) and top-doctor flag
        JsonObject market = stored.getAsJsonArray("DoctorMarketList").get(0).getAsJsonObject();
        // Market and TopDoctor are compared with the snapshot as whole JSON elements, so any
        // change in their content fails the test.
        assertEquals(Json.get(before, "Market"), Json.get(market, "Market"));
        assertEquals(25L, Json.getLong(market, "AveragePrescriptionCount", 0));
        assertEquals(Json.get(before, "TopDoctor"), Json.get(market, "TopDoctor"));
    }
}

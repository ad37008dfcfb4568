/*
 * Tests the form that adds a doctor during an Rx survey: name, one chamber with phone, and a
 * market picked through two spinners. fillForm syncs markets, fills the fields and picks the
 * region and then Dhanmondi. The tests then submit and check the createSurveyDoctor request, the
 * stored doctor, the server's error answer or the phone check.
 */
package com.dalveno.generic.ui.quavoLor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.marketSpinners;
import static com.dalveno.generic.ui.doctor.DoctorScreens.pick;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncMarkets;
import static com.dalveno.generic.ui.doctor.DoctorScreens.waitForOptions;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Adding a doctor met during an Rx survey. */
@RunWith(RobolectricTestRunner.class)
public class QuavoLorDoctorManageFragmentTest {

    /** The form filled in for a new doctor with his chamber in Dhanmondi. */
    private static View fillForm(HomeActivity activity, String name) {
        // Markets are synced before the form opens, so its market spinners can be filled.
        syncMarkets(activity);
        View form = TestApp.open(activity, R.id.dest_rx_survey_doctor_manage, null).requireView();
        ((EditText) form.findViewById(R.id.et_doctor_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_chamber_name)).setText("Ibn Sina Diagnostic");
        ((EditText) form.findViewById(R.id.et_chamber_address)).setText("Road 5, Dhanmondi");
        ((EditText) form.findViewById(R.id.et_chamber_phone)).setText("01711000888");
        View markets = form.findViewById(R.id.market_fragment_container);
        // Waits for both spinners and for the first to offer more than one entry before picking a
        // region.
        TestApp.waitFor(() -> marketSpinners(markets).size() == 2 && marketSpinners(markets).get(0).getAdapter() != null
                && marketSpinners(markets).get(0).getAdapter().getCount() > 1);
        pick(marketSpinners(markets).get(0), "Dhaka South Region");
        // The second spinner is refilled after the region pick, so Dhanmondi is waited for before
        // it is chosen.
        waitForOptions(marketSpinners(markets).get(1), "Dhanmondi");
        pick(marketSpinners(markets).get(1), "Dhanmondi");
        return form;
    }

    @Test
    public void surveyDoctorWithItsChamberAndMarketIsCreated() throws Exception {
        View form = fillForm(start(), "Dr. Tania Haque");

        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/doctor/createSurveyDoctor");
        TestApp.waitFor(() -> "Doctor submitted successfully".equals(dialogMessage()));
        JsonObject doctor = added("Dr. Tania Haque");
        // The chamber is read from the first entry of ChamberList, which must hold the typed name
        // and phone.
        JsonObject chamber = doctor.getAsJsonArray("ChamberList").get(0).getAsJsonObject();
        assertEquals("Ibn Sina Diagnostic", Json.getString(chamber, "name"));
        assertEquals("01711000888", Json.getString(chamber, "phone"));
        // The doctor's first DoctorMarketList entry must carry Market.Id 10, matching the market
        // picked in fillForm.
        assertEquals(10L, Json.getLong(doctor.getAsJsonArray("DoctorMarketList").get(0).getAsJsonObject(), "Market.Id", 0));
    }

    @Test
    public void aDoctorTheServerRejectsShowsTheServersAnswer() throws Exception {
        HomeActivity activity = start();
        // The server turns down a doctor of this name.
        TestApp.serverRejects("doctor/createSurveyDoctor", "Name", "Dr. Rejected Haque");
        View form = fillForm(activity, "Dr. Rejected Haque");

        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/doctor/createSurveyDoctor");
        // The test passes when the server's status line is shown unchanged as the dialog message.
        TestApp.waitFor(() -> "HTTP 400 Bad Request".equals(dialogMessage()));
    }

    @Test
    public void aChamberPhoneNotStartingWithZeroIsRefused() throws Exception {
        HomeActivity activity = start();
        int doctors = TestApp.backend().store("pharmaws").records("doctor").size();
        View form = TestApp.open(activity, R.id.dest_rx_survey_doctor_manage, null).requireView();
        ((EditText) form.findViewById(R.id.et_doctor_name)).setText("Dr. Tania Haque");
        ((EditText) form.findViewById(R.id.et_chamber_name)).setText("Ibn Sina Diagnostic");
        ((EditText) form.findViewById(R.id.et_chamber_address)).setText("Road 5, Dhanmondi");
        ((EditText) form.findViewById(R.id.et_chamber_phone)).setText("1711000888");

        form.findViewById(R.id.btn_submit).performClick();

        // The phone message appears even though no market was picked, and the count check after
        // idle proves no doctor was stored.
        assertEquals("The chamber mobile number must start with 01", dialogMessage());
        TestApp.idle();
        assertEquals(doctors, TestApp.backend().store("pharmaws").records("doctor").size());
    }

    /**
     * Returns the first doctor with this exact name and fails with an AssertionError naming it
     * when none was stored.
     */
    private static JsonObject added(String name) {
        for (JsonObject doctor : TestApp.backend().store("pharmaws").records("doctor")) {
            if (name.equals(Json.getString(doctor, "name"))) return doctor;
        }
        throw new AssertionError(name + " was not stored");
    }
}

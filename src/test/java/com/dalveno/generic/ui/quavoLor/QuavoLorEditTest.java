/*
 * Opens the details of survey 9001 with an "ID" argument, waits for its doctor to load, then
 * presses Edit and expects QuavoLorEditFragment to become the current screen. The first child of
 * the product container is an EditText hinted with the product name. Setting it to 3 and saving
 * must update the Count of the first DetailList entry on stored survey 9001 itself, not create
 * another survey.
 */
package com.dalveno.generic.ui.quavoLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;

import backend.Json;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.TestApp;

/** Rx survey edit, reached from the survey's details (seed prescriptions.json: 9001 by the team member). */
@RunWith(RobolectricTestRunner.class)
public class QuavoLorEditTest {

    @Test
    public void editFromDetailsStoresTheNewCountOnTheSameSurvey() {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putLong("ID", 9001L);
        TestApp.open(activity, R.id.dest_rx_survey_details, args);
        View details = TestApp.current(activity).requireView();
        TextView doctor = details.findViewById(R.id.doctor_text_view);
        // Waiting for the doctor text ensures the details have loaded before Edit is pressed.
        TestApp.waitFor(() -> doctor.getText().toString().startsWith("Dr. Mahbubur Rahman"));

        ScreenText.button(details, "Edit").performClick();
        TestApp.idle();
        // Idling after the click lets the navigation finish, so the current fragment is the edit
        // screen.
        assertTrue(TestApp.current(activity) instanceof QuavoLorEditFragment);
        View edit = TestApp.current(activity).requireView();
        // The count field of the first product is the first child of the product container.
        EditText count = (EditText) ((LinearLayout) edit.findViewById(R.id.product_container)).getChildAt(0);
        assertEquals("Napa 500mg Tablet", count.getHint().toString());
        count.setText("3");
        edit.findViewById(R.id.save_button).performClick();

        // Polls until DetailList and its first entry's Count both exist, since neither may be
        // there until the save reaches the backend.
        TestApp.waitFor(() -> Json.get(TestApp.stored("pharmaws", "quavoLor", 9001), "DetailList") != null
                && Json.get(Json.get(TestApp.stored("pharmaws", "quavoLor", 9001), "DetailList")
                        .getAsJsonArray().get(0).getAsJsonObject(), "Count") != null);
        JsonElement stored = Json.get(Json.get(TestApp.stored("pharmaws", "quavoLor", 9001), "DetailList")
                .getAsJsonArray().get(0).getAsJsonObject(), "Count");
        // The stored count must be the number 3 that was typed.
        assertEquals(3, stored.getAsInt());
    }
}

/*
 * Robolectric test of a field force member's details screen. It seeds one doctor visit and one
 * location record for user 2 into the pharmaws store, opens the field force list as the signed-in
 * manager and taps a member. The details screen must show the name, today's visit count, the last
 * seen time and a Tracking entry in its menu. The seeded records are removed in finally, so later
 * tests that share the store find it unchanged.
 */
package com.dalveno.generic.ui.syvaNor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.holds;
import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;
import util.DateUtils;

/** A field force member's details, opened from the field force list. */
@RunWith(RobolectricTestRunner.class)
public class SyvaNorDetailsFragmentTest {

    @Test
    public void showsTheMembersCountsLastPositionAndWhatCanBeOpenedForThem() throws Exception {
        // The location time is formatted with DateUtils, so the expected last seen text is exactly
        // this string.
        String now = DateUtils.formatDateTime(Calendar.getInstance());
        List<JsonObject> visits = TestApp.backend().store("pharmaws").records("doctorVisit");
        List<JsonObject> positions = TestApp.backend().store("pharmaws").records("userLocation");
        JsonObject visit = JsonParser.parseString("{\"User\": {\"Id\": 2}}").getAsJsonObject();
        JsonObject position = JsonParser.parseString("{\"UserId\": 2, \"LocationTime\": \"" + now
                + "\", \"Latitude\": 23.75, \"Longitude\": 90.39}").getAsJsonObject();
        // Both records are added before any screen opens, so the screens' requests can return
        // them. The same objects are removed in finally.
        visits.add(visit);
        positions.add(position);
        try {
            HomeActivity activity = DoctorScreens.start();
            FieldForce.syncUsers(activity);
            View list = TestApp.open(activity, R.id.dest_field_force_list, null).requireView();
            RecyclerView rows = list.findViewById(R.id.recycler_view);
            // The row appears only after both the users sync and the list load have completed.
            TestApp.waitFor(() -> row(rows, "Karim Hasan") != null);

            row(rows, "Karim Hasan").performClick();
            TestApp.idle();

            View details = TestApp.current(activity).requireView();
            TextView visitCount = details.findViewById(R.id.tv_visit_count);
            TextView lastSeen = details.findViewById(R.id.tv_last_location);
            // Both fields fill asynchronously. Waiting for non-empty text in each avoids reading
            // one before it loads.
            TestApp.waitFor(() -> visitCount.getText().length() > 0 && lastSeen.getText().length() > 0);
            assertEquals("Karim Hasan", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
            // The count of 1 matches the single visit record seeded above.
            assertEquals("Doctor visits today: 1", visitCount.getText().toString());
            assertEquals("Last seen: " + now, lastSeen.getText().toString());
            assertTrue(holds(details.findViewById(R.id.menu_fragment_container), "Tracking"));
        } finally {
            visits.remove(visit);
            positions.remove(position);
        }
    }
}

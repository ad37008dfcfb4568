/*
 * Seeds the backend's userLocation records with two positions for user 2 today, then opens the
 * tracking screen from the member's details menu. It checks the markers and route that
 * TrackingMapActivity draws on a MapRenderer map. The first marker must be the earlier position
 * and the last polyline must hold both points, which shows the screen orders by LocationTime
 * rather than by store order. A second test starts the activity directly for a day with no
 * positions and expects the no-data dialog and no markers.
 */
package com.dalveno.generic.ui.tracking;

import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;
import util.DateUtils;

/** A member's route of the day, opened from the member's menu. */
@RunWith(RobolectricTestRunner.class)
public class TrackingMapActivityTest {

    @Test
    public void drawsTheMembersPositionsOfTheDayInTimeOrder() throws Exception {
        String today = DateUtils.formatDate(Calendar.getInstance());
        // This is the backend's live record list, shared across tests. What is added here is what
        // the screen loads, and it must be taken out again in the finally block.
        List<JsonObject> positions = TestApp.backend().store("pharmaws").records("userLocation");
        JsonObject late = position(today + " 16:30:00", 23.78, 90.41);
        JsonObject early = position(today + " 09:00:00", 23.75, 90.39);
        // Store order is the reverse of time order here, so markers that come out early-then-late
        // prove the screen sorts them.
        positions.add(late);
        positions.add(early);
        try {
            HomeActivity activity = DoctorScreens.start();
            Bundle args = new Bundle();
            // The user id goes in as a Long via putSerializable and names user 2, matching the
            // seeded records' UserId.
            args.putSerializable("USER_ID_KEY", 2L);
            View details = TestApp.open(activity, R.id.dest_field_force_details, args).requireView();
            // The member's menu is the first child of menu_fragment_container, and the Tracking
            // row is clicked there.
            RecyclerView menu = (RecyclerView) ((ViewGroup) details.findViewById(R.id.menu_fragment_container)).getChildAt(0);
            row(menu, "Tracking").performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(TrackingMapActivity.class.getName(), intent.getComponent().getClassName());

            TrackingMapActivity map = Robolectric.buildActivity(TrackingMapActivity.class, intent).setup().get();
            MapRenderer renderer = new MapRenderer();
            map.onMapReady(renderer.map);
            TestApp.waitFor(() -> renderer.markers.size() == 2);

            assertEquals(23.75, renderer.markers.get(0).getPosition().latitude, 1e-9);
            assertEquals(today + " 16:30:00", renderer.markers.get(1).getTitle());
            // MapRenderer never clears lines, so the last entry is the latest route drawn. With
            // the two seeded positions it holds 2 points.
            assertEquals(2, renderer.lines.get(renderer.lines.size() - 1).getPoints().size());
        } finally {
            // Removing by reference in finally leaves the shared store as it was, even when an
            // assertion above fails.
            positions.remove(late);
            positions.remove(early);
        }
    }

    private static JsonObject position(String time, double lat, double lng) {
        // Builds a userLocation record for user 2. For example, position(today + " 09:00:00",
        // 23.75, 90.39) yields UserId 2 with that LocationTime, Latitude and Longitude.
        return JsonParser.parseString("{\"UserId\": 2, \"LocationTime\": \"" + time + "\", \"Latitude\": " + lat
                + ", \"Longitude\": " + lng + "}").getAsJsonObject();
    }

    @Test
    public void aDayWithoutPositionsSaysSoAndDrawsNothing() throws Exception {
        HomeActivity activity = DoctorScreens.start();
        Intent intent = new Intent(activity, TrackingMapActivity.class);
        // The extras are set by hand: FIELD_FORCE_ID picks user 2 and CALENDAR_KEY picks a day the
        // test expects to have no positions.
        intent.putExtra("FIELD_FORCE_ID", 2L);
        intent.putExtra("CALENDAR_KEY", DateUtils.parseDate("2026-12-12"));

        TrackingMapActivity map = Robolectric.buildActivity(TrackingMapActivity.class, intent).setup().get();
        MapRenderer renderer = new MapRenderer();
        map.onMapReady(renderer.map);
        // The no-data message in a dialog is the screen's only visible outcome, so the wait is on
        // its text.
        TestApp.waitFor(() -> "No data found".equals(DoctorScreens.dialogMessage()));

        assertTrue(renderer.markers.isEmpty());
    }
}

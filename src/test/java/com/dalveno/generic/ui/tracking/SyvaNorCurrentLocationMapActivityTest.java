/*
 * Opens the field force list, selects its map menu action, then builds the activity from the
 * intent that action started and gives it a MapRenderer map. It waits for exactly one marker, then
 * checks that the marker's title joins a member name and a time with a colon and that its
 * longitude matches that member's last stored position.
 */
package com.dalveno.generic.ui.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import testing.TestApp;

/** Where each member of the team was last seen, from the field force list's map action. */
@RunWith(RobolectricTestRunner.class)
public class SyvaNorCurrentLocationMapActivityTest {

    @Test
    public void marksTheLastPositionOfEachTeamMember() throws Exception {
        HomeActivity activity = DoctorScreens.start();
        TestApp.open(activity, R.id.dest_field_force_list, null).onOptionsItemSelected(new RoboMenuItem(R.id.action_map));
        // getNextStartedActivity returns the intent the action tried to start. Building the
        // activity from it keeps whatever extras the list put there.
        Intent intent = shadowOf(activity).getNextStartedActivity();

        SyvaNorCurrentLocationMapActivity map =
                Robolectric.buildActivity(SyvaNorCurrentLocationMapActivity.class, intent).setup().get();
        MapRenderer renderer = new MapRenderer();
        map.onMapReady(renderer.map);
        // The markers need not exist yet when onMapReady returns, so their count is polled instead
        // of checked at once.
        TestApp.waitFor(() -> renderer.markers.size() == 1);

        assertEquals("Karim Hasan: 2026-12-11 10:00:00", renderer.markers.get(0).getTitle());
        assertEquals(90.3742, renderer.markers.get(0).getPosition().longitude, 1e-9);
    }
}

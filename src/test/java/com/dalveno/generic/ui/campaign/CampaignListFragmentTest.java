/*
 * Opens the dashboard menu, clicks the Campaign tile and checks that CampaignListFragment becomes
 * current. The rows must show the condition and offer text of the seeded campaigns, and a campaign
 * whose period has ended must have no row. The row helper returns null when no row holds the text,
 * which both the wait and the final assertNull rely on.
 */
package com.dalveno.generic.ui.campaign;

import static com.dalveno.generic.ui.doctor.DoctorScreens.holds;
import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Campaigns, from the feature tiles: the campaigns in force today with their condition and offers. */
@RunWith(RobolectricTestRunner.class)
public class CampaignListFragmentTest {

    @Test
    public void listsTheCampaignsInForceWithTheirOffers() {
        HomeActivity activity = TestApp.home().get();
        View menu = TestApp.open(activity, R.id.dest_dashboard_menu, null).requireView();
        // The tiles list is the first child of the menu container, and tiles are found by their
        // text.
        RecyclerView tiles = (RecyclerView) ((ViewGroup) menu.findViewById(R.id.menu_fragment_container)).getChildAt(0);
        row(tiles, "Campaign").performClick();
        TestApp.idle();

        assertTrue(TestApp.current(activity) instanceof CampaignListFragment);
        RecyclerView rows = TestApp.current(activity).requireView().findViewById(R.id.rv_campaigns);
        // Campaigns load asynchronously, so the test waits for the first one before reading rows.
        TestApp.waitFor(() -> row(rows, "Napa winter offer") != null);
        View napa = row(rows, "Napa winter offer");
        assertTrue(holds(napa, "Buy 100 of Napa 500mg Tablet"));
        assertTrue(holds(napa, "10 Napa 500mg Tablet free"));
        // The discount is shown as a percentage with two decimals.
        assertTrue(holds(row(rows, "Big order discount"), "2.00% off the order total"));
        // A campaign whose period has ended is not offered.
        assertNull(row(rows, "Last year's Napa offer"));
    }
}

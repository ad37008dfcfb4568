/*
 * Exercises the home screen's hub menus. Each test opens a hub from the dashboard's header menu,
 * then either reads the hub's tiles or taps one of them. It then checks the navigation
 * controller's current destination and, where that screen loads data, waits for the matching
 * backend request. tapTile finds a tile by the title of the first menu entry with the wanted
 * destination, so the entry list a test passes must come from the same builder the hub shows. The
 * returned entry lets a test inspect the arguments that tile carries. Every test starts its own
 * HomeActivity from TestApp.home().
 */
package com.dalveno.generic.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.dashboard.DashboardMenuFragment;
import com.dalveno.generic.ui.saved.SavedInfoFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model2.MenuItem2;
import app.support.DashboardMenu;
import app.support.DashboardMenu2;
import app.support.MainMenu;
import app.support.MenuBuilder;
import app.support.ReportMenu;
import testing.TestApp;

/** The hubs of the home menu, opened from the dashboard: each shows the entries the user's permissions open and opens one on a tap. */
@RunWith(RobolectricTestRunner.class)
public class MenuHubsTest {

    /** Opens a hub from the dashboard's header menu, as a user does. */
    private static Fragment openHub(HomeActivity activity, int menuItemId) {
        // The fragment TestApp.tapMenu returns is taken as the hub, and each test checks its class
        // before touching the grid.
        return TestApp.tapMenu(activity, menuItemId);
    }

    /** The titles of the hub's tiles, in order. */
    private static List<String> tiles(Fragment hub) {
        // Every hub is read through the same rv_menu id, so a hub whose layout lacks it fails here
        // on a null grid.
        RecyclerView grid = hub.requireView().findViewById(R.id.rv_menu);
        List<String> titles = new ArrayList<>();
        // Only laid-out positions have a view holder, so each position is scrolled into view and
        // the looper drained before reading. Without that, tiles below the first screen would come
        // back as null holders.
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            grid.scrollToPosition(position);
            TestApp.idle();
            titles.add(((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_view))
                    .getText().toString());
        }
        return titles;
    }

    /** Taps the hub's tile of the entry with this destination (the first such entry). */
    private static MenuItem2 tapTile(Fragment hub, List<MenuItem2> entries, int destination) {
        // The search has no bound: if no entry has the destination, entries.get throws
        // IndexOutOfBoundsException and the test fails there. With destinations [A, B, B] and B
        // wanted, entry stops at 1, so the second B entry is never tapped.
        int entry = 0;
        while (entries.get(entry).getDestinationId() != destination) entry++;
        // The tile is located by its shown title rather than by the entry's index, because a hub
        // can show fewer tiles than its builder returns. If the title is not shown, indexOf gives
        // -1 and the view-holder lookup below fails.
        int position = tiles(hub).indexOf(hub.getString(entries.get(entry).getTitleRes()));
        RecyclerView grid = hub.requireView().findViewById(R.id.rv_menu);
        grid.scrollToPosition(position);
        TestApp.idle();
        // The second idle lets the navigation the click starts finish, so a caller reading the
        // current destination sees the new screen.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
        // The builder's entry is returned, not anything read from the tile, so a caller checks the
        // arguments the menu defines for that destination.
        return entries.get(entry);
    }

    private static int currentDestination(HomeActivity activity) {
        // Compares destination ids from the navigation graph, not fragment classes.
        return TestApp.nav(activity).getCurrentDestination().getId();
    }

    @Test
    public void reportsHubOpensTheUsersOwnVisitList() {
        HomeActivity activity = TestApp.home().get();
        Context context = TestApp.context();

        Fragment hub = openHub(activity, R.id.dest_report);
        assertTrue(hub instanceof ReportFragment);
        tapTile(hub, MenuBuilder.buildMenuItems(context), R.id.dest_doctor_visit_list);

        assertEquals(R.id.dest_doctor_visit_list, currentDestination(activity));
        // The test waits until the backend has received the list request, which shows the opened
        // screen fetched its data rather than only being navigated to.
        TestApp.waitForRequest("POST pharmaws/doctorVisit/list");
    }

    @Test
    public void pendingHubOpensTheTeamsVisitsWaitingForApproval() {
        HomeActivity activity = TestApp.home().get();

        Fragment hub = openHub(activity, R.id.dest_pending);
        assertTrue(hub instanceof PendingFragment);
        // The pending hub reaches the same visit-list destination as the reports hub, so the entry
        // is taken from DashboardMenu2 to see what sets it apart.
        MenuItem2 entry = tapTile(hub, DashboardMenu2.buildMenuItems(TestApp.context()), R.id.dest_doctor_visit_list);

        // What separates this entry from the reports hub's one here is the TYPE value in its
        // bundle, which must be 5.
        assertEquals(5, entry.getBundle().getInt("TYPE"));
        assertEquals(R.id.dest_doctor_visit_list, currentDestination(activity));
        TestApp.waitForRequest("POST pharmaws/doctorVisit/list");
    }

    @Test
    public void savedDraftsHubOpensTheSavedVisits() {
        HomeActivity activity = TestApp.home().get();

        Fragment hub = openHub(activity, R.id.dest_saved_info);
        assertTrue(hub instanceof SavedInfoFragment);
        tapTile(hub, MainMenu.buildMainMenu(TestApp.context()), R.id.dest_saved_doctor_visit_list);

        assertEquals(R.id.dest_saved_doctor_visit_list, currentDestination(activity));
    }

    @Test
    public void featureTilesOpenTheWeekendRequests() {
        HomeActivity activity = TestApp.home().get();

        Fragment hub = openHub(activity, R.id.dest_dashboard_menu);
        assertTrue(hub instanceof DashboardMenuFragment);
        tapTile(hub, DashboardMenu.dashboardItems(TestApp.context()), R.id.dest_weekend_request_list);

        assertEquals(R.id.dest_weekend_request_list, currentDestination(activity));
        TestApp.waitForRequest("POST pharmaws/weekendRequest/list");
    }

    @Test
    public void hubsOfferNoTileForAScreenTheAppDoesNotHold() {
        HomeActivity activity = TestApp.home().get();

        // The features hub must show the market tile and must show none of the settings, notice or
        // training tiles.
        List<String> features = tiles(openHub(activity, R.id.dest_dashboard_menu));
        assertTrue(features.contains(activity.getString(R.string.menu_market)));
        assertFalse(features.contains(activity.getString(R.string.dashboard_menu_settings)));
        assertFalse(features.contains(activity.getString(R.string.menu_notice)));
        assertFalse(features.contains(activity.getString(R.string.menu_training)));
        // Pressing back leaves the features hub, so the second openHub starts from the dashboard
        // as the first one did.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        List<String> reports = tiles(openHub(activity, R.id.dest_report));
        // The reports hub must keep the visit list while leaving out the order list and the
        // sales-return list.
        assertTrue(reports.contains(activity.getString(R.string.doctor_visit_list)));
        assertFalse(reports.contains(activity.getString(R.string.doctor_order_menu_list)));
        assertFalse(reports.contains(activity.getString(R.string.navigation_sales_return_list)));
    }

    @Test
    public void summaryReportsOpenTheVisitSummary() {
        HomeActivity activity = TestApp.home().get();

        Fragment hub = openHub(activity, R.id.dest_report_menu);
        assertTrue(hub instanceof ReportMenuFragment);
        tapTile(hub, ReportMenu.reportItems(TestApp.context()), R.id.dest_doctor_visit_summary);

        assertEquals(R.id.dest_doctor_visit_summary, currentDestination(activity));
        TestApp.waitForRequest("pharmaws/doctorVisit/summaryBy");
    }
}

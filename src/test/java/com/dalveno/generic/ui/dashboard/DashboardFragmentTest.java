/*
 * Tests the dashboard's entry points: its shortcut grid, the quick-action bottom sheet, Today's
 * Task counters and the team order card. tap() maps an entry's destination to its grid position,
 * taps that tile and returns the entry. Tests that count things first add a user of their own to
 * the backend and sign in as that user, so records posted by other tests in the same JVM do not
 * change the counts.
 */
package com.dalveno.generic.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model2.MenuItem2;
import com.dalveno.generic.workmanager.DashboardApiWorker;
import app.support.DashboardMenuFactory;
import backend.Json;
import dashboard.DashboardBottomSheet;
import dashboard.MenuItemFactory;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /** Taps the tile of the first entry with this destination in a grid built from these entries. */
    private static MenuItem2 tap(RecyclerView grid, List<MenuItem2> entries, int destination) {
        // Linear search for the first entry with this destination. If none has it, get throws
        // IndexOutOfBoundsException.
        int position = 0;
        while (entries.get(position).getDestinationId() != destination) position++;
        // Position in entries equals position in the adapter only when the sizes agree, which this
        // assertion checks.
        assertEquals(entries.size(), grid.getAdapter().getItemCount());
        // Scrolling first makes the grid bind that position. Without it,
        // findViewHolderForAdapterPosition can return null for an off-screen tile.
        grid.scrollToPosition(position);
        TestApp.idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
        return entries.get(position);
    }

    @Test
    public void homeOpensOnTheDashboardAndItsShortcutOpensTheCustomers() throws Exception {
        // home() with no user id signs in seeded user 1, as the name assertion shows.
        HomeActivity activity = TestApp.home().get();

        DashboardFragment dashboard = (DashboardFragment) TestApp.current(activity);
        TextView name = dashboard.requireView().findViewById(R.id.tv_name);
        assertEquals(TestApp.seededUser(1).getName(), name.getText().toString());
        // The dashboard schedules its counters worker once.
        assertEquals(1, androidx.work.WorkManager.getInstance(TestApp.context()).getWorkInfosForUniqueWork("dashboard_api").get().size());
        RecyclerView grid = dashboard.requireView().findViewById(R.id.rv_menu);
        tap(grid, DashboardMenuFactory.getDashboardMenuItems(TestApp.context()), R.id.dest_customer_list);

        assertEquals(R.id.dest_customer_list, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void quickActionSheetStartsANewVisitFromTheDoctorList() {
        HomeActivity activity = TestApp.home().get();

        TestApp.tapMenu(activity, R.id.action_quick);
        // The quick-action sheet is built from MenuItemFactory's entries, so the same list gives
        // tap() its positions.
        MenuItem2 entry = tap(sheetActions(activity), MenuItemFactory.createMenuItems(TestApp.context()), R.id.dest_doctor_list);

        // The doctor list entry carries TYPE 7 in its bundle.
        assertEquals(7, entry.getBundle().getInt("TYPE"));
        // Tapping an entry dismisses the sheet, so it is no longer found by its tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dashboard_bottom_sheet"));
        assertEquals(R.id.dest_doctor_list, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void quickActionsPrescriptionTileOpensThePrescriptionHubWithAllFilesAccess() {
        HomeActivity activity = TestApp.home().get();

        TestApp.tapMenu(activity, R.id.action_quick);
        tap(sheetActions(activity), MenuItemFactory.createMenuItems(TestApp.context()), R.id.dest_prescription_option);

        // the host grants all-files access (its app ops allow it), so no settings screen is asked for
        assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(TestApp.current(activity) instanceof com.dalveno.generic.ui.prescription.PrescriptionOptionFragment);
    }

    private static RecyclerView sheetActions(HomeActivity activity) {
        return ((DashboardBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("dashboard_bottom_sheet"))
                .requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void todaysTaskShowsTheVisitsPrescriptionsAndOrdersOfToday() {
        // A user of their own, so that what other tests post does not count here.
        JsonObject user = TestApp.backend().store("pharmaws").find("user", 2).deepCopy();
        long userId = TestApp.backend().store("pharmaws").add("user", user);
        JsonObject visit = new JsonObject();
        // The visit and the order below belong to the new user, so each count on Today's Task
        // comes out as exactly 1.
        visit.add("User", Json.obj(null, "Id", userId));
        visit.add("Doctor", Json.obj(null, "Id", 5));
        TestApp.backend().store("pharmaws").add("doctorVisit", visit);
        JsonObject order = new JsonObject();
        order.add("User", Json.obj(null, "Id", userId));
        order.addProperty("TotalAmount", 1500.5);
        TestApp.backend().store("pharmaws").add("order", order);
        HomeActivity activity = TestApp.home(userId).get();

        View dashboard = TestApp.current(activity).requireView();
        dashboard.findViewById(R.id.btn_todays_task).performClick();
        TestApp.idle();
        TodaysTaskFragment todaysTask = (TodaysTaskFragment) TestApp.current(activity);
        TextView visits = todaysTask.requireView().findViewById(R.id.tv_doctor_visit_count);
        TextView amount = todaysTask.requireView().findViewById(R.id.tv_order_amount);
        // The counts load asynchronously, so the test waits until the visit count's text is no
        // longer empty before reading any label.
        TestApp.waitFor(() -> visits.getText().length() > 0);

        assertEquals("Doctor Visit: 1", visits.getText().toString());
        assertEquals("Prescription: 0", ((TextView) todaysTask.requireView().findViewById(R.id.tv_prescription_count)).getText().toString());
        assertEquals("Order: 1", ((TextView) todaysTask.requireView().findViewById(R.id.tv_order_count)).getText().toString());
        // Only the ending is checked, because the label before the amount is left free.
        assertTrue(amount.getText().toString().endsWith("1500.5"));
    }

    @Test
    public void teamOrderCardCountsTheDmsOrdersOfTheTeam() {
        // A manager and a team member of their own, so that what other tests post does not count here.
        backend.Backend.Store users = TestApp.backend().store("pharmaws");
        // The manager is a copy of user 1, and the member is a copy of user 2 whose SupervisorId
        // is the manager's new id.
        long manager = users.add("user", users.find("user", 1).deepCopy());
        JsonObject member = users.find("user", 2).deepCopy();
        member.addProperty("SupervisorId", manager);
        JsonObject order = new JsonObject();
        // The order is created by the member and stored in the "dms" store, not in "pharmaws".
        order.add("createdBy", Json.obj(null, "id", users.add("user", member)));
        order.addProperty("totalAmount", 750.0);
        TestApp.backend().store("dms").add("order", order);
        HomeActivity activity = TestApp.home(manager).get();

        // The counters worker the dashboard schedules, run as WorkManager runs it.
        new DashboardApiWorker(activity, new androidx.work.WorkerParameters(java.util.UUID.randomUUID(), androidx.work.Data.EMPTY,
                java.util.Collections.emptyList(), new androidx.work.WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null,
                androidx.work.WorkerFactory.getDefaultWorkerFactory(), null, null)).doWork();
        View card = TestApp.current(activity).requireView().findViewById(R.id.ll_order_count);
        // The card shows one team order, and its amount of 750.0 is shown as "750".
        TestApp.waitFor(() -> "1".equals(((TextView) card.findViewById(R.id.tv_count)).getText().toString()));
        assertEquals("750", ((TextView) card.findViewById(R.id.tv_amount)).getText().toString());
    }
}

/*
 * Opens prescription screens through HomeActivity with TYPE and DOCTOR_ID arguments and checks
 * what they show for the seeded prescriptions. listOf waits until the current fragment is a
 * PrescriptionListFragment with exactly the expected row count, and rowText reads a bound row's
 * doctor name. Details tests click a row and check the status text, the approve button and the
 * stored record through TestApp.stored. Summary tests seed records that are captured now and read
 * the tab fragments found among the summary's child fragments.
 */
package com.dalveno.generic.ui.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

import app.prescription.MarketRxCalendarFragment;
import app.prescription.ProductRxSummaryFragment;
import android.view.ViewGroup;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Prescription hub, lists, details and approval against the stand-in (seed prescriptions.json: 7001 and 7003 by the team member, 7002 the manager's own; newest first). */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionJobsTest {

    /**
     * Scrolling and then idling binds the view holder at the position; otherwise
     * findViewHolderForAdapterPosition returns null.
     */
    private static String rowText(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestApp.idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_doctor_name))
                .getText().toString();
    }

    /**
     * The wait ends only when the destination is the list and its count matches exactly, so
     * navigating and checking the filter's size happen in one step.
     */
    private static RecyclerView listOf(HomeActivity activity, int rows) {
        TestApp.waitFor(() -> TestApp.current(activity) instanceof PrescriptionListFragment
                && ((RecyclerView) TestApp.current(activity).requireView().findViewById(R.id.rv_prescription))
                        .getAdapter().getItemCount() == rows);
        return TestApp.current(activity).requireView().findViewById(R.id.rv_prescription);
    }

    @Test
    public void hubOpensTheTeamListWithTheTeamsPrescriptionsOnly() {
        HomeActivity activity = TestApp.home().get();
        Fragment hub = TestApp.open(activity, R.id.dest_prescription_option, null);
        RecyclerView menu = hub.requireView().findViewById(R.id.rv_menu);
        // The hub offers three entries, and position 2 is the team list, checked by its label
        // before the click.
        assertEquals(3, menu.getAdapter().getItemCount());
        View team = menu.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(hub.getString(R.string.prescription_menu_team_list),
                ((TextView) team.findViewById(R.id.text_view)).getText().toString());
        team.performClick();

        // Only the two prescriptions of the team member are listed, newest first; the manager's
        // own is left out.
        RecyclerView list = listOf(activity, 2);
        assertEquals("Dr. Mahbubur Rahman", rowText(list, 0));
        assertEquals("Dr. Abdul Karim", rowText(list, 1));
    }

    @Test
    public void doctorsListShowsThatDoctorsPrescriptionsOnly() {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        // TYPE 1 with a doctor id narrows the list to that doctor, who has one seeded
        // prescription.
        args.putLong("DOCTOR_ID", 502);
        TestApp.open(activity, R.id.dest_prescription_list, args);

        RecyclerView list = listOf(activity, 1);
        assertEquals("Dr. Fatema Begum", rowText(list, 0));
    }

    @Test
    public void managerApprovesTheTeamMembersPrescriptionFromItsDetails() {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 4);
        TestApp.open(activity, R.id.dest_prescription_list, args);
        RecyclerView list = listOf(activity, 2);
        assertEquals("Dr. Abdul Karim", rowText(list, 1));
        // Row 1 is the older team prescription, 7001, the record checked after approval.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        assertEquals(R.id.dest_prescription_details, TestApp.nav(activity).getCurrentDestination().getId());
        View details = TestApp.current(activity).requireView();
        // Waiting for the approve button makes sure the details have loaded.
        TestApp.waitFor(() -> details.findViewById(R.id.btn_approve).getVisibility() == View.VISIBLE);
        assertEquals("Pending", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());

        details.findViewById(R.id.btn_approve).performClick();
        TestApp.waitFor(() -> "approved".equals(((TextView) details.findViewById(R.id.tv_status)).getText().toString()));
        // The approval is written to record 7001 in the store's "prescription" collection.
        assertTrue(backend.Json.get(TestApp.stored("pharmaws", "prescription", 7001), "IsApproved").getAsBoolean());
        // Once the prescription is approved, the button hides, so no second approval can start
        // from this screen.
        assertEquals(View.GONE, details.findViewById(R.id.btn_approve).getVisibility());
    }

    @Test
    public void makerCannotApproveTheirOwnPrescription() {
        // Runs as user 2, the maker of 7001 and 7003; the default list shows those two with 7003
        // first.
        HomeActivity activity = TestApp.home(2).get();
        TestApp.open(activity, R.id.dest_prescription_list, null);
        RecyclerView list = listOf(activity, 2);
        assertEquals("Dr. Mahbubur Rahman", rowText(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();
        View details = TestApp.current(activity).requireView();
        // Waiting for the details request makes sure the status read next comes from the loaded
        // record.
        TestApp.waitForRequest("GET pharmaws/prescription/7003");
        TestApp.waitFor(() -> "Pending".equals(((TextView) details.findViewById(R.id.tv_status)).getText().toString()));
        // The maker sees the pending prescription but no approve button.
        assertEquals(View.GONE, details.findViewById(R.id.btn_approve).getVisibility());
    }

    /** The rows (name, count) a summary tab shows in its container. */
    private static String rows(Fragment tab) {
        // Each child of the container is one row, written as "name=count;". A row without tv_name
        // gives an empty name, and every row must have tv_count.
        ViewGroup container = tab.requireView().findViewById(R.id.container);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView name = container.getChildAt(i).findViewById(R.id.tv_name);
            TextView count = container.getChildAt(i).findViewById(R.id.tv_count);
            out.append(name != null ? name.getText() : "").append('=').append(count.getText()).append(';');
        }
        return out.toString();
    }

    private static <T extends Fragment> T tab(Fragment summary, Class<T> type) {
        // Finds the tab by class among the summary's child fragments. The AssertionError names the
        // class when the tab is not attached.
        for (Fragment f : summary.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void summaryCountsTodaysApprovedPrescriptionsByMarketAndProduct() {
        // CapturedAt is set to now, so both records count as today's; Locale.US keeps the digits
        // plain.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // An approved prescription by user 99 at market 12 with two products.
        TestApp.backend().store("pharmaws").add("prescription", JsonParser.parseString("{\"CapturedAt\": \"" + now
                + "\", \"IsApproved\": true, \"User\": {\"Id\": 99}, \"Doctor\": {\"Id\": 504, \"Name\": \"Dr. Nasrin Akter\"},"
                + " \"Market\": {\"Id\": 12}, \"PrescriptionType\": {\"Id\": 2, \"Name\": \"Repeat Prescription\"},"
                + " \"DetailList\": [{\"Product\": {\"Id\": 102, \"Name\": \"Napa Extra Tablet\"}},"
                + " {\"Product\": {\"Id\": 103, \"Name\": \"Seclo 20mg Capsule\"}}]}").getAsJsonObject());
        // The same user, doctor and market, but with no IsApproved. The counts below leave it out:
        // product 102 is counted once.
        TestApp.backend().store("pharmaws").add("prescription", JsonParser.parseString("{\"CapturedAt\": \"" + now
                + "\", \"User\": {\"Id\": 99}, \"Doctor\": {\"Id\": 504}, \"Market\": {\"Id\": 12},"
                + " \"DetailList\": [{\"Product\": {\"Id\": 102}}]}").getAsJsonObject());
        HomeActivity activity = TestApp.home().get();
        Fragment summary = TestApp.open(activity, R.id.dest_prescription_summary, null);

        MarketRxCalendarFragment markets = tab(summary, MarketRxCalendarFragment.class);
        // One approved prescription for the market, plus a total row.
        TestApp.waitFor(() -> rows(markets).equals("Gulshan=1;Total=1;"));
        ViewGroup marketRows = markets.requireView().findViewById(R.id.container);
        // The first market row labels its market level.
        assertEquals("Territory", ((TextView) marketRows.getChildAt(0).findViewById(R.id.tv_market_level)).getText().toString());
        ProductRxSummaryFragment products = tab(summary, ProductRxSummaryFragment.class);
        // The products tab's view may not exist yet, so it is checked before the rows are read.
        // Each approved product is counted once, and the total is 2.
        TestApp.waitFor(() -> products.getView() != null
                && rows(products).equals("Napa Extra Tablet=1;Seclo 20mg Capsule=1;Total=2;"));
    }

    @Test
    public void savedHubListsThePrescriptionDraftsOnTheDevice() {
        HomeActivity activity = TestApp.home().get();
        app.db.model.Patient draft = new app.db.model.Patient();
        draft.setDoctorId(502L);
        // Keeps a draft on the device through ReminderRepository as a Patient with only a doctor
        // id.
        app.repository.ReminderRepository.getInstance(((com.dalveno.generic.DalveNoApplication) TestApp.context())
                .getDatabase()).saveReminder(draft);
        Fragment hub = TestApp.open(activity, R.id.dest_saved_info, null);
        RecyclerView menu = hub.requireView().findViewById(R.id.rv_menu);
        // The hub row with the prescription list's label opens the list of drafts.
        com.dalveno.generic.ui.doctor.DoctorScreens.row(menu, activity.getString(R.string.prescription_menu_list)).performClick();
        TestApp.idle();

        assertTrue(TestApp.current(activity) instanceof PrescriptionSavedListFragment);
        RecyclerView grid = TestApp.current(activity).requireView().findViewById(R.id.rv_saved_prescription);
        // The one draft saved above is listed.
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }
}

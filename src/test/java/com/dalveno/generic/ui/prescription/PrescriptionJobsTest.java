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

/** Prescription hub, lists, details and approval against the stand-in (seed h.json: 7001 and 7003 by the team member, 7002 the manager's own; newest first). */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionJobsTest {

    private static String rowText(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestApp.idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_doctor_name))
                .getText().toString();
    }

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
        assertEquals(3, menu.getAdapter().getItemCount());
        View team = menu.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(hub.getString(R.string.prescription_menu_team_list),
                ((TextView) team.findViewById(R.id.text_view)).getText().toString());
        team.performClick();

        RecyclerView list = listOf(activity, 2);
        assertEquals("Dr. Mahbubur Rahman", rowText(list, 0));
        assertEquals("Dr. Abdul Karim", rowText(list, 1));
    }

    @Test
    public void doctorsListShowsThatDoctorsPrescriptionsOnly() {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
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
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        assertEquals(R.id.dest_prescription_details, TestApp.nav(activity).getCurrentDestination().getId());
        View details = TestApp.current(activity).requireView();
        TestApp.waitFor(() -> details.findViewById(R.id.btn_approve).getVisibility() == View.VISIBLE);
        assertEquals("Pending", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());

        details.findViewById(R.id.btn_approve).performClick();
        TestApp.waitFor(() -> "approved".equals(((TextView) details.findViewById(R.id.tv_status)).getText().toString()));
        assertTrue(backend.Json.get(TestApp.stored("pharmaws", "prescription", 7001), "IsApproved").getAsBoolean());
        assertEquals(View.GONE, details.findViewById(R.id.btn_approve).getVisibility());
    }

    @Test
    public void makerCannotApproveTheirOwnPrescription() {
        HomeActivity activity = TestApp.home(2).get();
        TestApp.open(activity, R.id.dest_prescription_list, null);
        RecyclerView list = listOf(activity, 2);
        assertEquals("Dr. Mahbubur Rahman", rowText(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();
        View details = TestApp.current(activity).requireView();
        TestApp.waitForRequest("GET pharmaws/prescription/7003");
        TestApp.waitFor(() -> "Pending".equals(((TextView) details.findViewById(R.id.tv_status)).getText().toString()));
        assertEquals(View.GONE, details.findViewById(R.id.btn_approve).getVisibility());
    }
}

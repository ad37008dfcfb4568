/*
 * Checks the doctor list in two ways. A refresh downloads the full doctor list and shows only
 * approved doctors. The waiting-for-approval view, chosen through the filter dialog, gathers
 * doctors across more than one page. The second test adds 101 doctors to the pharmaws store and
 * removes them in a finally block, matched by their code prefix, so other tests see the seeded
 * data.
 */
package com.dalveno.generic.ui.doctor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The doctor list. */
@RunWith(RobolectricTestRunner.class)
public class DoctorListFragmentTest {

    @Test
    public void refreshDownloadsTheDoctorBookAndListsTheApprovedDoctors() throws Exception {
        HomeActivity activity = start();
        View list = TestApp.open(activity, R.id.dest_doctor_list, null).requireView();

        list.findViewById(R.id.btn_refresh).performClick();

        // The full sync request must be sent before any rows can appear.
        TestApp.waitForRequest("GET pharmaws/doctor/list/full-sync");
        RecyclerView rows = list.findViewById(R.id.rv_doctors);
        TestApp.waitFor(() -> row(rows, "Dr. Abdul Karim") != null);
        assertNotNull(row(rows, "Dr. Nasrin Akter"));
        // The doctor still waiting for approval is not among the approved ones.
        assertNull(row(rows, "Dr. Faruk Ahmed"));
    }

    @Test
    public void switchingToWaitingForApprovalListsTheDoctorsOfEveryPage() throws Exception {
        HomeActivity activity = start();
        // with the seeded Dr. Faruk Ahmed, more than a page (100) of doctors wait for approval
        Backend.Store store = TestApp.backend().store("pharmaws");
        // The 101 added doctors plus the seeded waiting one make 102, more than one page of 100.
        for (int i = 1; i <= 101; i++) {
            store.add("doctor", Json.obj(store, "Code", "DR-W" + i, "Name", "Dr. Waiting " + i, "CanApprove", true));
        }
        try {
            View list = TestApp.open(activity, R.id.dest_doctor_list, null).requireView();
            RecyclerView rows = list.findViewById(R.id.rv_doctors);

            shadowOf(activity).clickMenuItem(R.id.action_filter);
            TestApp.idle();
            DialogFragment filter = (DialogFragment) TestApp.current(activity).getChildFragmentManager().findFragmentByTag("filter");
            ((AlertDialog) filter.requireDialog()).getListView().performItemClick(null, 2, 2);
            TestApp.idle();

            TestApp.waitFor(() -> {
                // Rows are bound only near the visible area, so each poll scrolls to the current
                // last item. As further pages arrive, the last position moves and the wait goes on
                // until the 101st added doctor is bound.
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                return row(rows, "Dr. Waiting 101") != null;
            });
            // Back at the top, the seeded doctor and the first added one show that the first page
            // is still listed.
            rows.scrollToPosition(0);
            assertNotNull(row(rows, "Dr. Faruk Ahmed"));
            assertNotNull(row(rows, "Dr. Waiting 1"));
        } finally {
            // The removal holds the store's lock, so it cannot interleave with other code that
            // synchronizes on the same store.
            synchronized (store) {
                // String.valueOf turns a missing code into "null", which never starts with the
                // prefix, so such records are kept.
                store.records("doctor").removeIf(d -> String.valueOf(Json.getString(d, "code")).startsWith("DR-W"));
            }
        }
    }
}

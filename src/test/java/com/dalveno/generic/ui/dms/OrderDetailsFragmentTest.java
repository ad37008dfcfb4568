/*
 * Opens a DMS order from the DMS order list and acts on it from its details screen. Each test
 * creates a pending order through OrderListFragmentTest.dmsOrder and opens it with openDetails. It
 * then taps reject or approve and reads the new status back from the "dms" store.
 */
package com.dalveno.generic.ui.dms;

import static com.dalveno.generic.ui.order.OrderScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderScreens;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** A DMS order's details and its approval, opened from the DMS order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsFragmentTest {

    /** Opens the order that shows the chemist's name from the DMS order list, and returns the details screen. */
    private static View openDetails(HomeActivity activity, String chemist) {
        // An empty Bundle is passed rather than null, so the list opens with no arguments set.
        View list = TestApp.open(activity, R.id.dest_dms_order_list, new Bundle()).requireView();
        RecyclerView rows = list.findViewById(R.id.rv_orders);
        TestApp.waitFor(() -> find(rows, chemist) != null);
        // find returns the text view that holds the chemist's name, so the loop climbs its parents
        // until it reaches the direct child of the RecyclerView; the click must land on that row
        // view.
        View row = (View) find(rows, chemist).getParent();
        while (row.getParent() != rows) row = (View) row.getParent();
        row.performClick();
        TestApp.idle();
        // The details fragment replaces the list as the current destination, so its view is taken
        // from TestApp.current after idle.
        View details = TestApp.current(activity).requireView();
        // Waiting for the order line ensures the details have loaded before any button is tapped.
        TestApp.waitFor(() -> find(details, "Fexo 120mg Tablet x 3") != null);
        return details;
    }

    @Test
    public void aPendingOrderOpenedFromTheListIsRejected() throws Exception {
        HomeActivity activity = OrderScreens.start();
        long id = OrderListFragmentTest.dmsOrder("Reject Pharmacy", "PENDING");
        View details = openDetails(activity, "Reject Pharmacy");
        details.findViewById(R.id.btn_reject).performClick();

        TestApp.waitFor(() -> "Rejected successfully".equals(com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage()));
        assertEquals("REJECTED", Json.getString(TestApp.backend().store("dms").find("dmsOrder", id), "status"));
        // After the reject, the details screen still shows the order total of 30.00.
        assertEquals("30.00", ((android.widget.TextView) details.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void theScreenTurnedWhileTheServerDecidesShowsNoError() throws Exception {
        HomeActivity activity = OrderScreens.start();
        long id = OrderListFragmentTest.dmsOrder("Turned Pharmacy", "PENDING");
        openDetails(activity, "Turned Pharmacy").findViewById(R.id.btn_approve).performClick();
        // The activity is recreated straight after the approve tap, while the server may still be
        // deciding.
        activity.recreate();

        TestApp.waitForProgressHidden();
        // The approval still reaches the store, and no dialog is left to report an error from the
        // destroyed screen.
        assertEquals("APPROVED", Json.getString(TestApp.backend().store("dms").find("dmsOrder", id), "status"));
        assertNull(com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage());
    }
}

/*
 * Checks that the DMS order list opened with TYPE 5 shows only pending orders. Two orders are
 * seeded directly into the backend store, one pending and one approved, and after the list request
 * only the pending chemist appears. dmsOrder() is shared with the order details test to seed such
 * records.
 */
package com.dalveno.generic.ui.dms;

import static com.dalveno.generic.ui.order.OrderScreens.find;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The DMS order list: the orders waiting for approval, not those already decided. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    /**
     * Builds an order record for chemist 701 in market 10 with one line of 3 units at 10.0 (total
     * 30.0), using the given chemist name and status, and returns the id the store assigns. Both
     * strings are put into the JSON text as they are, so callers pass values without quotes.
     */
    static long dmsOrder(String chemist, String status) {
        return TestApp.backend().store("dms").add("dmsOrder", JsonParser.parseString("{\"chemistId\": 701, \"marketId\": 10,"
                + " \"chemist\": {\"id\": 701, \"name\": \"" + chemist + "\"}, \"user\": {\"id\": 2, \"name\": \"Karim Hasan\"},"
                + " \"status\": \"" + status + "\", \"createdAt\": \"2026-12-03 10:00:00\", \"netPayable\": 30.0,"
                + " \"lineItems\": [{\"product\": {\"id\": 104, \"name\": \"Fexo 120mg Tablet\"}, \"quantity\": 3,"
                + " \"unitPrice\": 10.0, \"totalAmount\": 30.0}]}").getAsJsonObject());
    }

    @Test
    public void pendingListShowsTheOrdersWaitingForApproval() throws Exception {
        HomeActivity activity = OrderScreens.start();
        dmsOrder("Waiting Pharmacy", "PENDING");
        dmsOrder("Approved Pharmacy", "APPROVED");

        Bundle args = new Bundle();
        args.putInt("TYPE", 5);
        View list = TestApp.open(activity, R.id.dest_dms_order_list, args).requireView();
        TestApp.waitForRequest("POST dms/api/v1/order/list");
        RecyclerView rows = list.findViewById(R.id.rv_orders);
        TestApp.waitFor(() -> find(rows, "Waiting Pharmacy") != null);

        // This is checked only after the pending row has appeared, so an absent approved row means
        // it was left out, not that the list was still loading.
        assertNull(find(rows, "Approved Pharmacy"));
    }
}

/*
 * Checks that the order list opened with TYPE 2 shows only orders whose createdBy is the signed-in
 * user. It seeds one order by user 1 and one by user 2 in the "dms" store. It waits for the list
 * request to go out and for the own order's row to appear. The total is formatted with two
 * decimals: 42.5 is shown as "42.50".
 */
package com.dalveno.generic.ui.order;

import static com.dalveno.generic.ui.order.OrderScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The secondary order list: the user's own orders, not those of the team. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    @Test
    public void ownListShowsTheOrdersTheUserMade() throws Exception {
        HomeActivity activity = OrderScreens.start();
        Backend.Store store = TestApp.backend().store("dms");
        store.add("order", JsonParser.parseString("{\"chemist\": {\"id\": 701, \"name\": \"Own Order Pharmacy\"},"
                + " \"createdBy\": {\"id\": 1, \"name\": \"Area Manager\"}, \"createdAt\": \"2026-12-01 10:00:00\","
                + " \"totalAmount\": 42.5}").getAsJsonObject());
        store.add("order", JsonParser.parseString("{\"chemist\": {\"id\": 702, \"name\": \"Team Order Pharmacy\"},"
                + " \"createdBy\": {\"id\": 2, \"name\": \"Team Member\"}, \"createdAt\": \"2026-12-01 11:00:00\","
                + " \"totalAmount\": 10.0}").getAsJsonObject());

        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        View list = TestApp.open(activity, R.id.dest_order_list, args).requireView();
        // Waits for the list request before searching rows, so the absence check below runs on the
        // server's answer and not on an empty list.
        TestApp.waitForRequest("POST dms/order/list");
        RecyclerView rows = list.findViewById(R.id.rv_orders);
        TestApp.waitFor(() -> find(rows, "Own Order Pharmacy") != null);

        // The team member's order must be filtered out even though it is in the same store.
        assertNull(find(rows, "Team Order Pharmacy"));
        View row = (View) find(rows, "Own Order Pharmacy").getParent();
        assertEquals("42.50", ((android.widget.TextView) row.findViewById(R.id.tv_total)).getText().toString());
    }
}

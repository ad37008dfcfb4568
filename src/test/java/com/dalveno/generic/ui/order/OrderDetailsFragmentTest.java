/*
 * Tests approval of a secondary order in the "dms" store, with the order reached from the list
 * opened with TYPE 5. pendingOrder seeds an order without an isApproved flag and returns the id
 * the store gave it. openFromPendingList opens the list, clicks the row and waits until the
 * details show the product line. One test approves and checks the stored flag. The other flips the
 * flag behind the screen's back and checks that the approve request changes nothing.
 */
package com.dalveno.generic.ui.order;

import static com.dalveno.generic.ui.order.OrderScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/** A secondary order's details and its approval, reached from the list of orders waiting for approval. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsFragmentTest {

    /**
     * Total 12.0 is two units at 6.0. The details screen shows it as "12.00".
     */
    private static long pendingOrder(String chemist) {
        return TestApp.backend().store("dms").add("order", JsonParser.parseString("{\"chemist\": {\"id\": 702, \"name\": \""
                + chemist + "\"}, \"createdBy\": {\"id\": 2, \"name\": \"Team Member\"}, \"createdAt\": \"2026-12-02 09:00:00\","
                + " \"totalAmount\": 12.0, \"detailList\": [{\"product\": {\"id\": 103, \"name\": \"Seclo 20mg Capsule\"},"
                + " \"quantity\": 2, \"price\": 6.0}]}").getAsJsonObject());
    }

    /** Opens the list of orders waiting for approval and the order of the chemist from it. */
    private static View openFromPendingList(HomeActivity activity, String chemist) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 5);
        View list = TestApp.open(activity, R.id.dest_order_list, args).requireView();
        RecyclerView rows = list.findViewById(R.id.rv_orders);
        TestApp.waitFor(() -> find(rows, chemist) != null);
        ((View) find(rows, chemist).getParent()).performClick();
        TestApp.idle();
        View details = TestApp.current(activity).requireView();
        // The details load asynchronously, so the product line "name x quantity" marks that they
        // are ready.
        TestApp.waitFor(() -> find(details, "Seclo 20mg Capsule x 2") != null);
        return details;
    }

    @Test
    public void aPendingOrderIsApproved() throws Exception {
        HomeActivity activity = OrderScreens.start();
        long id = pendingOrder("Approval Pharmacy");
        View details = openFromPendingList(activity, "Approval Pharmacy");
        assertNotNull(find(details, "12.00"));

        details.findViewById(R.id.btn_approve).performClick();
        // Waits until the flag exists at all, since a pending order stores none, then checks its
        // value.
        TestApp.waitFor(() -> Json.get(TestApp.backend().store("dms").find("order", id), "isApproved") != null);
        assertTrue(Json.get(TestApp.backend().store("dms").find("order", id), "isApproved").getAsBoolean());
    }

    @Test
    public void anOrderDecidedMeanwhileIsNotApproved() throws Exception {
        HomeActivity activity = OrderScreens.start();
        long id = pendingOrder("Decided Pharmacy");
        View details = openFromPendingList(activity, "Decided Pharmacy");
        Backend.Store store = TestApp.backend().store("dms");
        // Changed under the store's lock, which OrderScreens.stored also takes, so a backend
        // thread never sees a half-written record. The screen still shows the order as pending.
        synchronized (store) {
            JsonObject order = store.find("order", id);
            Json.put(order, "isApproved", new JsonPrimitive(false), store);
        }

        details.findViewById(R.id.btn_approve).performClick();
        // The request still goes out; the assertions check that the server kept the earlier false
        // decision.
        TestApp.waitForRequest("POST dms/order/approve");
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(Json.get(store.find("order", id), "isApproved").getAsBoolean());
        // The approve button stays visible because the approval did not take effect.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_approve).getVisibility());
    }
}

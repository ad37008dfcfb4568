/*
 * Checks the order summary report against orders seeded in the "dms" store with timestamps of now.
 * The first test opens TYPE 0 and expects the per-chemist and per-product totals built from the
 * aggregated request. The second test opens TYPE 1, switches to the second tab and expects the
 * order list to drop an order from two months back.
 */
package com.dalveno.generic.ui.order;

import static com.dalveno.generic.ui.order.OrderScreens.find;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import backend.Backend;
import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The order summary report: this month's orders summed per chemist and per product. */
@RunWith(RobolectricTestRunner.class)
public class OrderSummaryFragmentTest {

    private static void order(long chemistId, String chemist, double quantity, double amount) {
        // Locale.US keeps the digits ASCII, so the timestamp is in the form the server parses.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        Backend.Store store = TestApp.backend().store("dms");
        // quantity and amount are concatenated as doubles, e.g. 2.0, into the JSON text.
        store.add("order", JsonParser.parseString("{\"createdAt\": \"" + today + "\", \"chemist\": {\"id\": " + chemistId
                + ", \"name\": \"" + chemist + "\"}, \"totalAmount\": " + amount + ", \"detailList\": [{\"product\":"
                + " {\"id\": 105, \"name\": \"Maxpro 20mg Tablet\"}, \"quantity\": " + quantity + ", \"amount\": " + amount
                + "}]}").getAsJsonObject());
    }

    @Test
    public void summaryAddsUpTheOrdersPerChemistAndPerProduct() throws Exception {
        HomeActivity activity = OrderScreens.start();
        order(9101, "Summary Pharmacy", 2, 12.0);
        order(9101, "Summary Pharmacy", 3, 18.0);

        Bundle args = new Bundle();
        args.putInt("TYPE", 0);
        View screen = TestApp.open(activity, R.id.dest_order_summary, args).requireView();
        TestApp.waitForRequest("POST dms/order/aggregatedOrderByChemist");
        // Two orders for one chemist: 2 orders worth 12.0 + 18.0 = 30.00. For the product line,
        // quantity 2 + 3 = 5 and amount 30.00.
        TestApp.waitFor(() -> find(screen, "Summary Pharmacy: 2, 30.00") != null);
        TestApp.waitFor(() -> find(screen, "Maxpro 20mg Tablet: 5, 30.00") != null);
    }

    @Test
    public void orderAmountListHoldsOnlyTheOrdersOfThePeriod() throws Exception {
        HomeActivity activity = OrderScreens.start();
        Backend.Store store = TestApp.backend().store("dms");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar earlier = Calendar.getInstance();
        // Two months back is outside the current month, even across a year boundary, because
        // Calendar rolls the year.
        earlier.add(Calendar.MONTH, -2);
        store.add("order", Json.obj(store, "CreatedAt", format.format(new Date()), "CreatedBy", Json.obj(store, "Id", 1),
                "Chemist", Json.obj(store, "Id", 9102, "Name", "This Month Pharmacy"), "TotalAmount", 40.0));
        store.add("order", Json.obj(store, "CreatedAt", format.format(earlier.getTime()), "CreatedBy", Json.obj(store, "Id", 1),
                "Chemist", Json.obj(store, "Id", 9103, "Name", "Earlier Pharmacy"), "TotalAmount", 60.0));

        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        View screen = TestApp.open(activity, R.id.dest_order_summary, args).requireView();
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestApp.waitForRequest("POST dms/order/list");
        TestApp.waitFor(() -> find(screen, "This Month Pharmacy: ") != null);
        // Checked after the current month's order has appeared, so its absence reflects the loaded
        // data.
        assertNull("an order of two months ago is listed", find(screen, "Earlier Pharmacy: "));
    }
}

package com.dalveno.generic.ui.order;

import static com.dalveno.generic.ui.order.OrderScreens.find;
import android.os.Bundle;
import android.view.View;

import backend.Backend;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The order summary report (I5): this month's orders summed per chemist and per product. */
@RunWith(RobolectricTestRunner.class)
public class OrderSummaryFragmentTest {

    private static void order(long chemistId, String chemist, double quantity, double amount) {
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        Backend.Store store = TestApp.backend().store("dms");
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
        TestApp.waitFor(() -> find(screen, "Summary Pharmacy: 2, 30.00") != null);
        TestApp.waitFor(() -> find(screen, "Maxpro 20mg Tablet: 5, 30.00") != null);
    }
}

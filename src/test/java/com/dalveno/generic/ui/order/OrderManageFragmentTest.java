/*
 * Runs the chemist order screen end to end: it opens with TYPE 1 for chemist 701, adds a product
 * through the picker dialog, prices the order with preview and then submits it. open() waits first
 * for the chemist name, then for the view model's product list, because the picker offers only
 * what that list holds. The submit is checked by a new last record in the "dms" store. A second
 * test checks that an empty order adds nothing.
 */
package com.dalveno.generic.ui.order;

import static com.dalveno.generic.ui.order.OrderScreens.find;
import static com.dalveno.generic.ui.order.OrderScreens.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.db.model.Product2;
import app.order2.OrderEntryViewModel;
import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The secondary order of a chemist: products picked, priced by the server's preview, and the order added. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageFragmentTest {

    private static OrderManageFragment open(HomeActivity activity) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", 701);
        OrderManageFragment screen = TestApp.open(activity, R.id.dest_order_manage, args);
        // "Lazz Pharma" is the name the screen shows for chemist 701 once it has loaded it.
        TestApp.waitFor(() -> find(screen.requireView(), "Lazz Pharma") != null);
        // The product picker offers what the screen's products hold once they are read from the database.
        LiveData<List<Product2>> products = new ViewModelProvider(screen).get(OrderEntryViewModel.class).getProductList();
        TestApp.waitFor(() -> products.getValue() != null && !products.getValue().isEmpty());
        return screen;
    }

    @Test
    public void pickedProductsArePricedAndTheOrderIsAdded() throws Exception {
        HomeActivity activity = OrderScreens.start();
        OrderManageFragment screen = open(activity);
        int before = OrderScreens.stored("order").size();

        screen.requireView().findViewById(R.id.add_product_button).performClick();
        TestApp.idle();
        // The picker is a child dialog fragment found by its tag, and its rows live in the
        // dialog's own view tree.
        DialogFragment picker = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("order_products");
        View row = (View) find(picker.requireDialog().findViewById(R.id.recycler_view), "Seclo 20mg").getParent();
        CheckBox check = row.findViewById(R.id.check_box);
        // Pressed before clicking, as a finger on the box would leave it.
        check.setPressed(true);
        check.performClick();
        picker.requireDialog().findViewById(R.id.confirm_button).performClick();
        TestApp.idle();
        assertTrue(find(screen.requireView(), "Seclo 20mg Capsule x 1") != null);

        // Preview asks the server for the price. One Seclo 20mg Capsule is expected to come to
        // 5.00.
        screen.requireView().findViewById(R.id.preview_button).performClick();
        TextView total = screen.requireView().findViewById(R.id.total_amount);
        TestApp.waitFor(() -> "5.00".equals(total.getText().toString()));

        screen.requireView().findViewById(R.id.submit_button).performClick();
        // Polls the store until exactly one more order exists, then takes the last one as this
        // submit's record.
        TestApp.waitFor(() -> OrderScreens.stored("order").size() == before + 1);
        List<JsonObject> orders = OrderScreens.stored("order");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(701, Json.getLong(order, "chemist.id", 0));
        // Created by user 1, the user OrderScreens.start leaves signed in.
        assertEquals(1L, Json.getLong(order, "createdBy.id", 0));
        assertEquals(5.0, number(order, "totalAmount"), 0.001);
    }

    @Test
    public void anOrderWithoutProductsIsNotSent() throws Exception {
        HomeActivity activity = OrderScreens.start();
        OrderManageFragment screen = open(activity);
        int before = OrderScreens.stored("order").size();

        screen.requireView().findViewById(R.id.submit_button).performClick();
        TestApp.idle();

        // Compared after idling, so a request sent by the click would already have been stored.
        assertEquals(before, OrderScreens.stored("order").size());
    }
}

/*
 * Drives one secondary order through the UI under Robolectric, from the order screen to the saved
 * order list and on to submission. The order screen opens for a chemist, and two products are
 * ticked in the picker and saved as a draft. The saved-info menu tile then leads to the draft
 * list, where the draft is opened and submitted. The helpers and the test follow each click with
 * TestApp.idle or a wait, so queued work has run before the next lookup. OrderScreens.stored shows
 * the new order and its detail lines in the backend store.
 */
package com.dalveno.generic.ui.order;

import static com.dalveno.generic.ui.order.OrderScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.db.model.Product2;
import app.model2.MenuItem2;
import app.order2.OrderEntryViewModel;
import app.support.MainMenu;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/** The secondary orders saved as drafts: saved from the order screen, listed, resumed and submitted. */
@RunWith(RobolectricTestRunner.class)
public class SavedOrderListFragmentTest {

    /**
     * Finds the product's text in the picker list, steps up to its row and ticks that row's check
     * box. The pressed state is set first so the click arrives as it would from a touch.
     */
    private static void pick(View picker, String product) {
        CheckBox check = ((View) find(picker.findViewById(R.id.recycler_view), product).getParent()).findViewById(R.id.check_box);
        check.setPressed(true);
        check.performClick();
    }

    /**
     * The dialog appears after asynchronous work, so the wait makes sure the latest dialog is a
     * showing AlertDialog before its positive button is pressed. Without the wait, getLatestDialog
     * could still be an earlier dialog.
     */
    private static void pressOk() {
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    @Test
    public void aSavedOrderIsListedResumedAndGoneOnceSubmitted() throws Exception {
        HomeActivity activity = OrderScreens.start();
        Bundle args = new Bundle();
        // The type and chemist id are the arguments the order screen reads. The chemist's name
        // showing on screen is the sign that the screen has loaded.
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", 701);
        OrderManageFragment screen = TestApp.open(activity, R.id.dest_order_manage, args);
        TestApp.waitFor(() -> find(screen.requireView(), "Lazz Pharma") != null);
        LiveData<List<Product2>> products = new ViewModelProvider(screen).get(OrderEntryViewModel.class).getProductList();
        // Waits for the product list so the picker opened next has rows to tick.
        TestApp.waitFor(() -> products.getValue() != null && !products.getValue().isEmpty());
        screen.requireView().findViewById(R.id.add_product_button).performClick();
        TestApp.idle();
        // The picker is a child dialog fragment of the screen, found by its tag.
        DialogFragment picker = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("order_products");
        pick(picker.requireDialog().getWindow().getDecorView(), "Seclo 20mg");
        pick(picker.requireDialog().getWindow().getDecorView(), "Fexo 120mg");
        picker.requireDialog().findViewById(R.id.confirm_button).performClick();
        TestApp.idle();
        screen.requireView().findViewById(R.id.save_button).performClick();
        pressOk();

        // The options item navigates to the saved-info hub.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.dest_saved_info));
        TestApp.idle();
        // Finds the tile's adapter position by walking the same menu the hub builds. The loop
        // assumes the tile exists; without it, tiles.get runs past the end and throws.
        List<MenuItem2> tiles = MainMenu.buildMainMenu(TestApp.context());
        int position = 0;
        while (tiles.get(position).getDestinationId() != R.id.dest_saved_order_list) position++;
        RecyclerView grid = TestApp.current(activity).requireView().findViewById(R.id.rv_menu);
        // Scrolling binds the tile's view holder; findViewHolderForAdapterPosition returns null
        // for positions that are not laid out.
        grid.scrollToPosition(position);
        TestApp.idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
        RecyclerView rows = TestApp.current(activity).requireView().findViewById(R.id.rv_saved_orders);
        TestApp.waitFor(() -> find(rows, "Lazz Pharma") != null);
        ((View) find(rows, "Lazz Pharma").getParent()).performClick();
        TestApp.idle();

        View resumed = TestApp.current(activity).requireView();
        TestApp.waitFor(() -> find(resumed, "Seclo 20mg Capsule x 1") != null);
        assertNotNull(find(resumed, "Fexo 120mg Tablet x 1"));
        // Counting the stored orders first lets the wait detect exactly one new order.
        int before = OrderScreens.stored("order").size();
        resumed.findViewById(R.id.submit_button).performClick();
        TestApp.waitFor(() -> OrderScreens.stored("order").size() == before + 1);
        List<JsonObject> orders = OrderScreens.stored("order");
        // The newest stored order carries both picked products as its detail lines.
        assertEquals(2, orders.get(orders.size() - 1).getAsJsonArray("detailList").size());
        pressOk();

        RecyclerView emptied = TestApp.current(activity).requireView().findViewById(R.id.rv_saved_orders);
        // Once it is submitted, the draft is gone from the device, so the list shows no rows.
        TestApp.waitFor(() -> emptied.getAdapter().getItemCount() == 0);
    }
}

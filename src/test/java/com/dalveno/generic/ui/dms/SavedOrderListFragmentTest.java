/*
 * Saves a DMS draft order into the local database and checks that the saved-order list shows it
 * and, when tapped, reopens the order screen with its line restored. The draft's market, sale type
 * and products travel as a JSON payload string inside the Order2 record, which the resumed screen
 * reads back to rebuild its single line.
 */
package com.dalveno.generic.ui.dms;

import static com.dalveno.generic.ui.order.OrderScreens.find;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.db.model.Order2;
import app.db.model.Product2;
import app.model.ProductEntry;
import app.model2.DraftPayload;
import app.repository.ZaltaRoRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The DMS orders saved as drafts: a saved order is listed and resumed on the order screen with its lines. */
@RunWith(RobolectricTestRunner.class)
public class SavedOrderListFragmentTest {

    @Test
    public void aSavedOrderIsListedAndResumed() throws Exception {
        HomeActivity activity = OrderScreens.start();
        Product2 product = new Product2();
        product.setId(103L);
        product.setName("Seclo 20mg Capsule");
        DraftPayload payload = new DraftPayload();
        payload.setMarketId(10L);
        payload.setSaleType("CASH");
        // One product at quantity 2.0, so the resumed screen should show exactly one line.
        payload.setLineItems(Collections.singletonList(new ProductEntry(product, 2.0)));
        Order2 draft = new Order2();
        draft.setPartyId(9001L);
        draft.setOrderDate(Calendar.getInstance());
        draft.setChemistId(701L);
        draft.setChemistName("Lazz Pharma");
        // The payload is stored as a Gson JSON string, so its field names must match what the
        // screen parses back.
        draft.setPayload(new Gson().toJson(payload));
        ZaltaRoRepository.getInstance(DalveNoApplication.getInstance().getDatabase()).saveZaltaRo(draft);

        View list = TestApp.open(activity, R.id.dest_dms_saved_order_list, null).requireView();
        RecyclerView rows = list.findViewById(R.id.rv_saved_orders);
        TestApp.waitFor(() -> find(rows, "Lazz Pharma") != null);
        ((View) find(rows, "Lazz Pharma").getParent().getParent()).performClick();
        TestApp.idle();

        assertTrue(TestApp.current(activity) instanceof CalmeLiaManageFragment);
        ViewGroup lines = TestApp.current(activity).requireView().findViewById(R.id.line_items_layout);
        // Lines are rebuilt after the screen opens, so the count is awaited rather than asserted
        // at once.
        TestApp.waitFor(() -> lines.getChildCount() == 1);
    }
}

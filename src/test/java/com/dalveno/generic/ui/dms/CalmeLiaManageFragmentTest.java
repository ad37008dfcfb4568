/*
 * Drives the DMS order screen end to end against the in-memory test backend and checks what the
 * backend stores. start() opens the home activity and copies the backend's invoice types into the
 * local database, which the screen's invoice type spinner is filled from. The test then picks
 * market, invoice type and sale type, adds a product through the picker and its quantity dialog,
 * previews the order and confirms it. The order records and depot stock are read before and after,
 * so the checks hold whatever records earlier steps left behind. The class-typed find() locates
 * the layout around the quantity dialog's input, which has no id.
 */
package com.dalveno.generic.ui.dms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.InvoiceTypeRepository;
import backend.Json;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.dms.InvoiceTypeListDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/**
 * The DMS order of a chemist: invoice and sale type, products from the market's depot stock, preview with the bonus of
 * the campaign in force ("Buy 100 of Napa 500mg Tablet, 10 free"), order placed.
 */
@RunWith(RobolectricTestRunner.class)
public class CalmeLiaManageFragmentTest {

    private static HomeActivity start() throws Exception {
        HomeActivity activity = com.dalveno.generic.ui.order.OrderScreens.start();
        List<InvoiceTypeListDto> types = new ArrayList<>();
        // Each invoice type record is mapped by Gson onto the DTO the repository saves, and fields
        // the DTO lacks are dropped.
        for (JsonObject t : TestApp.backend().store("dms").records("invoiceType")) types.add(new Gson().fromJson(t, InvoiceTypeListDto.class));
        InvoiceTypeRepository.getInstance(DalveNoApplication.getInstance().getDatabase()).saveAll(types);
        return activity;
    }

    private static TextView find(View root, String text) {
        return com.dalveno.generic.ui.order.OrderScreens.find(root, text);
    }

    @Test
    public void anOrderFromDepotStockIsPreviewedAndPlaced() throws Exception {
        HomeActivity activity = start();
        // Counting the orders first lets the final wait look for exactly one new record.
        int before = TestApp.backend().store("dms").records("dmsOrder").size();
        // The stock of depot record 1 is read before ordering so the end can check a drop of 110:
        // the 100 ordered plus the 10 free units of the campaign.
        double stock = Json.get(TestApp.backend().store("dms").find("depotStock", 1), "availableQuantity").getAsDouble();
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", 701);
        CalmeLiaManageFragment screen = TestApp.open(activity, R.id.dest_dms_order_manage, args);
        View view = screen.requireView();

        Spinner markets = view.findViewById(R.id.market_section).findViewById(R.id.spinner);
        // The spinners fill asynchronously, so waiting for the adapter counts avoids selecting
        // before the items exist.
        TestApp.waitFor(() -> markets.getAdapter() != null && markets.getAdapter().getCount() == 2);
        Spinner invoiceTypes = view.findViewById(R.id.invoice_type_section).findViewById(R.id.spinner);
        TestApp.waitFor(() -> invoiceTypes.getAdapter() != null && invoiceTypes.getAdapter().getCount() == 3);
        invoiceTypes.setSelection(1);
        view.findViewById(R.id.cash_radio).performClick();
        TestApp.idle();

        view.findViewById(R.id.add_product_button).performClick();
        TestApp.idle();
        DialogFragment picker = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("product");
        RecyclerView rows = picker.requireDialog().findViewById(R.id.recycler_view);
        // The picker lists the depot stock of market 10, so its rows appear only after this
        // request.
        TestApp.waitForRequest("GET dms/api/v1/depot_stock/by_market/10");
        TestApp.waitFor(() -> find(rows, "Napa 500mg") != null);
        ((View) find(rows, "Napa 500mg").getParent()).performClick();
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog builds its input in code without an id, so the layout holding the first
        // EditText is found and its first child is taken as the input.
        EditText input = (EditText) ((ViewGroup) find(quantity.getWindow().getDecorView(), EditText.class)).getChildAt(0);
        input.setText("100");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        picker.requireDialog().findViewById(R.id.confirm_button).performClick();
        // Confirming the picker triggers a price calculation, and waiting for it means the submit
        // below sees priced lines.
        TestApp.waitForRequest("POST dms/api/v1/order/calculate_price");

        view.findViewById(R.id.submit_button).performClick();
        TestApp.idle();
        DialogFragment preview = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("preview");
        assertNotNull(preview);
        ViewGroup lines = preview.requireDialog().findViewById(R.id.line_items_container);
        TestApp.waitFor(() -> lines.getChildCount() == 1);
        // The single line is expected to show the text 10.0, matching the ten free units of the
        // campaign.
        assertNotNull(find(lines, "10.0"));
        preview.requireDialog().findViewById(R.id.confirm_button).performClick();

        TestApp.waitFor(() -> TestApp.backend().store("dms").records("dmsOrder").size() == before + 1);
        List<JsonObject> orders = TestApp.backend().store("dms").records("dmsOrder");
        // Records are appended, so the last one is the order just placed.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(701, Json.getLong(order, "chemistId", 0));
        assertEquals(100.0, Json.get(order, "total").getAsDouble(), 0.001);
        // For example, a stock of 500 must end at 390, because 100 ordered and 10 free units leave
        // the depot.
        assertEquals(stock - 110, Json.get(TestApp.backend().store("dms").find("depotStock", 1), "availableQuantity").getAsDouble(), 0.001);
    }

    /** The layout holding the first view of a type, for views a dialog builds in code. */
    private static View find(View root, Class<?> type) {
        // The search is depth-first: a direct child of the type returns its parent, otherwise it
        // descends into that child before trying the next sibling. A root that is not a ViewGroup,
        // or a tree with no match, yields null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (type.isInstance(child)) return root;
                View found = find(child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Drives the DMS sales-return screen for one chemist. open() first copies chemists, products and
 * return reasons from the backend stores into the local database through the app's repositories.
 * It waits for the database to reflect them, then opens the screen and waits until the market
 * spinner and the view model's products are ready. pick() works through the product dialog and its
 * quantity dialog. The tests then either submit and read the new record from the dms store's
 * salesReturn list, or read the warning dialog and check that no record was added. find and
 * collect search the view tree where a view has no known id.
 */
package com.dalveno.generic.ui.salesReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.db.model.Product2;
import app.repository.ChemistRepository2;
import app.repository.ProductRepository2;
import app.repository.ReturnReasonRepository;
import app.salesreturn.SalesReturnItemViewModel;
import backend.Backend;
import backend.Json;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.dms.ReturnReasonListDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.TestApp;

/** A DMS sales return of a chemist: a product picked with its fine and damaged quantities, a reason, sent. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnManageFragmentTest {

    /** Signed in, with the chemists, products and return reasons that the master-data sync stores; the return screen of chemist 701. */
    private static SalesReturnManageFragment open() {
        HomeActivity activity = TestApp.home().get();
        // Pharmaws records carry upper-camel-case names, so this Gson maps a JSON "Id" onto a DTO
        // field "id". The dms reasons below are parsed with a default Gson, so their JSON names
        // must match the Java field names exactly.
        Gson pharma = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        Backend.Store store = TestApp.backend().store("pharmaws");
        List<ChemistDTO> chemists = new ArrayList<>();
        for (JsonObject c : store.records("chemist")) chemists.add(pharma.fromJson(c, ChemistDTO.class));
        List<ProductDTO> products = new ArrayList<>();
        for (JsonObject p : store.records("product")) products.add(pharma.fromJson(p, ProductDTO.class));
        List<ReturnReasonListDto> reasons = new ArrayList<>();
        for (JsonObject r : TestApp.backend().store("dms").records("returnReason")) reasons.add(new Gson().fromJson(r, ReturnReasonListDto.class));
        AppDatabase db = DalveNoApplication.getInstance().getDatabase();
        ChemistRepository2.getInstance(db).saveChemists(chemists);
        ProductRepository2.getInstance(db).saveAll(products);
        ReturnReasonRepository.getInstance(db).saveAll(reasons);
        // Room's LiveData queries only while it has an active observer. The empty observers keep
        // both queries live; without them getValue stays null and the wait below never ends.
        LiveData<?> stored = db.productDao().getAll();
        LiveData<?> storedReasons = db.returnReasonDao().getAll();
        stored.observeForever(list -> { });
        storedReasons.observeForever(list -> { });
        // Row counts are compared with the number of parsed records, so the screen opens only
        // after every saved product and reason can be read back.
        TestApp.waitFor(() -> stored.getValue() != null && ((List<?>) stored.getValue()).size() == products.size()
                && storedReasons.getValue() != null && ((List<?>) storedReasons.getValue()).size() == reasons.size());

        Bundle args = new Bundle();
        // Chemist 701 is the one the first test expects in the sent return's chemist.id.
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", 701);
        SalesReturnManageFragment screen = TestApp.open(activity, R.id.dest_manage_sales_return, args);
        Spinner market = screen.requireView().findViewById(R.id.spinner);
        // The wait needs exactly two markets with position 1 selected. That selection is the
        // market the submitted return carries, which the first test checks as market.id 10.
        TestApp.waitFor(() -> market.getCount() == 2 && market.getSelectedItemPosition() == 1);
        // The product dialog offers the products the screen holds once they are read from the database.
        LiveData<List<Product2>> offered = new ViewModelProvider(screen).get(SalesReturnItemViewModel.class).getInvoices();
        TestApp.waitFor(() -> offered.getValue() != null && !offered.getValue().isEmpty());
        return screen;
    }

    /** Picks a product in the screen's product dialog with its fine and damaged quantities. */
    private static void pick(SalesReturnManageFragment screen, String product, String fine, String damaged) {
        ScreenText.button(screen.requireView(), "Product").performClick();
        TestApp.idle();
        // The product dialog is found by its "product" tag in the screen's child fragment manager,
        // so it must have been shown there by the button click.
        DialogFragment picker = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("product");
        RecyclerView list = picker.requireDialog().findViewById(R.id.recycler_view);
        // find measures and lays out the RecyclerView on every call, so the wait can succeed once
        // the adapter has the row even if no layout pass has run.
        TestApp.waitFor(() -> find(list, product) != null);
        ((View) find(list, product).getParent()).performClick();
        // The newest dialog is taken to be the quantity prompt the row tap opened.
        AlertDialog quantities = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        // Fields are collected depth-first in layout order. Index 0 is taken as the fine quantity
        // and index 1 as the damaged quantity, so a layout with fewer than two fields or a
        // different order breaks these indexes.
        collect(quantities.getWindow().getDecorView(), fields);
        fields.get(0).setText(fine);
        fields.get(1).setText(damaged);
        quantities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        // After the quantity dialog closes, OK in the picker confirms the choice and returns to
        // the screen.
        ScreenText.button(picker.requireView(), "OK").performClick();
        TestApp.idle();
    }

    @Test
    public void aReturnWithQuantitiesAndAReasonIsSent() {
        SalesReturnManageFragment screen = open();
        int before = returns().size();
        pick(screen, "Seclo 20mg", "3", "1");

        View row = ((ViewGroup) screen.requireView().findViewById(R.id.products_container)).getChildAt(0);
        // Advances the main looper clock by 100 ms so that delayed posts, such as the product row
        // being added, run before the row is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(find(row, "Seclo 20mg"));
        Spinner reason = row.findViewById(R.id.spinner);
        // The reason is chosen by its label. A duplicate label ends on its last match, and a
        // missing one leaves the spinner as it was.
        for (int i = 0; i < reason.getCount(); i++) {
            if ("Damaged in transit".equals(reason.getItemAtPosition(i))) reason.setSelection(i);
        }
        TestApp.idle();
        ((EditText) screen.requireView().findViewById(R.id.amount_input)).setText("15");
        ScreenText.button(screen.requireView(), "Submit").performClick();

        // Counting from the size taken before the pick means records already in the shared dms
        // store do not affect the wait.
        TestApp.waitFor(() -> returns().size() == before + 1);
        // The record at index before is the first one added after the earlier count.
        JsonObject sent = returns().get(before);
        assertEquals(701, Json.getLong(sent, "chemist.id", 0));
        assertEquals(10, Json.getLong(sent, "market.id", 0));
        assertEquals(15.0, Json.get(sent, "returnAmount").getAsDouble(), 0.001);
        JsonObject line = Json.get(sent, "products").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(103, Json.getLong(line, "product.id", 0));
        assertEquals(3.0, Json.get(line, "fineQty").getAsDouble(), 0.001);
        assertEquals(1.0, Json.get(line, "damagedQty").getAsDouble(), 0.001);
        assertEquals("Damaged in transit", Json.getString(line, "reason.reason"));
    }

    @Test
    public void aProductWithoutAReasonIsNotSent() {
        SalesReturnManageFragment screen = open();
        int before = returns().size();
        // The damaged quantity is left blank and no reason is chosen, so submitting must stop at
        // the reason check.
        pick(screen, "Seclo 20mg", "2", "");

        ScreenText.button(screen.requireView(), "Submit").performClick();
        TestApp.idle();

        Dialog warning = ShadowDialog.getLatestDialog();
        // The warning names the product by its full label, which is longer than the prefix used to
        // pick it.
        assertEquals("Please select the return reason for Seclo 20mg Capsule",
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // An unchanged count shows the check stopped the submit before anything reached the
        // backend.
        assertEquals(before, returns().size());
    }

    private static List<JsonObject> returns() {
        Backend.Store store = TestApp.backend().store("dms");
        // The list is copied while holding the store's monitor, so reading it does not overlap
        // code that adds records under the same lock.
        synchronized (store) {
            return new ArrayList<>(store.records("salesReturn"));
        }
    }

    private static TextView find(View root, String text) {
        // The match is a prefix match, so a label "Name Capsule" is found by the text "Name".
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return (TextView) root;
        if (root instanceof RecyclerView) {
            // A RecyclerView may have no children until it is laid out. Measuring and laying it
            // out at exactly 1080×1920 px creates the rows that fit, and rows below that height
            // are never searched.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View root, List<EditText> fields) {
        // Adds fields in pre-order, so a field comes before any field nested inside it.
        if (root instanceof EditText) fields.add((EditText) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), fields);
        }
    }
}

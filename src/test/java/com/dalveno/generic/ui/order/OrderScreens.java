/*
 * Helpers shared by the order tests. start() opens the home screen, copies the backend's seeded
 * chemists and products into the app database through the repositories, and blocks until the
 * products table holds them all. find() searches a view tree depth first and lays out any
 * RecyclerView it meets so its rows exist. stored() gives a snapshot of a "dms" collection taken
 * under the store's lock.
 */
package com.dalveno.generic.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.repository.ChemistRepository2;
import app.repository.ProductRepository2;
import backend.Backend;
import backend.Json;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import testing.TestApp;

/** What the order tests share: a fresh start with the chemists and products that sync leaves, rows of lists. */
public final class OrderScreens {
    private OrderScreens() {}

    /**
     * Maps the server's capitalised JSON keys, such as "Name", onto the DTOs' lower camel fields.
     */
    private static final Gson PHARMA = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

    /**
     * Starts the app signed in on the dashboard, with the seeded chemists and products stored as the master-data sync
     * stores them.
     */
    public static HomeActivity start() throws Exception {
        HomeActivity activity = TestApp.home().get();
        Backend.Store store = TestApp.backend().store("pharmaws");
        List<ChemistDTO> chemists = new ArrayList<>();
        for (JsonObject c : store.records("chemist")) chemists.add(PHARMA.fromJson(c, ChemistDTO.class));
        List<ProductDTO> products = new ArrayList<>();
        for (JsonObject p : store.records("product")) products.add(PHARMA.fromJson(p, ProductDTO.class));
        ChemistRepository2.getInstance(DalveNoApplication.getInstance().getDatabase()).saveChemists(chemists);
        ProductRepository2.getInstance(DalveNoApplication.getInstance().getDatabase()).saveAll(products);
        // counted in the table itself, so no missed change notice can keep the wait from ending
        TestApp.waitFor(() -> {
            try (android.database.Cursor count = DalveNoApplication.getInstance().getDatabase().getOpenHelper()
                    .getReadableDatabase().query("SELECT COUNT(*) FROM products")) {
                // Greater than or equal, since the table may already hold products from an earlier
                // step.
                return count.moveToFirst() && count.getInt(0) >= products.size();
            }
        });
        return activity;
    }

    /** The first view in a tree whose text starts with the given text, or null. */
    public static TextView find(View root, String text) {
        // Matches by prefix, so "Seclo 20mg" finds "Seclo 20mg Capsule x 1", and the first match
        // in tree order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return (TextView) root;
        // A RecyclerView creates no child rows until it is measured and laid out, so it is laid
        // out before its children are searched.
        if (root instanceof RecyclerView) layout(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A fixed 1080×1920 frame. Rows beyond that height are not created, so find() only sees
        // those that fit.
        view.layout(0, 0, 1080, 1920);
    }

    /** The stored records of a dms collection. */
    static List<JsonObject> stored(String collection) {
        Backend.Store store = TestApp.backend().store("dms");
        // The same lock the tests hold while editing records. The copy lets callers iterate while
        // the backend keeps adding.
        synchronized (store) {
            return new ArrayList<>(store.records(collection));
        }
    }

    static double number(JsonObject o, String key) {
        // Reads the field as a double, so 5 and 5.0 compare alike.
        return Json.get(o, key).getAsDouble();
    }
}

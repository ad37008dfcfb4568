/*
 * Shared Robolectric helpers for the chemist tests. start() restores the backend's seeded chemists
 * and returns the signed-in home activity. downloadChemists() taps the customer list's refresh
 * until seeded rows appear. row(), spinners() and text() find views, and dialogMessage() reads the
 * latest dialog. row() lays the list out on every call, so it can be polled repeatedly inside
 * TestApp.waitFor.
 */
package com.dalveno.generic.ui.chemist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import backend.Backend;
import backend.Json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/** What the chemist tests share: a fresh start, the chemists the app downloads, rows and dialogs. */
public final class ChemistScreens {
    /**
     * Static helpers only; never instantiated.
     */
    private ChemistScreens() {}

    /** Starts the app signed in on the dashboard. */
    public static HomeActivity start() throws Exception {
        // The stand-in lives as long as the test JVM: the chemists of the seed file chemists.json start again as seeded.
        JsonObject seed = JsonParser.parseReader(Files.newBufferedReader(Paths.get("stubs/server/seed/chemists.json")))
                .getAsJsonObject().getAsJsonObject("pharmaws");
        // The store is locked while the seed chemists are replaced, so code that also synchronizes
        // on the store never sees one removed but not yet re-added.
        Backend.Store store = TestApp.backend().store("pharmaws");
        synchronized (store) {
            for (JsonElement chemist : seed.getAsJsonArray("chemist")) {
                // Each seed chemist is removed by id and a deep copy is added. Changes a test
                // makes to the stored record therefore never reach the parsed seed. Chemists that
                // are not in the seed file, such as ones added by tests, remain.
                store.records("chemist").remove(store.find("chemist", Json.getLong(chemist.getAsJsonObject(), "id", 0)));
                store.records("chemist").add(chemist.getAsJsonObject().deepCopy());
            }
        }
        // start() does not open the customer list, so tests that need local chemists call
        // downloadChemists next.
        return TestApp.home().get();
    }

    /** Opens the customer list and refreshes it, as a user does, until the approved chemists show. */
    public static RecyclerView downloadChemists(HomeActivity activity) {
        View list = TestApp.open(activity, R.id.dest_customer_list, null).requireView();
        list.findViewById(R.id.btn_refresh).performClick();
        RecyclerView rows = list.findViewById(R.id.rv_chemists);
        // Seeing two seeded chemists shows that the refresh reached the list.
        TestApp.waitFor(() -> row(rows, "Rahman Pharmacy") != null && row(rows, "City Medicine Corner") != null);
        return rows;
    }

    /** The row of a list whose name text starts with the given name, or null. */
    public static View row(RecyclerView rows, String name) {
        // Measures and lays out at a fixed 1080×1920, so the RecyclerView binds child rows without
        // a real window. Only rows that fit in that height are searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_name);
            // A prefix match, so a row whose name continues past the given text also matches. The
            // first matching child in layout order wins.
            if (text != null && text.getText().toString().startsWith(name)) return rows.getChildAt(i);
        }
        return null;
    }

    /** The market level spinners of a market picker, top level first. */
    public static List<Spinner> spinners(View root) {
        List<Spinner> found = new ArrayList<>();
        // A depth-first walk in child order. A spinner is kept only when it has the id
        // spinner_market, and nested matches follow their parent's position.
        if (root instanceof Spinner && root.getId() == R.id.spinner_market) found.add((Spinner) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(spinners(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent under root.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last, or null when none is or it is a call's progress dialog. */
    public static String dialogMessage() {
        // A dismissed dialog and a progress dialog both give null. Waits on a message therefore
        // keep polling while a call is running.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()
                || ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog) return null;
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // A dialog without the standard android.R.id.message view also gives null.
        return message == null ? null : message.getText().toString();
    }
}

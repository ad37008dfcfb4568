/*
 * Tests the market list's region filter and the add-market form, including its local and
 * server-side refusals. Tests sync markets, open the list with openList and act on the current
 * fragment's dialogs or form. Results are checked in the list rows and in the "pharmaws" market
 * records, through find and added.
 */
package com.dalveno.generic.ui.market;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.marketSpinners;
import static com.dalveno.generic.ui.doctor.DoctorScreens.pick;
import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncMarkets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/** The market list with its filter, and adding a market. */
@RunWith(RobolectricTestRunner.class)
public class MarketListFragmentTest {

    private static RecyclerView openList(HomeActivity activity) {
        View list = TestApp.open(activity, R.id.dest_market_list, null).requireView();
        RecyclerView rows = list.findViewById(R.id.rv_markets);
        // Dhanmondi's row is waited for to know the list has loaded; the filter test later relies
        // on it being present before filtering.
        TestApp.waitFor(() -> row(rows, "Dhanmondi") != null);
        return rows;
    }

    @Test
    public void filterShowsTheMarketsUnderThePickedRegion() throws Exception {
        HomeActivity activity = start();
        syncMarkets(activity);
        RecyclerView rows = openList(activity);
        assertNotNull(row(rows, "Mirpur"));

        shadowOf(activity).clickMenuItem(R.id.action_filter);
        TestApp.idle();
        Fragment list = TestApp.current(activity);
        // The filter dialog is added to the list's child fragment manager under the tag "filter"
        // when the menu action is clicked.
        DialogFragment filter = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("filter");
        View sheet = filter.requireDialog().findViewById(R.id.market_fragment_container);
        TestApp.waitFor(() -> !marketSpinners(sheet).isEmpty() && marketSpinners(sheet).get(0).getAdapter() != null
                && marketSpinners(sheet).get(0).getAdapter().getCount() > 1);
        pick(marketSpinners(sheet).get(0), "Dhaka North Region");
        filter.requireDialog().findViewById(R.id.btn_apply).performClick();

        // Dhanmondi disappearing shows the filter was applied, while Mirpur and Gulshan must stay,
        // being under the region that was picked.
        TestApp.waitFor(() -> row(rows, "Dhanmondi") == null);
        assertNotNull(row(rows, "Mirpur"));
        assertNotNull(row(rows, "Gulshan"));
    }

    /** The add form, from the list's add action, filled in for Kalabagan under Dhaka South Region. */
    private static View fillNewMarket(HomeActivity activity, String code) {
        syncMarkets(activity);
        openList(activity);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        TestApp.idle();
        View form = TestApp.current(activity).requireView();
        ((EditText) form.findViewById(R.id.et_name)).setText("Kalabagan");
        ((EditText) form.findViewById(R.id.et_code)).setText(code);
        View parent = form.findViewById(R.id.market_fragment_container);
        TestApp.waitFor(() -> !marketSpinners(parent).isEmpty() && marketSpinners(parent).get(0).getAdapter() != null
                && marketSpinners(parent).get(0).getAdapter().getCount() > 1);
        pick(marketSpinners(parent).get(0), "Dhaka South Region");
        return form;
    }

    @Test
    public void marketIsAddedUnderItsParent() throws Exception {
        HomeActivity activity = start();
        fillNewMarket(activity, "T-KLB").findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/market/add");
        TestApp.waitFor(() -> "Market submitted successfully".equals(dialogMessage()));
        JsonObject market = added("Kalabagan");
        assertEquals("T-KLB", Json.getString(market, "code"));
        // The stored market must have Parent.Id 3 and MarketLevel.Id 3, both taken from the parent
        // picked in fillNewMarket.
        assertEquals(3L, Json.getLong(market, "Parent.Id", 0));
        assertEquals(3L, Json.getLong(market, "MarketLevel.Id", 0));
        // Back on the list, the market fetched back and kept on the device is listed.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        RecyclerView rows = TestApp.current(activity).requireView().findViewById(R.id.rv_markets);
        TestApp.waitFor(() -> row(rows, "Kalabagan") != null);
    }

    @Test
    public void aMarketWithoutAParentIsNotSent() throws Exception {
        HomeActivity activity = start();
        int markets = TestApp.backend().store("pharmaws").records("market").size();
        // The form is opened directly, without syncing markets, and no parent is picked, so the
        // parent check must refuse the submit.
        View form = TestApp.open(activity, R.id.dest_market_manage, null).requireView();
        ((EditText) form.findViewById(R.id.et_name)).setText("Kalabagan");
        ((EditText) form.findViewById(R.id.et_code)).setText("T-KLB");

        form.findViewById(R.id.btn_submit).performClick();

        assertEquals("Please select the parent market", dialogMessage());
        TestApp.idle();
        // Both the record count and the name lookup are checked, so neither a new record nor one
        // named Kalabagan may appear.
        assertEquals(markets, TestApp.backend().store("pharmaws").records("market").size());
        assertNull(find("Kalabagan"));
    }

    @Test
    public void aMarketTheServerRejectsShowsTheServersAnswer() throws Exception {
        // The server turns down a market whose code is taken.
        TestApp.serverRejects("market/add", "Code", "T-TAKEN");

        fillNewMarket(start(), "T-TAKEN").findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/market/add");
        // The server's status line is shown to the user unchanged as the dialog message.
        TestApp.waitFor(() -> "HTTP 400 Bad Request".equals(dialogMessage()));
        assertNull(find("Kalabagan"));
    }

    /**
     * Returns the first market whose name matches exactly, or null when none is stored.
     */
    private static JsonObject find(String name) {
        for (JsonObject market : TestApp.backend().store("pharmaws").records("market")) {
            if (name.equals(Json.getString(market, "name"))) return market;
        }
        return null;
    }

    /**
     * Turns a missing market into an AssertionError that names it, for tests that require the
     * record to exist.
     */
    private static JsonObject added(String name) {
        JsonObject market = find(name);
        if (market == null) throw new AssertionError(name + " was not stored");
        return market;
    }
}

/*
 * Uses the ChemistScreens helpers to start home and read chemist screens. The first test downloads
 * chemists and adds a PENDING order of 3200 for chemist 501 to the "dms" store. It then opens that
 * chemist's details and checks the balances, each shown with two decimals, with the approval
 * section hidden. The second opens the customer list with TYPE 3, approves the chemist waiting for
 * approval, and expects the POST request, the status text, the stored flag and the section hidden.
 * The third deletes chemist 503 from the store before approving and expects a dialog while status
 * and section stay as they were.
 */
package com.dalveno.generic.ui.chemist;

import static com.dalveno.generic.ui.chemist.ChemistScreens.dialogMessage;
import static com.dalveno.generic.ui.chemist.ChemistScreens.downloadChemists;
import static com.dalveno.generic.ui.chemist.ChemistScreens.row;
import static com.dalveno.generic.ui.chemist.ChemistScreens.start;
import static com.dalveno.generic.ui.chemist.ChemistScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** A chemist's details, balances and approval. */
@RunWith(RobolectricTestRunner.class)
public class ChemistDetailsFragmentTest {

    /**
     * Opens the details screen for the given chemist id and returns its root view.
     */
    private static View open(HomeActivity activity, long chemistId) {
        Bundle args = new Bundle();
        args.putLong("CHEMIST_ID", chemistId);
        return TestApp.open(activity, R.id.dest_chemist_details, args).requireView();
    }

    @Test
    public void detailsShowTheChemistsBalancesFromTheServer() throws Exception {
        HomeActivity activity = start();
        downloadChemists(activity);
        JsonObject order = JsonParser.parseString(
                "{\"chemist\": {\"id\": 501}, \"status\": \"PENDING\", \"netPayable\": 3200}").getAsJsonObject();
        // The order is added before the details open, so the booked amount fetched from the server
        // includes its netPayable of 3200.
        TestApp.backend().store("dms").add("order", order);

        View details = open(activity, 501);
        // Booked amount and return balance come from separate server requests, so both must be
        // filled before any field is asserted.
        TestApp.waitFor(() -> text(details, R.id.tv_booked_amount).length() > 0
                && text(details, R.id.tv_return_balance).length() > 0);

        assertEquals("Rahman Pharmacy", text(details, R.id.tv_name));
        assertEquals("Balance: 12500.50", text(details, R.id.tv_balance));
        assertEquals("Credit limit: 50000.00", text(details, R.id.tv_credit_limit));
        // The PENDING order's 3200 appears as booked amount with two decimals.
        assertEquals("Booked amount: 3200.00", text(details, R.id.tv_booked_amount));
        assertEquals("Return balance: 750.00", text(details, R.id.tv_return_balance));
        assertEquals(View.GONE, details.findViewById(R.id.ll_approval).getVisibility());
        // Removes the order so later tests do not count it in chemist 501's booked amount.
        TestApp.backend().store("dms").records("order").remove(order);
    }

    @Test
    public void approverApprovesAChemistWaitingForApproval() throws Exception {
        HomeActivity activity = start();
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        View list = TestApp.open(activity, R.id.dest_customer_list, args).requireView();
        RecyclerView rows = list.findViewById(R.id.rv_chemists);
        TestApp.waitFor(() -> row(rows, "New Life Drug House") != null);
        row(rows, "New Life Drug House").performClick();
        TestApp.idle();
        // Clicking the row navigates to the details, which are now the current fragment.
        View details = TestApp.current(activity).requireView();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_approval).getVisibility());

        details.findViewById(R.id.btn_approve).performClick();

        TestApp.waitForRequest("POST pharmaws/chemist/approve");
        // The approval must be stored on chemist 503, the record the approve request updates.
        JsonObject stored = TestApp.stored("pharmaws", "chemist", 503);
        // The status text changes only after the approve response, so it is waited for.
        TestApp.waitFor(() -> text(details, R.id.tv_status).equals("Status: approved"));
        assertTrue(Json.get(stored, "isApproved").getAsBoolean());
        assertEquals(View.GONE, details.findViewById(R.id.ll_approval).getVisibility());
    }

    @Test
    public void approvalOfAChemistTheServerNoLongerHasIsRefused() throws Exception {
        HomeActivity activity = start();
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        View list = TestApp.open(activity, R.id.dest_customer_list, args).requireView();
        RecyclerView rows = list.findViewById(R.id.rv_chemists);
        TestApp.waitFor(() -> row(rows, "New Life Drug House") != null);
        // The chemist is removed after the list has loaded, so the row is still shown while the
        // server no longer holds the record.
        TestApp.backend().store("pharmaws").records("chemist").remove(TestApp.stored("pharmaws", "chemist", 503));
        row(rows, "New Life Drug House").performClick();
        TestApp.idle();
        View details = TestApp.current(activity).requireView();

        details.findViewById(R.id.btn_approve).performClick();

        // Waits for the error dialog that the refused approval brings up.
        TestApp.waitFor(() -> dialogMessage() != null);
        // On refusal the status text stays Pending and the approval section stays visible.
        assertEquals("Status: Pending", text(details, R.id.tv_status));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_approval).getVisibility());
    }
}

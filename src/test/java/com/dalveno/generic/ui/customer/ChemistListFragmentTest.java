/*
 * Tests the customer list and the chemist picker against seeded chemists. Approved chemists appear
 * after a refresh and open their details. The pending list, opened with TYPE 3, fetches its rows
 * from the server and shows exactly one chemist. The picker dialog filters by search text and
 * hands the picked chemist, as a Brand, to its listener.
 */
package com.dalveno.generic.ui.customer;

import static com.dalveno.generic.ui.chemist.ChemistScreens.downloadChemists;
import static com.dalveno.generic.ui.chemist.ChemistScreens.row;
import static com.dalveno.generic.ui.chemist.ChemistScreens.start;
import static com.dalveno.generic.ui.chemist.ChemistScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.chemist.ChemistPickerDialog;
import app.db.model.Brand;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.chemist.ChemistDetailsFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The customer list and the chemist picker. */
@RunWith(RobolectricTestRunner.class)
public class ChemistListFragmentTest {

    @Test
    public void customerListShowsTheApprovedChemistsAndOpensOne() throws Exception {
        HomeActivity activity = start();
        RecyclerView rows = downloadChemists(activity);

        // row() gives null for a chemist absent from the list. The assertion message names why
        // this one is absent.
        assertNull("waiting for approval", row(rows, "New Life Drug House"));

        row(rows, "Rahman Pharmacy").performClick();
        TestApp.idle();
        // Tapping a row navigates to the details fragment; idle lets that finish before current()
        // is read.
        assertTrue(TestApp.current(activity) instanceof ChemistDetailsFragment);
        assertEquals("Rahman Pharmacy", text(TestApp.current(activity).requireView(), R.id.tv_name));
    }

    @Test
    public void pendingListShowsTheChemistsWaitingForApproval() throws Exception {
        HomeActivity activity = start();
        Bundle args = new Bundle();
        // TYPE 3 selects the pending list, which the test expects to load through a POST to
        // chemist/list.
        args.putInt("TYPE", 3);
        View list = TestApp.open(activity, R.id.dest_customer_list, args).requireView();

        TestApp.waitForRequest("POST pharmaws/chemist/list");
        RecyclerView rows = list.findViewById(R.id.rv_chemists);
        TestApp.waitFor(() -> row(rows, "New Life Drug House") != null);
        // Exactly one row, so only the chemist that waits for approval is listed.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void pickerHandsTheSearchedAndPickedChemistToItsListener() throws Exception {
        HomeActivity activity = start();
        downloadChemists(activity);
        List<Brand> picked = new ArrayList<>();
        ChemistPickerDialog dialog = ChemistPickerDialog.newInstance();
        // The listener receives a Brand, and picked::add collects each one passed to it.
        dialog.setListener(picked::add);
        dialog.show(activity.getSupportFragmentManager(), "chemist");
        TestApp.idle();

        SearchView search = dialog.requireDialog().findViewById(R.id.search_view);
        // Passing true submits the query. The list filters asynchronously, so the test waits until
        // one item remains.
        search.setQuery("City", true);
        RecyclerView rows = dialog.requireDialog().findViewById(R.id.rv_chemists);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, "City Medicine Corner").performClick();

        assertEquals(1, picked.size());
        // The picked chemist's id 502 comes through the Brand's getId.
        assertEquals(Long.valueOf(502), picked.get(0).getId());
    }
}

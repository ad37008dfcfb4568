/*
 * Opens the delivery person's invoice list for chemist 502 with TYPE 1 and checks that one row
 * shows. Clicking the row should open InvoiceDetailsFragment for invoice 9002, and the test reads
 * the ID argument back from the fragment that is now current.
 */
package app.invoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dms.invoice.InvoiceDetailsFragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** A delivery person's invoices of one chemist, opening one. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceForDpListFragmentTest {

    @Test
    public void chemistsInvoicesShowAndOpenTheirDetails() {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", 502);
        // TYPE and CHEMIST_ID narrow the list to one chemist's invoices, and the wait below
        // expects exactly one row.
        InvoiceForDpListFragment list = TestApp.open(activity, R.id.dest_dms_invoice_list_for_dp, args);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_invoice_list);
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("City Medicine Corner", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_chemist)).getText().toString());

        // Clicking the row's root view navigates. idle lets the navigation commit before current()
        // is read.
        rows.getChildAt(0).performClick();
        TestApp.idle();
        assertTrue(TestApp.current(activity) instanceof InvoiceDetailsFragment);
        assertEquals(9002, TestApp.current(activity).requireArguments().getLong("ID"));
    }
}

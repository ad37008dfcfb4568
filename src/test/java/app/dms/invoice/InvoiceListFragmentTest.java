/*
 * Opens the DMS invoice list, checks the two seeded rows and then applies the status filter,
 * expecting the list to narrow to one row. The filter dialog is shown on the list's child fragment
 * manager, and applying it is expected to reload the same RecyclerView that the test already
 * holds.
 */
package app.dms.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The DMS invoice list and its filter. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListFragmentTest {

    /**
     * Reads a TextView from the attached child at that position. getChildAt counts laid-out views,
     * so it matches the adapter position only while every row fits on screen.
     */
    static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheInvoicesAndTheStatusFilterNarrowsThem() {
        HomeActivity activity = TestApp.home().get();
        InvoiceListFragment list = TestApp.open(activity, R.id.dest_dms_invoice_list, null);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_invoice_list);
        TestApp.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Rahman Pharmacy", rowText(rows, 0, R.id.tv_chemist));
        assertTrue(rowText(rows, 1, R.id.tv_user_info).contains("Karim Hasan"));

        InvoiceFilterDialog dialog = InvoiceFilterDialog.newInstance();
        dialog.show(list.getChildFragmentManager(), "filter");
        TestApp.idle();
        Spinner status = dialog.requireView().findViewById(R.id.status_layout).findViewById(R.id.spinner);
        // Picks index 2 of the status spinner. idle lets the selection listener run before apply
        // is clicked.
        status.setSelection(2);
        TestApp.idle();
        dialog.requireView().findViewById(R.id.btn_apply).performClick();
        // The narrowed result arrives asynchronously, so the test waits for the row count to drop
        // to one.
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("City Medicine Corner", rowText(rows, 0, R.id.tv_chemist));
    }
}

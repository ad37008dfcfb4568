/*
 * Opens chemist 502's DMS payment list, narrows it to one row with the status filter and opens
 * that payment's details. The filter dialog is shown on the list's child fragment manager, and
 * applying it reloads the same RecyclerView. Clicking the remaining row makes
 * DmsPaymentDetailsFragment the current fragment.
 */
package app.payment3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** A chemist's DMS payments, the pending ones by the filter, and one payment's details. */
@RunWith(RobolectricTestRunner.class)
public class DmsPaymentListFragmentTest {

    @Test
    public void chemistsPaymentsNarrowToThePendingOneWhichOpens() {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", 502);
        DmsPaymentListFragment list = TestApp.open(activity, R.id.dest_dms_payment_list, args);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_payment_list);
        // Two rows must show before filtering, so that the filter visibly narrows the list.
        TestApp.waitFor(() -> rows.getChildCount() == 2);

        PaymentFilterDialog dialog = PaymentFilterDialog.newInstance();
        dialog.show(list.getChildFragmentManager(), "filter");
        TestApp.idle();
        // The status spinner sits inside the status_layout view. Index 1 is picked, and idle lets
        // its listener run before apply is pressed.
        Spinner status = dialog.requireView().findViewById(R.id.status_layout).findViewById(R.id.status_spinner);
        status.setSelection(1);
        TestApp.idle();
        dialog.requireView().findViewById(R.id.btn_apply).performClick();
        TestApp.waitFor(() -> rows.getChildCount() == 1);

        rows.getChildAt(0).performClick();
        TestApp.idle();
        assertTrue(TestApp.current(activity) instanceof DmsPaymentDetailsFragment);
        View details = TestApp.current(activity).requireView();
        // The details load after the fragment opens, so the paid time is awaited. The chemist is
        // checked only once that time has shown.
        TestApp.waitFor(() -> "2026-12-04 16:30:00".equals(((TextView) details.findViewById(R.id.tv_paid_at)).getText().toString()));
        assertEquals("City Medicine Corner", ((TextView) details.findViewById(R.id.tv_chemist)).getText().toString());
    }
}

/*
 * Exercises the details screen of the seeded DMS invoice 9001 and its payment dialog, comparing
 * the invoice's dueAmount in the "dms" store before and after. pay() opens the details, waits for
 * the action button, finds the child dialog tagged "payment", enters the amount and submits it.
 * Each test then checks one of two outcomes: either the due is lowered and the new value is shown,
 * or a refusal message appears and the due is unchanged.
 */
package app.dms.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.DmsEntryPaymentFragmentBinding;
import app.binding.InvoiceDetailsFragmentBinding;
import app.util.AmountFormatter;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/** A DMS invoice's details and a payment taken for it, and the refusal of more than is due. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailsFragmentTest {

    /**
     * Walks the view tree depth first and collects the text of every TextView, including
     * subclasses such as buttons, so an assertion can find a string anywhere on the screen.
     */
    static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** The message of the dialog shown last, if it shows one. */
    private static String refusal() {
        // There may be no dialog at all. That case, and a dialog without a standard message view,
        // both give an empty string, so callers can use startsWith or equals without null checks.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static double due() {
        // Reads the due straight from the store, so the value reflects what was saved and not what
        // the screen shows.
        return TestApp.stored("dms", "invoice", 9001).get("dueAmount").getAsDouble();
    }

    /** Opens invoice 9001, waits for its details, and enters the amount in the payment dialog. */
    private static InvoiceDetailsFragment pay(String amount) {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putLong("ID", 9001);
        InvoiceDetailsFragment details = TestApp.open(activity, R.id.dest_dms_invoice_details, args);
        InvoiceDetailsFragmentBinding binding = DataBindingUtil.getBinding(details.requireView());
        // The test waits until the button is visible, so the click runs against loaded details.
        TestApp.waitFor(() -> binding.actionButton.getVisibility() == View.VISIBLE);
        binding.actionButton.performClick();
        TestApp.idle();
        // The payment dialog is a child of the details fragment and is found by its tag once idle
        // has let the transaction commit.
        DialogFragment dialog = (DialogFragment) details.getChildFragmentManager().findFragmentByTag("payment");
        DmsEntryPaymentFragmentBinding entry = DataBindingUtil.getBinding(dialog.requireView());
        entry.etAmount.setText(amount);
        entry.btnSubmit.performClick();
        return details;
    }

    @Test
    public void paymentIsStoredAndTakenOffTheDue() {
        TestApp.signIn();
        double before = due();
        InvoiceDetailsFragment details = pay("2000");
        TestApp.waitForRequest("POST dms/api/v2/payment/entry_payment_for_invoice");
        // Exact double comparison. For example, a stored due of 5000 must become exactly 3000
        // after the 2000 payment.
        TestApp.waitFor(() -> due() == before - 2000);
        // The expected text is built with the screen's own format string and AmountFormatter, so
        // it matches however they format the amount.
        String shown = String.format(details.getString(R.string.invoice_due_amount_tv), AmountFormatter.format(before - 2000));
        TestApp.waitFor(() -> texts(details.requireView()).contains(shown));
    }

    @Test
    public void moreThanIsDueIsRefused() {
        TestApp.signIn();
        double before = due();
        pay("999999");
        // Only the start of the refusal message is compared. An amount far above the due must
        // produce that message.
        TestApp.waitFor(() -> refusal().startsWith("The amount must be more than 0"));
        // Doubles are compared with a 0.001 tolerance, and the refused payment must leave the due
        // as it was.
        assertEquals(before, due(), 0.001);
    }

    @Test
    public void aLoneDecimalPointIsRefusedWithTheAmountWarning() {
        TestApp.signIn();
        double before = due();
        // A lone "." is expected to give the validation_amount warning instead of the over-due
        // message.
        InvoiceDetailsFragment details = pay(".");
        TestApp.idle();
        assertEquals(details.getString(R.string.validation_amount), refusal());
        assertEquals(before, due(), 0.001);
    }
}

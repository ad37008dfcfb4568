/*
 * A dialog that takes an amount for one invoice and sends it as a payment request. newInstance
 * puts the invoice id in the arguments. submit reads the amount, rejects empty or non-numeric
 * input with a warning, builds the request and passes it to PaymentByInvoicePresenter with this
 * dialog as listener. onResult checks that the reply carries the presenter's tag and a Long, then
 * posts PAID and closes the dialog.
 */
package app.dms.invoice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.DmsEntryPaymentFragmentBinding;
import app.payment.PaymentByInvoicePresenter;

import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.seliconPlus.sharifPharma.R;

import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;

/**
 * Takes a payment for one DMS invoice: the amount the user enters goes to the entry or the
 * collection endpoint, as the user's permission says.
 */
public class DmsEntryPaymentFragment extends DialogFragment implements ResultListener {

    /** Fragment result sent to the parent once the payment is stored. */
    static final String PAID = "dms_invoice_paid";

    private DmsEntryPaymentFragmentBinding binding;
    private Context context;

    public static DmsEntryPaymentFragment newInstance(Long invoiceId) {
        DmsEntryPaymentFragment fragment = new DmsEntryPaymentFragment();
        Bundle args = new Bundle();
        // Precondition: invoiceId must be non-null, because putLong unboxes it; submit reads it
        // back under the same key.
        args.putLong("ID", invoiceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_entry_payment_fragment, container, false);
        binding.btnSubmit.setOnClickListener(v -> submit());
        return binding.getRoot();
    }

    private void submit() {
        // Trimmed first, so input made only of spaces counts as empty.
        String amount = binding.etAmount.getText().toString().trim();
        if (amount.isEmpty()) {
            DialogUtils.showWarning(context, R.string.validation_amount);
            return;
        }
        PaymentByInvoiceRequest request = new PaymentByInvoiceRequest();
        request.setInvoiceId(requireArguments().getLong("ID"));
        try {
            // Double.valueOf accepts forms such as "12.5" or "1e3"; any other text throws
            // NumberFormatException, which is caught below and gets the same warning.
            request.setAmount(Double.valueOf(amount));
        } catch (NumberFormatException e) {
            DialogUtils.showWarning(context, R.string.validation_amount);
            return;
        }
        new PaymentByInvoicePresenter(context, this).payInvoice(request);
    }

    @Override
    public void onResult(ApiResponse response) {
        // binding is null after onDestroyView, so a reply that arrives once the view is gone is
        // ignored; a reply with another tag or non-Long data leaves the dialog open.
        if (binding != null && PaymentByInvoicePresenter.requestId.equals(response.getTag())
                && response.getData() instanceof Long) {
            // Set on the manager that showed this dialog; InvoiceDetailsFragment listens for PAID
            // on its child manager, which is that same manager, and reloads the invoice.
            getParentFragmentManager().setFragmentResult(PAID, new Bundle());
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}

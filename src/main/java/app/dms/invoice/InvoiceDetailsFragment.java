/*
 * Shows one invoice and lets the user open the payment dialog for it. onViewCreated reads the ID
 * argument, connects the action button to DmsEntryPaymentFragment, listens for that dialog's PAID
 * result and starts the first load. Each reply to loadInvoice fills InvoicePaymentViewModel, and
 * each PAID result starts a fresh load. binding is cleared in onDestroyView, so late replies are
 * dropped.
 */
package app.dms.invoice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.InvoiceDetailsFragmentBinding;
import app.dms.InvoiceDetailsTask;

import com.dalveno.generic.dto.dms.InvoiceDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import task.ApiResponse;
import task.ResultListener;

/**
 * One DMS invoice (dest_dms_invoice_details, argument ID): its amounts, dues and approval; a user
 * allowed to take payments enters one for the due amount.
 */
public class InvoiceDetailsFragment extends Fragment implements ResultListener {

    private InvoiceDetailsFragmentBinding binding;
    private InvoicePaymentViewModel viewModel;
    private Context context;
    private Long invoiceId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_details_fragment, container, false);
        // Lets LiveData in the view model update the bound views; the view lifecycle stops those
        // updates once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so it survives configuration changes but is not shared with
        // other screens.
        viewModel = new ViewModelProvider(this).get(InvoicePaymentViewModel.class);
        binding.setViewModel(viewModel);
        // With no arguments invoiceId is null, and String.valueOf on the next line then gives the
        // text "null".
        invoiceId = getArguments() != null ? getArguments().getLong("ID") : null;
        binding.setInvoiceNumber(String.valueOf(invoiceId));
        binding.actionButton.setOnClickListener(v ->
                DmsEntryPaymentFragment.newInstance(invoiceId).show(getChildFragmentManager(), "payment"));
        // Tied to the view lifecycle, so a result that arrives while no view is started is held
        // until one registers; each delivery reloads the invoice to show the new due amount.
        getChildFragmentManager().setFragmentResultListener(DmsEntryPaymentFragment.PAID, getViewLifecycleOwner(),
                (key, result) -> loadInvoice());
        loadInvoice();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void loadInvoice() {
        new InvoiceDetailsTask(context, this).loadInvoiceDetails(invoiceId);
    }

    @Override
    public void onResult(ApiResponse response) {
        if (binding == null || !InvoiceDetailsTask.REQUEST_ID.equals(response.getTag())) return;
        if (response.getData() instanceof InvoiceDto) {
            InvoiceDto invoice = (InvoiceDto) response.getData();
            viewModel.setInvoice(invoice);
            // Enabled only when the due amount is positive; a null due or a due of 0.0 leaves it
            // false.
            viewModel.setEnabled(invoice.getDueAmount() != null && invoice.getDueAmount() > 0);
            binding.setLoading(true);
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}

/*
 * Loads one payment by the ID argument and shows it through a fragment-scoped PaymentViewModel.
 * onViewCreated observes the view model and then asks DmsPaymentDetailsPresenter for the payment,
 * with this fragment as the listener. onResult stores a matching PaymentDto, and the observer
 * writes the chemist, the paid-at value and the user into the bound views.
 */
package app.payment3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.DmsPaymentDetailsFragmentBinding;
import app.payment.DmsPaymentDetailsPresenter;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;

/**
 * One DMS payment (dest_dms_payment_details, argument ID): its chemist, when it was paid and who
 * took it.
 */
public class DmsPaymentDetailsFragment extends Fragment implements ResultListener {

    private DmsPaymentDetailsFragmentBinding binding;
    private PaymentViewModel viewModel;
    /**
     * Kept from onAttach for the presenter and the text helpers.
     */
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_payment_details_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        viewModel.getPayment().observe(getViewLifecycleOwner(), payment -> {
            // A payment without a chemist sets null text instead of going through getTextOrDefault
            // as the other fields do.
            binding.tvChemist.setText(payment.getChemist() != null
                    ? DialogUtils.getTextOrDefault(context, payment.getChemist().getName()) : null);
            binding.tvPaidAt.setText(DialogUtils.getTextOrDefault(context, payment.getPaidAt()));
            binding.tvUser.setText(PaymentListAdapter.formatUserLabel(context, payment.getUser()));
        });
        // requireArguments throws if the fragment was opened without arguments; a missing ID key
        // reads as 0.
        new DmsPaymentDetailsPresenter(context, this).loadDetails(requireArguments().getLong("ID"));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onResult(ApiResponse response) {
        // Drops responses that arrive after the view is gone, when binding has been set to null,
        // and any response whose tag or data type does not match this request.
        if (binding != null && DmsPaymentDetailsPresenter.requestId.equals(response.getTag())
                && response.getData() instanceof PaymentDto) {
            viewModel.setPayment((PaymentDto) response.getData());
        }
    }

    @Override
    public void onDestroyView() {
        // Setting the binding to null here lets onResult recognise a destroyed view and do
        // nothing.
        binding = null;
        super.onDestroyView();
    }
}

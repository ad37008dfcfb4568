/*
 * Shows one payment loaded by its id and lets the user approve it, reject it or open it for
 * editing. onViewCreated reads the ID argument, wires the three buttons and starts the details
 * request. Every reply comes back through onResult, which tells the details reply from the approve
 * reply by its tag. The details reply fills the summary text, shows the edit button only while the
 * payment has no decision, and rebuilds the approval rows. The approve reply shows a success
 * dialog that leaves the screen.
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
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.PaymentDetailsFragmentBinding;
import app.payment2.PaymentApproveRequest;
import app.payment2.PaymentDetailsRequest;
import app.support.ApprovalListHelper;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * One chemist payment (dest_payment_details, argument ID) with its approvals; approve or reject it,
 * or edit it while it waits for approval.
 */
public class PharmaPaymentDetailsFragment extends Fragment implements ResultListener {

    private PaymentDetailsFragmentBinding binding;
    private Context context;
    /**
     * Set from the required ID argument in onViewCreated; requireArguments throws if the fragment
     * was opened without arguments.
     */
    private Long paymentId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.payment_details_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        paymentId = requireArguments().getLong("ID");
        // Both buttons send the same request and differ only by the flag. onResult reads the
        // reply's data as a Boolean to choose between the approve and reject message.
        binding.approveButton.setOnClickListener(v -> new PaymentApproveRequest(context, this).approvePayment(paymentId, true));
        binding.rejectButton.setOnClickListener(v -> new PaymentApproveRequest(context, this).approvePayment(paymentId, false));
        binding.editButton.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putLong("ID", paymentId);
            Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_payment_manage, args);
        });
        new PaymentDetailsRequest(context, this).fetchPaymentDetails(paymentId);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onResult(ApiResponse response) {
        // A reply can arrive after onDestroyView has cleared the binding, and is dropped then. An
        // EmptyResult is also dropped, which leaves the screen as it was.
        if (binding == null || response.getData() instanceof EmptyResult) return;
        if (StringUtils.isEqual(response.getTag(), PaymentDetailsRequest.requestCode)) {
            PaymentDTO payment = (PaymentDTO) response.getData();
            binding.tvPayment.setText(PharmaPaymentListFragment.describe(context, payment));
            // A null approval flag means no decision yet, so editing is offered only then; true or
            // false hides the button.
            binding.editButton.setVisibility(payment.getIsApproved() == null ? View.VISIBLE : View.GONE);
            // Cleared before adding, so a repeated details reply does not stack a second set of
            // approval rows.
            binding.container.removeAllViews();
            ApprovalListHelper.addApprovalViews(context, binding.container, payment.getApprovalList());
        } else if (StringUtils.isEqual(response.getTag(), PaymentApproveRequest.requestCode)) {
            DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                    StringUtils.isTrue((Boolean) response.getData()) ? R.string.approve_successful : R.string.reject_successful);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so that late replies stop at the null check in onResult instead of touching
        // views that no longer exist.
        binding = null;
        super.onDestroyView();
    }
}

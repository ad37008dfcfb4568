/*
 * Shows one mileage claim, passed as a Serializable under "MILEAGE_CLAIM_DETAILS", with its
 * approval history and meter photo. The user can approve or reject it. The claim goes into a
 * fragment-scoped MileageClaimDetailViewModel, and observing it renders the approval rows and the
 * image. Approve and reject both send MileageClaimApprovalRequest with the claim id and a flag.
 * onResult then shows a message chosen from the returned Boolean and sets loading on the
 * activity-scoped MileageFilterViewModel.
 */
package com.dalveno.generic.ui.mileageClaim;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.MileageClaimDetailsFragmentBinding;
import app.mileage.MileageClaimDetailViewModel;
import app.mileage.MileageFilterViewModel;
import app.support.ApprovalListHelper;
import app.support.ImageViewerLauncher;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import request.MileageClaimApprovalRequest;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

public class MileageClaimDetailsFragment extends Fragment implements ResultListener {

    private MileageClaimDetailViewModel viewModel;
    private MileageClaimDetailsFragmentBinding binding;
    private Context context;
    /**
     * Obtained with the activity as owner, so other fragments of the same activity share this
     * instance and see the loading flag set after an approval.
     */
    private MileageFilterViewModel sharedViewModel;

    private void approveClaim() {
        updateApproval(Boolean.TRUE);
    }

    private void rejectClaim() {
        updateApproval(Boolean.FALSE);
    }

    private void loadClaimArgument() {
        Bundle args = getArguments();
        // Without arguments, the view model keeps whatever claim it already had.
        if (args != null) {
            MileageClaimDTO claimDTO =
                    (MileageClaimDTO) args.getSerializable("MILEAGE_CLAIM_DETAILS");
            viewModel.setClaim(claimDTO);
        }
    }

    private void bindListeners() {
        binding.actionLayout.approveButton.setOnClickListener(this::onApproveClick);
        binding.actionLayout.rejectButton.setOnClickListener(this::onRejectClick);
    }

    private void onApproveClick(View v) {
        approveClaim();
    }

    private void onRejectClick(View v) {
        rejectClaim();
    }

    private void onPhotoClick(MileageClaimDTO claim, View v) {
        // The viewer gets the raw meter image value, while showMeterImage builds an address from
        // it with StringUtils.getImageUrl.
        ImageViewerLauncher.openImage(context, claim.getMeterImage());
    }

    private void showApprovalList(MileageClaimDTO claim) {
        // Cleared first so a repeat render does not duplicate rows. A null claim leaves the
        // container empty.
        binding.approvalLayout.container.removeAllViews();
        if (claim != null) {
            ApprovalListHelper.addApprovalViews(context, binding.approvalLayout.container, claim.getApprovalList());
        }
    }

    /**
     * The meter image is loaded from the stored image's address. Without an image, the image view
     * gets no click handler.
     */
    private void showMeterImage(MileageClaimDTO claim) {
        if (claim != null && StringUtils.isNotEmpty(claim.getMeterImage())) {
            Picasso.get().load(StringUtils.getImageUrl(claim.getMeterImage())).error(R.drawable.baseline_sync_problem_24).into(binding.meterImageView);
            binding.meterImageView.setOnClickListener(v -> onPhotoClick(claim, v));
        }
    }

    private void renderClaim(MileageClaimDTO claim) {
        showApprovalList(claim);
        showMeterImage(claim);
    }

    /**
     * With no claim loaded, the request is built but never submitted, so the tap does nothing.
     */
    private void updateApproval(Boolean approved) {
        MileageClaimApprovalRequest request = new MileageClaimApprovalRequest(context, this);
        if (viewModel.getClaim().getValue() != null) {
            // The reply reaches onResult tagged MileageClaimApprovalRequest.KEY.
            request.submit(viewModel.getClaim().getValue().getId(), approved);
        }
    }

    private void observeClaim() {
        observeClaimData(viewModel.getClaim());
    }

    private void observeClaimData(LiveData<MileageClaimDTO> data) {
        data.observe(getViewLifecycleOwner(), this::renderClaim);
    }

    @Override
    public void onResult(ApiResponse output) {
        try {
            if (output == null) {
                return;
            }
            if (StringUtils.isEqual(output.getTag(), MileageClaimApprovalRequest.KEY)) {
                if (output.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // A returned TRUE shows approve_successful and FALSE shows reject_successful. Any
                // other value keeps the generic operation_successful message.
                Boolean inputValue = (Boolean) output.getData();
                int messageResId = R.string.operation_successful;
                if (StringUtils.isTrue(inputValue)) {
                    messageResId = R.string.approve_successful;
                } else if (StringUtils.isFalse(inputValue)) {
                    messageResId = R.string.reject_successful;
                }
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(),
                        R.string.dialog_title_success, messageResId);
                // Set after the success dialog is shown, through the activity-scoped model shared
                // with the activity's other fragments.
                sharedViewModel.setLoading(Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(
                MileageClaimDetailViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(
                MileageFilterViewModel.class);
        // The argument is loaded after the view model exists. observeClaim comes last and still
        // receives the loaded claim, because LiveData delivers its current value to a new
        // observer.
        loadClaimArgument();
        bindListeners();
        observeClaim();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mileage_claim_details_fragment,
                container,
                false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}

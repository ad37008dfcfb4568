/*
 * Shows one seen-Rx entry and lets the user approve or reject it. The entry passed in the
 * "seen_rx" argument goes into the view model at once, so its approvals and product rows render
 * through the observer, and a details request is then sent for its id. The DTO returned to
 * onResult replaces that entry, and the observer renders it again. Approve and reject send the
 * same request with TRUE or FALSE. On success the fragment shows a message, goes back and sets
 * loading on the activity-scoped FilterStateViewModel.
 */
package com.dalveno.generic.ui.synoRio;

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

import synorio.SynoRioDetailsTask;
import synorio.SynoRioApproveTask;

import app.synorio.FilterStateViewModel;
import app.synorio.SynoRioSelectionViewModel;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.dto.SynoRioDetailDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SynoRioDetailsFragmentBinding;
import app.binding.SynoRioDetailsProductListItemBinding;

import java.util.List;

import app.support.ApprovalListHelper;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

public class SynoRioDetailsFragment extends Fragment implements ResultListener {

    private SynoRioDetailsFragmentBinding binding;
    private SynoRioSelectionViewModel viewModel;
    /**
     * Scoped to the activity rather than this fragment, so values set here are visible to other
     * fragments of the same activity.
     */
    private FilterStateViewModel sharedViewModel;

    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SynoRioSelectionViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        // The order matters: the arguments fill the view model before the observers attach and
        // before requestDetails reads the selected id. Without an entry, no request is sent.
        loadArguments();
        bindClickListeners();
        observeSynoRio();
        submitDetailsRequest();
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getSerializable returns null for a missing key, and setSelected receives that null
            // as is.
            SynoRioDTO synoRio = (SynoRioDTO) arguments.getSerializable("seen_rx");
            this.viewModel.setSelected(synoRio);
        }
    }

    private void bindClickListeners() {
        binding.layoutApproveReject.approveButton.setOnClickListener(v -> onApproveClick(v));
        binding.layoutApproveReject.rejectButton.setOnClickListener(v -> onRejectClick(v));
    }

    private void submitDetailsRequest() {
        requestDetails();
    }

    private void onApproveClick(View v) {
        approve();
    }

    private void onRejectClick(View v) {
        reject();
    }

    private void observeSynoRio() {
        observeSynoRioData(viewModel.getSelected());
    }

    private void observeSynoRioData(LiveData<SynoRioDTO> data) {
        data.observe(this.getViewLifecycleOwner(), list -> showSynoRio(list));
    }

    private void showSynoRio(SynoRioDTO synoRio) {
        showApprovals(synoRio);
        showDetailList(synoRio);
    }

    /**
     * Clearing first keeps the two emissions (the argument, then the server result) from
     * duplicating views.
     */
    private void showApprovals(SynoRioDTO synoRio) {
        binding.layoutApproval.container.removeAllViews();
        if (synoRio != null) {
            ApprovalListHelper.addApprovalViews(this.context, binding.layoutApproval.container, synoRio.getApprovalList());
        }
    }

    private void showDetailList(SynoRioDTO synoRio) {
        binding.productListContainer.removeAllViews();
        if (synoRio != null) {
            List<SynoRioDetailDTO> details = synoRio.getDetailList();
            if (StringUtils.isNotEmpty(details)) {
                for (SynoRioDetailDTO detail : details) {
                    SynoRioDetailsProductListItemBinding listItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.seen_rx_details_product_list_item, null, false);
                    listItemBinding.setDetail(detail);
                    binding.productListContainer.addView(listItemBinding.getRoot());
                }
            }
        }
    }

    /**
     * The task is always created, but fetchDetails is called only when an entry is selected.
     */
    private void requestDetails() {
        SynoRioDetailsTask detailsTask = new SynoRioDetailsTask(this.context, this);
        if (this.viewModel.getSelected().getValue() != null) {
            detailsTask.fetchDetails(viewModel.getSelected().getValue().getId());
        }
    }

    private void approve() {
        requestApproval(Boolean.TRUE);
    }

    private void reject() {
        requestApproval(Boolean.FALSE);
    }


    private void requestApproval(Boolean approvalStatus) {
        SynoRioApproveTask approveTask = new SynoRioApproveTask(context, this);
        if (this.viewModel.getSelected().getValue() != null) {
            approveTask.approve(this.viewModel.getSelected().getValue().getId(), approvalStatus);
        }
    }

    /**
     * Both branches treat an EmptyResult as failure by throwing into the catch, which only logs
     * it; no message is shown, and the view model keeps its previous entry.
     */
    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse == null)
            return;
        if (StringUtils.isEqual(apiResponse.getTag(), SynoRioDetailsTask.requestId)) {
            try {
                if (apiResponse.getData() instanceof EmptyResult)
                    throw new Exception();
                SynoRioDTO synoRio = (SynoRioDTO) apiResponse.getData();
                this.viewModel.setSelected(synoRio);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(apiResponse.getTag(), SynoRioApproveTask.requestId)) {
            try {
                if (apiResponse.getData() instanceof EmptyResult)
                    throw new Exception();
                Boolean isApproved = (Boolean) apiResponse.getData();
                // TRUE gives approve_successful and FALSE gives reject_successful. Any value that
                // neither isTrue nor isFalse accepts falls back to operation_successful.
                int messageId = 0;
                if (StringUtils.isTrue(isApproved))
                    messageId = R.string.approve_successful;
                else if (StringUtils.isFalse(isApproved))
                    messageId = R.string.reject_successful;
                if (messageId == 0)
                    messageId = R.string.operation_successful;
                DialogUtils.showSuccessAndGoBack(this.context, binding.getRoot(), R.string.dialog_title_success, messageId);
                // Set after the dialog that goes back is shown; sharedViewModel belongs to the
                // activity, so it outlives this fragment.
                this.sharedViewModel.setLoading(Boolean.TRUE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires HomeActivity as the host; any other host throws ClassCastException on
        // resume.
        HomeActivity a = (HomeActivity) this.requireActivity();
        a.onFragmentResumed();
    }
}

/*
 * Shows one expense claim and lets the user act on it. onViewCreated wires the buttons, observes
 * the claim LiveData of the fragment-scoped ExpenseClaimDetailViewModel and starts
 * ExpenseClaimDetailsLoader. onResult stores the loaded claim in that ViewModel, whose observer
 * draws it through showClaim. Approve and reject send the current claim to ExpenseClaimApprover,
 * and its reply raises the activity-scoped submitted flag that ExpenseClaimListFragment watches
 * before a success dialog goes back. Edit passes the current claim to dest_expense_claim_manage.
 */
package com.dalveno.generic.ui.expenseClaim;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ExpenseClaimDetailsFragmentBinding;
import app.expense.ExpenseClaimDetailViewModel;
import app.expense.ExpenseClaimListStateViewModel;
import app.expense2.ExpenseClaimApprover;
import app.expense2.ExpenseClaimDetailsLoader;
import app.support.ApprovalListHelper;
import app.support.UserSession;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * An expense claim loaded by its id (argument EXPENSE_CLAIM_ID), with its approvals; the approver
 * approves or rejects it here, and the claimant edits it while it waits for approval.
 */
public class ExpenseClaimDetailsFragment extends Fragment implements ResultListener {

    private ExpenseClaimDetailsFragmentBinding binding;
    private ExpenseClaimDetailViewModel viewModel;
    private Context context;

    private void showClaim(ExpenseClaimDTO claim) {
        // Old approval views are removed first so that a repeated emission does not stack them; a
        // null claim leaves the area empty.
        binding.container.removeAllViews();
        if (claim == null) return;
        binding.tvClaim.setText(ExpenseClaimListFragment.describe(context, claim));
        // The claim counts as the user's own when its user id equals the session user id, and the
        // edit button shows only for such a claim that has no decision yet (isApproved null).
        boolean own = claim.getUser() != null && StringUtils.isEqual(claim.getUser().getId(), UserSession.getUserId(context));
        binding.editButton.setVisibility(own && claim.getIsApproved() == null ? View.VISIBLE : View.GONE);
        ApprovalListHelper.addApprovalViews(context, binding.container, claim.getApprovalList());
    }

    private void decide(Boolean approved) {
        // Uses the claim last posted to the ViewModel, so a tap before the load finishes does
        // nothing.
        ExpenseClaimDTO claim = viewModel.getClaim().getValue();
        if (claim != null) new ExpenseClaimApprover(context, this).approve(claim.getId(), approved);
    }

    @Override
    public void onResult(ApiResponse response) {
        // An EmptyResult reply is ignored whatever its tag.
        if (response.getData() instanceof EmptyResult) return;
        if (StringUtils.isEqual(response.getTag(), ExpenseClaimDetailsLoader.requestKey)) {
            // The observer registered in onViewCreated then redraws the screen through showClaim.
            viewModel.setClaim((ExpenseClaimDTO) response.getData());
        } else if (StringUtils.isEqual(response.getTag(), ExpenseClaimApprover.requestKey)) {
            // context is still the activity after the user has left this screen, so the list reloads.
            if (context instanceof FragmentActivity) new ViewModelProvider((FragmentActivity) context).get(ExpenseClaimListStateViewModel.class).setSubmittedFlag(true);
            // binding is null after onDestroyView, so once the view is gone the dialog is skipped,
            // while the list flag above has still been raised.
            if (binding == null) return;
            DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                    StringUtils.isTrue((Boolean) response.getData()) ? R.string.approve_successful : R.string.reject_successful);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_details_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ExpenseClaimDetailViewModel.class);
        viewModel.getClaim().observe(getViewLifecycleOwner(), this::showClaim);
        binding.approveButton.setOnClickListener(v -> decide(true));
        binding.rejectButton.setOnClickListener(v -> decide(false));
        binding.editButton.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // Passes whatever claim is loaded, which is null if edit is pressed before the load
            // completes.
            args.putSerializable("EXPENSE_CLAIM", viewModel.getClaim().getValue());
            Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_expense_claim_manage, args);
        });
        // Without arguments nothing loads; arguments lacking EXPENSE_CLAIM_ID make getLong request
        // id 0.
        if (getArguments() != null) new ExpenseClaimDetailsLoader(context, this).load(getArguments().getLong("EXPENSE_CLAIM_ID"));
    }

    @Override
    public void onDestroyView() {
        // Dropped here so that late replies, checked at binding == null, do not touch a destroyed
        // view.
        binding = null;
        super.onDestroyView();
    }
}

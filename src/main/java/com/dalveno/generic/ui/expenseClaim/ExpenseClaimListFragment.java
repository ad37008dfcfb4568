/*
 * Lists expense claims for one role and opens a claim's details. onViewCreated reads TYPE, links
 * ClaimAdapter to the claims LiveData of the fragment-scoped ExpenseClaimListViewModel and calls
 * loadClaims. onResult passes each matching reply to that ViewModel, which feeds the adapter. The
 * activity-scoped ExpenseClaimListStateViewModel holds the filter and two flags, and when either
 * flag turns true onReload resets both, clears the list and loads again. describe builds the
 * one-line text used both here and on the details screen.
 */
package com.dalveno.generic.ui.expenseClaim;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ExpenseClaimListFragmentBinding;
import app.binding.ExpenseClaimListItemBinding;
import app.expense.ExpenseClaimListFilterDialog;
import app.expense.ExpenseClaimListStateViewModel;
import app.expense.ExpenseClaimListViewModel;
import app.expense2.ExpenseClaimListLoader;
import app.model.enums.ApprovalStatus;
import app.search.ReportSearchParams;
import app.util.AmountFormatter;
import app.util.StringUtils;
import com.dalveno.generic.response.ExpenseClaimListResponseData;
import task.ApiResponse;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;

/**
 * Expense claims: the user's own (TYPE 2), the team's (TYPE 4) or those waiting for the user's
 * approval (TYPE 5), narrowed by the filter dialog. A row opens the claim's details.
 */
public class ExpenseClaimListFragment extends Fragment implements ResultListener {

    private ExpenseClaimListFragmentBinding binding;
    private ExpenseClaimListViewModel viewModel;
    /**
     * Scoped to the activity so that the filter dialog and the details screen share the filter and
     * flags with this list.
     */
    private ExpenseClaimListStateViewModel stateViewModel;
    private final ClaimAdapter adapter = new ClaimAdapter();
    private Context context;
    /**
     * Role type passed to the loader; 2 unless the TYPE argument says otherwise.
     */
    private int type;

    private void loadClaims() {
        ExpenseClaimListLoader loader = new ExpenseClaimListLoader(context, this);
        loader.setRoleType(type);
        ReportSearchParams filter = stateViewModel.getFilter().getValue();
        // With no filter set, type 5 gets a default filter whose keyword is the
        // waiting-for-approval status name, and other types pass a null filter.
        if (filter == null && type == 5) {
            filter = new ReportSearchParams();
            filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
        }
        loader.setFilter(filter);
        loader.load();
    }

    /** The filter dialog and the details screen (after an approval) set these flags. */
    private void onReload(Boolean reload) {
        if (StringUtils.isTrue(reload)) {
            // A new LiveData observer receives the current value, so a flag left true would reload
            // again every time the view is rebuilt; the false values set here reach this method
            // and are ignored.
            stateViewModel.setClearedFlag(false);
            stateViewModel.setSubmittedFlag(false);
            // Empties the list before the fresh load so rows from the old filter are not mixed in.
            viewModel.clear();
            loadClaims();
        }
    }

    private void openDetails(ExpenseClaimDTO claim) {
        Bundle args = new Bundle();
        args.putLong("EXPENSE_CLAIM_ID", claim.getId());
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_expense_claim_details, args);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Replies with another tag, or with data of another type, are ignored.
        if (StringUtils.isEqual(response.getTag(), ExpenseClaimListLoader.requestKey)
                && response.getData() instanceof ExpenseClaimListResponseData) {
            viewModel.applyResponse((ExpenseClaimListResponseData) response.getData());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_list_fragment, container, false);
        // Needed for onCreateOptionsMenu to be called and add the filter item.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments and a missing TYPE both give 2.
        type = getArguments() != null ? getArguments().getInt("TYPE", 2) : 2;
        viewModel = new ViewModelProvider(this).get(ExpenseClaimListViewModel.class);
        stateViewModel = new ViewModelProvider(requireActivity()).get(ExpenseClaimListStateViewModel.class);
        binding.rvClaims.setLayoutManager(new LinearLayoutManager(context));
        binding.rvClaims.setAdapter(adapter);
        // These observers are tied to the view lifecycle, so they stop at onDestroyView, when
        // binding becomes null.
        viewModel.getClaims().observe(getViewLifecycleOwner(), adapter::setClaims);
        stateViewModel.getClearedFlag().observe(getViewLifecycleOwner(), this::onReload);
        stateViewModel.getSubmittedFlag().observe(getViewLifecycleOwner(), this::onReload);
        // Runs on every view creation, including when the user returns from the details screen.
        loadClaims();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The dialog is shown in the child manager under the tag "filter" and reaches this
            // list only through the shared state ViewModel.
            ExpenseClaimListFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        // Other items return false so that the activity or other fragments can handle them.
        return false;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** One row a claim: its day, user, type, amount and approval. */
    private class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.Holder> {
        /**
         * Replaced by reference on each emission from the claims LiveData.
         */
        private List<ExpenseClaimDTO> claims = new ArrayList<>();

        void setClaims(List<ExpenseClaimDTO> claims) {
            this.claims = claims == null ? new ArrayList<>() : claims;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.expense_claim_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ExpenseClaimDTO claim = claims.get(position);
            holder.binding.tvClaim.setText(describe(context, claim));
            // openDetails uses binding, which is set while rows are on screen.
            holder.itemView.setOnClickListener(v -> openDetails(claim));
        }

        @Override
        public int getItemCount() {
            return claims.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ExpenseClaimListItemBinding binding;

            Holder(ExpenseClaimListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Static and package-visible so that ExpenseClaimDetailsFragment shows the same text. A null
     * isApproved gives the waiting display name, a missing date, user or expense type gives an
     * empty field, and names pass through getTextOrDefault. For example, a claim with isApproved
     * false and no user yields a row with an empty user and the rejected text.
     */
    static String describe(Context context, ExpenseClaimDTO claim) {
        // Null is handled first, so by the string choice only true gives approved and false gives
        // rejected.
        String status = claim.getIsApproved() == null ? ApprovalStatus.WAITING_FOR_APPROVAL.getDisplayName()
                : context.getString(StringUtils.isTrue(claim.getIsApproved()) ? R.string.common_status_approved : R.string.common_status_rejected);
        return context.getString(R.string.expense_claim_row,
                claim.getClaimDate() != null ? DateUtils.formatDate(DateUtils.toCalendar(claim.getClaimDate())) : "",
                claim.getUser() != null ? DialogUtils.getTextOrDefault(context, claim.getUser().getName()) : "",
                claim.getExpenseType() != null ? DialogUtils.getTextOrDefault(context, claim.getExpenseType().getName()) : "",
                AmountFormatter.format(claim.getExpense()), status);
    }
}

/*
 * Lists claims for the TYPE argument and lets the user approve or reject a row. Claims are loaded
 * through PelreRaListLoader. They are held in a fragment-scoped PelreRaListViewModel whose claims
 * LiveData feeds ClaimAdapter. The filter is read from an activity-scoped PelreRaSharedViewModel,
 * and any new filter value reloads the list. The loader and PelreRaApprover both answer in
 * onResult, told apart by their request keys: a list goes to the view model, and a decision clears
 * and reloads the list before the success dialog. The chosen row index is stored in the view model
 * between the choice dialog and approve().
 */
package com.dalveno.generic.ui.pelreRa;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.PelreRaListFragmentBinding;
import app.binding.PelreRaListItemBinding;
import app.model.enums.ApprovalStatus;
import app.pelrera.PelreRaApprover;
import app.pelrera.PelreRaFilterDialog;
import app.pelrera.PelreRaListLoader;
import app.pelrera.PelreRaListViewModel;
import app.pelrera.PelreRaSharedViewModel;
import app.search.ReportSearchCriteria;
import app.util.AmountFormatter;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;

/**
 * TA/DA claims: the user's own (TYPE 2), the team's (TYPE 4) or those waiting for the user's
 * approval (TYPE 5), narrowed by the filter dialog. A row of the team's claims is approved or
 * rejected from the row.
 */
public class PelreRaListFragment extends Fragment implements ResultListener {

    private PelreRaListFragmentBinding binding;
    private PelreRaListViewModel viewModel;
    private PelreRaSharedViewModel sharedViewModel;
    private final ClaimAdapter adapter = new ClaimAdapter();
    /**
     * Kept from onAttach and used for the loader, the approver, the dialogs and the row text.
     */
    private Context context;
    /**
     * Read from the TYPE argument in onViewCreated. It picks the default filter in loadClaims and
     * decides in onBindViewHolder whether rows can be clicked.
     */
    private int type;

    /**
     * Starts one load with the current shared filter; the claims arrive later in onResult, not
     * here. With no filter set and type 5, a new criteria with the WAITING_FOR_APPROVAL keyword is
     * used, so the approval list opens on waiting claims only. For types 2 and 4 a null filter is
     * passed on as it is.
     */
    private void loadClaims() {
        PelreRaListLoader loader = new PelreRaListLoader(context, this);
        loader.setUserType(type);
        ReportSearchCriteria filter = sharedViewModel.getFilter().getValue();
        if (filter == null && type == 5) {
            filter = new ReportSearchCriteria();
            filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
        }
        loader.setFilter(filter);
        loader.load();
    }

    /**
     * Clears the shown claims before asking again, so old rows don't stay on screen while the new
     * load runs; used after a filter change and after a decision.
     */
    private void reload() {
        viewModel.clearClaims();
        loadClaims();
    }

    /**
     * Stores the position before the dialog opens, because the button callbacks only call
     * approve(Boolean), which reads the claim back by this stored index.
     */
    private void decide(int position) {
        viewModel.setSelectedIndex(position);
        DialogUtils.showChoiceDialog(context, R.string.menu_ta_da_claim_list, R.string.ta_da_claim_decide, true,
                R.string.label_approve, (d, w) -> approve(Boolean.TRUE),
                R.string.label_reject, (d, w) -> approve(Boolean.FALSE));
    }

    /**
     * Takes the claim at the index saved by decide() from the current claims and sends its id with
     * the decision; the answer comes to onResult under PelreRaApprover.requestKey.
     */
    private void approve(Boolean approved) {
        PelreRaDTO claim = viewModel.getClaims().getValue().get(viewModel.getSelectedIndex());
        new PelreRaApprover(context, this).approve(claim.getId(), approved);
    }

    /**
     * Routes by tag and data type. A List under the loader key goes to viewModel.updateClaims,
     * which the adapter observes. A Boolean under the approver key reloads the list and reports
     * the decision. Any other tag, or data of another type, is ignored.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ApiResponse response) {
        if (StringUtils.isEqual(response.getTag(), PelreRaListLoader.requestKey) && response.getData() instanceof List) {
            viewModel.updateClaims((List<PelreRaDTO>) response.getData());
        } else if (StringUtils.isEqual(response.getTag(), PelreRaApprover.requestKey) && response.getData() instanceof Boolean) {
            reload();
            // isTrue on the returned Boolean picks the approve message; any other value picks the
            // reject message.
            DialogUtils.showDialog(context, R.string.dialog_title_success,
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
        binding = DataBindingUtil.inflate(inflater, R.layout.ta_da_claim_list_fragment, container, false);
        // Without this, onCreateOptionsMenu is not called and the filter action never appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing TYPE key both give 2, the user's own claims, whose rows
        // are not clickable.
        type = getArguments() != null ? getArguments().getInt("TYPE", 2) : 2;
        viewModel = new ViewModelProvider(this).get(PelreRaListViewModel.class);
        // Scoped to the activity, so any fragment of the same activity that gets
        // PelreRaSharedViewModel the same way shares this filter.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(PelreRaSharedViewModel.class);
        binding.setFirstItem(viewModel);
        binding.setSecondItem(sharedViewModel);
        binding.rvClaims.setLayoutManager(new LinearLayoutManager(context));
        binding.rvClaims.setAdapter(adapter);
        // Observers are bound to the view lifecycle, so a recreated view doesn't collect duplicate
        // observers on the same LiveData.
        viewModel.getClaims().observe(getViewLifecycleOwner(), adapter::setClaims);
        // Every filter value delivered, null included, clears the list and loads again with that
        // filter.
        sharedViewModel.getFilter().observe(getViewLifecycleOwner(), filter -> reload());
        // The first load, made only after both view models and the adapter are in place.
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
            // Shown through the child fragment manager, so the dialog belongs to this fragment
            // under the tag "filter".
            PelreRaFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the destroyed view be released while the fragment lives on.
        binding = null;
        super.onDestroyView();
    }

    /** A claim's row: its day, user, TA, DA and approval. */
    static String claimRow(Context context, PelreRaDTO claim) {
        // A claim with no user gets an empty user part. The arguments fill ta_da_claim_row in the
        // order date, user, TA, DA, approval text.
        String user = claim.getUser() != null ? DialogUtils.getTextOrDefault(context, claim.getUser().getName()) : "";
        return context.getString(R.string.ta_da_claim_row, claim.getClaimDate(), user,
                AmountFormatter.format(claim.getTa()), AmountFormatter.format(claim.getDa()),
                DialogUtils.getApprovalStatusText(context, claim.getIsApproved()));
    }

    /** One row a claim. */
    private class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.Holder> {
        /**
         * Never null, because setClaims turns null into an empty list, so getItemCount always has
         * a list to count.
         */
        private List<PelreRaDTO> claims = new ArrayList<>();

        void setClaims(List<PelreRaDTO> claims) {
            this.claims = claims == null ? new ArrayList<>() : claims;
            // Every row is rebound, since the whole list is swapped at once.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.ta_da_claim_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The click listener below is set or cleared on every bind, so a recycled row never
            // keeps a listener from an earlier claim. The position is read at click time through
            // getAdapterPosition rather than the position bound here.
            holder.binding.tvClaim.setText(claimRow(context, claims.get(position)));
            // the team's claims (TYPE 4 and 5) are decided by the user
            holder.itemView.setOnClickListener(type == 2 ? null : v -> decide(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return claims.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final PelreRaListItemBinding binding;

            Holder(PelreRaListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

/*
 * Lists mileage claims in a RecyclerView. loadClaims sends a MileageClaimListRequest with the TYPE
 * argument as user type and the activity-scoped filter; onResult stores a matching list in the
 * fragment-scoped view model, whose observer gives it to ClaimAdapter. A filter change clears the
 * list and reloads, and the loading flag set elsewhere also reloads and is then reset. Tapping a
 * row passes the serialized claim to the details screen.
 */
package com.dalveno.generic.ui.mileageClaim;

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

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.MileageClaimListFragmentBinding;
import app.binding.MileageClaimListItemBinding;
import app.mileage.MileageClaimFilterDialogFragment;
import app.mileage.MileageClaimListViewModel;
import app.mileage.MileageFilterViewModel;
import app.model.enums.ApprovalStatus;
import app.search.OrganizationDateSearch;
import app.util.StringUtils;
import request.MileageClaimListRequest;
import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;

/**
 * Mileage claims: the user's own (TYPE 2), the team's (TYPE 4) or those waiting for the user's
 * approval (TYPE 5), narrowed by the filter dialog. A row opens the claim's details.
 */
public class MileageClaimListFragment extends Fragment implements ResultListener {

    private MileageClaimListFragmentBinding binding;
    private MileageClaimListViewModel viewModel;
    private MileageFilterViewModel filterViewModel;
    /**
     * Created once per fragment, not per view, so the same adapter is reattached after view
     * re-creation.
     */
    private final ClaimAdapter adapter = new ClaimAdapter();
    private Context context;
    /**
     * Read from the TYPE argument in onViewCreated, before the first load; 2 when absent.
     */
    private int type;

    private void loadClaims() {
        MileageClaimListRequest request = new MileageClaimListRequest(context, this);
        request.setUserType(type);
        OrganizationDateSearch filter = filterViewModel.getFilter().getValue();
        // Without a filter, TYPE 5 gets a keyword filter for waiting claims so the approval list
        // starts with pending ones; other types send a null filter.
        if (filter == null && type == 5) {
            filter = new OrganizationDateSearch();
            filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
        }
        request.setFilter(filter);
        request.load();
    }

    private void onFilterChanged(OrganizationDateSearch filter) {
        // The old rows are cleared first so they are not shown while the new filter's results
        // load.
        viewModel.clearClaims();
        loadClaims();
    }

    /** The details screen sets loading after an approval: the list is asked for again. */
    private void onLoading(Boolean loading) {
        // Reset before reloading so the flag acts once and a re-delivered true does not reload
        // twice.
        if (StringUtils.isTrue(loading)) {
            filterViewModel.setLoading(false);
            loadClaims();
        }
    }

    private void openDetails(MileageClaimDTO claim) {
        Bundle args = new Bundle();
        // The details screen reads the claim under this key.
        args.putSerializable("MILEAGE_CLAIM_DETAILS", claim);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_mileage_claim_details, args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ApiResponse response) {
        // Only list replies with this request's id are used; the cast to claims relies on that id.
        if (StringUtils.isEqual(response.getTag(), MileageClaimListRequest.requestId) && response.getData() instanceof List) {
            viewModel.setClaims((List<MileageClaimDTO>) response.getData());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mileage_claim_list_fragment, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments() != null ? getArguments().getInt("TYPE", 2) : 2;
        viewModel = new ViewModelProvider(this).get(MileageClaimListViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(MileageFilterViewModel.class);
        binding.rvClaims.setLayoutManager(new LinearLayoutManager(context));
        binding.rvClaims.setAdapter(adapter);
        // The list held by the view model is redrawn after view re-creation without a new request.
        viewModel.getClaims().observe(getViewLifecycleOwner(), adapter::setClaims);
        filterViewModel.getFilter().observe(getViewLifecycleOwner(), this::onFilterChanged);
        filterViewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoading);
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
            MileageClaimFilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** One row a claim: its day, distance and approval. */
    private class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.Holder> {
        /**
         * Never null: setClaims turns null into an empty list so getItemCount and binding are
         * safe.
         */
        private List<MileageClaimDTO> claims = new ArrayList<>();

        void setClaims(List<MileageClaimDTO> claims) {
            this.claims = claims == null ? new ArrayList<>() : claims;
            // The whole list is redrawn on every update.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.mileage_claim_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MileageClaimDTO claim = claims.get(position);
            // null approval shows the waiting status name, true shows approved and any other value
            // shows rejected; for example false gives the rejected text.
            String status = claim.getIsApproved() == null ? ApprovalStatus.WAITING_FOR_APPROVAL.getDisplayName()
                    : getString(StringUtils.isTrue(claim.getIsApproved()) ? R.string.common_status_approved : R.string.common_status_rejected);
            // A claim with no user shows an empty name; a user with no name gets the default text.
            String user = claim.getUser() != null ? DialogUtils.getTextOrDefault(context, claim.getUser().getName()) : "";
            holder.binding.tvClaim.setText(getString(R.string.mileage_claim_row, claim.getClaimDate(), user,
                    claim.getMileage(), status));
            // The listener captures this row's claim, so a recycled holder opens the claim it was
            // last bound to.
            holder.itemView.setOnClickListener(v -> openDetails(claim));
        }

        @Override
        public int getItemCount() {
            return claims.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final MileageClaimListItemBinding binding;

            Holder(MileageClaimListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

/*
 * Lists doctor visits for the mode given in TYPE and, when given, for one doctor. The filter
 * criteria and a loading flag live in the activity-scoped FlagViewModel, and setting the flag to
 * true from elsewhere in the activity triggers loadVisits. loadVisits clears the list and starts a
 * paged request; onResult appends each page to DoctorVisitViewModel, whose observer hands the list
 * to the adapter. The search box filters the loaded rows locally, and the approve and reject
 * buttons send all selected ids in one request and then reload.
 */
package com.dalveno.generic.ui.doctorVisit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.binding.DoctorVisitListFragmentBinding;
import app.doctorvisit.DoctorVisitDisapprovePresenter;
import app.doctorvisit.DoctorVisitListPresenter;
import app.doctorvisit2.DoctorVisitAdapter;
import app.doctorvisit2.DoctorVisitListFilterDialog;
import app.doctorvisit2.DoctorVisitViewModel;
import app.doctorvisit2.FlagViewModel;
import app.model.enums.ApprovalStatus;
import app.model.enums.Permission;
import app.search.FullSearchCriteria;
import app.support.PermissionChecker;
import app.util.StringUtils;
import task.LatestResultListener;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * Doctor visit reports (TYPE 2 own, 4 team, 5 waiting for approval; DOCTOR_ID for one doctor),
 * filtered through DoctorVisitListFilterDialog; team and pending lists approve or reject the
 * selected visits at once.
 */
public class DoctorVisitListFragment extends Fragment implements ResultListener {

    private DoctorVisitListFragmentBinding binding;
    private DoctorVisitViewModel viewModel;
    private FlagViewModel sharedViewModel;
    private DoctorVisitAdapter adapter;
    private Context context;
    /**
     * 0 when the arguments carry no TYPE; only 4 and 5 can enable approval.
     */
    private int type;
    /**
     * Stays null when DOCTOR_ID is absent and is passed to the presenter as it is.
     */
    private Long doctorId;
    /**
     * Each loadVisits takes a fresh listener from next(), so pages of a superseded load are not
     * appended to the new list.
     */
    private final LatestResultListener latestLoad = new LatestResultListener(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call the search and filter menu items would not be created.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("TYPE", 0);
            if (args.containsKey("DOCTOR_ID")) doctorId = args.getLong("DOCTOR_ID");
        }
        viewModel = new ViewModelProvider(this).get(DoctorVisitViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        // Criteria are reset only on first creation; after recreation the activity-scoped criteria
        // chosen before are kept. Type 5 starts with the pending status name as its keyword.
        if (savedInstanceState == null) {
            FullSearchCriteria filter = new FullSearchCriteria();
            if (type == 5) filter.setKeyword(ApprovalStatus.PENDING.getName());
            sharedViewModel.setDataSource(filter);
        }
        // Approval needs both a team or pending list and the APPROVE_DOCTOR_VISIT permission;
        // otherwise rows are read-only and the approval bar is hidden.
        boolean canApprove = (type == 4 || type == 5)
                && PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT);
        adapter = new DoctorVisitAdapter(context);
        adapter.setReadOnly(!canApprove);
        binding.rvDoctorVisitList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvDoctorVisitList.setAdapter(adapter);
        binding.llApproval.setVisibility(canApprove ? View.VISIBLE : View.GONE);
        binding.cbSelectAll.setOnClickListener(v -> adapter.selectAll(binding.cbSelectAll.isChecked()));
        binding.btnApprove.setOnClickListener(v -> approveSelected(true));
        binding.btnReject.setOnClickListener(v -> approveSelected(false));
        viewModel.getVisits().observe(getViewLifecycleOwner(), this::showVisits);
        // The flag is put back to false before loading, so the value redelivered when the view is
        // recreated does not start a second load.
        sharedViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (StringUtils.isTrue(loading)) {
                sharedViewModel.setLoading(false);
                loadVisits();
            }
        });
        // Runs on every view creation, whatever the flag holds.
        loadVisits();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The search filters only rows already loaded, through the adapter's filter, without a new
        // request; returning false leaves SearchView its default handling.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            DoctorVisitListFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadVisits() {
        // Pages are appended in onResult, so the old list, the selection and the select-all state
        // must be cleared before a new load.
        viewModel.clearVisits();
        adapter.clearSelection();
        binding.cbSelectAll.setChecked(false);
        DoctorVisitListPresenter presenter = new DoctorVisitListPresenter(context, latestLoad.next());
        presenter.setMode(type);
        presenter.setDoctorId(doctorId);
        presenter.setFilter(sharedViewModel.getDataSource());
        // Pages of 50 are requested with fetchAll set; each page that arrives is appended by
        // onResult.
        presenter.setPageSize(50);
        presenter.setFetchAll(true);
        presenter.load();
    }

    private void showVisits(List<DoctorVisitDTO> visits) {
        // The adapter gets its own copy, so changes it makes to its list do not reach the view
        // model's list.
        adapter.setVisits(visits == null ? null : new ArrayList<>(visits));
        binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(visits) ? View.GONE : View.VISIBLE);
    }

    private void approveSelected(boolean approved) {
        Set<Long> ids = adapter.getSelectedIds();
        // With nothing selected only a warning is shown and no request is sent.
        if (ids == null || ids.isEmpty()) {
            DialogUtils.showWarning(context, R.string.common_please_select);
            return;
        }
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setIds(new ArrayList<>(ids));
        dto.setIsApproved(approved);
        // One request carries all selected ids; the approved flag is set in the body and also
        // passed to the presenter.
        new DoctorVisitDisapprovePresenter(context, this).disapprove(dto, approved);
    }

    @Override
    public void onResult(ApiResponse response) {
        // A list reply counts only when its data is a List, and an approval reply is dropped below
        // when it carries an EmptyResult.
        if (response == null || getContext() == null) return;
        Object data = response.getData();
        if (StringUtils.isEqual(response.getTag(), DoctorVisitListPresenter.requestId)) {
            if (data instanceof List) viewModel.addVisits((List<DoctorVisitDTO>) data);
        } else if (StringUtils.isEqual(response.getTag(), DoctorVisitDisapprovePresenter.requestId)) {
            if (data instanceof EmptyResult) return;
            DialogUtils.showToast(context, Boolean.TRUE.equals(data) ? R.string.approve_successful : R.string.reject_successful);
            // Reloading clears the selection and shows the visits with their new status.
            loadVisits();
        }
    }
}

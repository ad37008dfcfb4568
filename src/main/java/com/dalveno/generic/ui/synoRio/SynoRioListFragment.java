/*
 * Shows the records returned by SynoRioListTask and reloads them whenever the filter is submitted.
 * onViewCreated seeds the activity-scoped FilterStateViewModel with a filter, connects the adapter
 * to the items held by SynoRioListViewModel, and starts the first load. load() builds a task from
 * the fragment arguments and the current filter, clears the old rows, and runs the task. onResult
 * appends each matching list to the view model, and its observer pushes the full list into the
 * adapter. The menu opens SynoRioFilterDialogFragment, and a true submit flag on the shared filter
 * state triggers another load.
 */
package com.dalveno.generic.ui.synoRio;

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

import app.binding.SynoRioListFragmentBinding;
import app.model.enums.ApprovalStatus;
import app.search.SynoRioApprovalFilter;
import app.synorio.FilterStateViewModel;
import app.synorio.SynoRioFilterDialogFragment;
import app.synorio.SynoRioListAdapter;
import app.synorio.SynoRioListViewModel;
import app.util.StringUtils;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import synorio.SynoRioListTask;
import task.ApiResponse;
import task.ResultListener;

/**
 * Seen Rx list: a doctor's (TYPE 1 with DOCTOR_ID), the user's own (TYPE 2), the team's (TYPE 4)
 * or the team's waiting for approval (TYPE 5), narrowed by the filter dialog. A row opens the
 * details.
 */
public class SynoRioListFragment extends Fragment implements ResultListener {

    /**
     * Set in onCreateView and set to null in onDestroyView, so it is only valid while the view
     * exists.
     */
    private SynoRioListFragmentBinding binding;
    private SynoRioListViewModel viewModel;
    private FilterStateViewModel filterState;
    private Context context;

    /**
     * With no arguments an empty Bundle is used, so TYPE falls back to 2 and no doctor id is sent.
     * Clearing the rows before starting matters because onResult appends rather than replaces, so
     * old rows would otherwise stay above the new ones.
     */
    private void load() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        SynoRioListTask task = new SynoRioListTask(context, this);
        task.setUserType(args.getInt("TYPE", 2));
        if (args.containsKey("DOCTOR_ID")) task.setDoctorId(args.getLong("DOCTOR_ID"));
        task.setFilter(filterState.getSelected());
        viewModel.clear();
        task.load();
    }

    /**
     * The flag is a Boolean and may be null, so only a true value reloads. It is switched back to
     * false before loading, so the same submission does not trigger a second load when the
     * observer is attached again.
     */
    private void onFilterApplied(Boolean applied) {
        if (StringUtils.isTrue(applied)) {
            filterState.setSubmitEnabled(false);
            load();
        }
    }

    /**
     * Responses with another tag, or with data that is not a List, are ignored. The list is cast
     * unchecked to SynoRioDTO, so the task must deliver exactly that element type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ApiResponse response) {
        if (StringUtils.isEqual(response.getTag(), SynoRioListTask.requestId) && response.getData() instanceof List) {
            viewModel.appendItems((List<SynoRioDTO>) response.getData());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_list_fragment, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SynoRioListViewModel.class);
        // The filter state is scoped to the activity, so it outlives this fragment and is shared
        // with other fragments of the same activity.
        filterState = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        // TYPE 5 starts with a PENDING approval filter. Every other type clears the filter, so a
        // filter left over from an earlier list in the same activity is not reused. When the
        // argument is missing, getInt returns 0 here, which is not 5.
        if (getArguments() != null && getArguments().getInt("TYPE") == 5) {
            SynoRioApprovalFilter filter = new SynoRioApprovalFilter();
            filter.setStatus(ApprovalStatus.PENDING.getName());
            filterState.setSelected(filter);
        } else {
            filterState.setSelected(null);
        }
        SynoRioListAdapter adapter = new SynoRioListAdapter(requireActivity());
        binding.rvSeenRx.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSeenRx.setAdapter(adapter);
        // Both observers use the view lifecycle, so they stop when the view is destroyed and are
        // attached again with the next view.
        viewModel.getItems().observe(getViewLifecycleOwner(), adapter::setAllItems);
        filterState.getSubmitEnabled().observe(getViewLifecycleOwner(), this::onFilterApplied);
        // Runs after the filter has been seeded, so the first request already carries the PENDING
        // status for TYPE 5.
        load();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The dialog is shown on the child fragment manager, so it belongs to this fragment.
            SynoRioFilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Releases the binding before the view goes away, so the layout is not held after
        // destruction.
        binding = null;
        super.onDestroyView();
    }
}

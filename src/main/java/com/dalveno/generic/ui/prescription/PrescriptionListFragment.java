/*
 * Loads prescriptions a page at a time through one PrescriptionListTask kept for the life of the
 * view. The task is configured once from the arguments, the view model is reset, and the first
 * page is requested. Each page arrives in onResult, is appended to PrescriptionListViewModel and
 * reaches the adapter through the observed list. When the adapter asks for more, the same task
 * moves to its next page and loads again, until a page is marked as the last.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.PrescriptionListFragmentBinding;
import app.model.enums.ApprovalStatus;
import app.prescription.PrescriptionListViewModel;
import app.prescription.request.PrescriptionListTask;
import app.search.DetailedReportFilter;
import app.util.StringUtils;

import com.dalveno.generic.response.PrescriptionListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import task.ApiResponse;
import task.ResultListener;

/**
 * Prescription list: the user's own (no TYPE), a doctor's (TYPE 1 with DOCTOR_ID), the team's
 * (TYPE 4) or the team's waiting for approval (TYPE 5), page by page. A row opens the details.
 */
public class PrescriptionListFragment extends Fragment implements ResultListener {

    /**
     * Rows asked for per page; set on the task before the first load.
     */
    private static final int PAGE_SIZE = 20;

    private PrescriptionListFragmentBinding binding;
    private PrescriptionListViewModel viewModel;
    private PrescriptionListAdapter adapter;
    private PrescriptionListTask task;
    private Context context;
    /**
     * True once the latest page is taken as the last; it stops further page requests.
     */
    private boolean last;

    @Override
    public void onResult(ApiResponse response) {
        if (StringUtils.isEqual(response.getTag(), PrescriptionListTask.requestId)
                && response.getData() instanceof PrescriptionListResponseData) {
            PrescriptionListResponseData data = (PrescriptionListResponseData) response.getData();
            // Only an explicit FALSE keeps paging open. A null flag counts as the end, so a page
            // without it never leads to another request.
            last = !Boolean.FALSE.equals(data.getLast());
            // The adapter's total changes only when the server sends one; otherwise the earlier
            // value stays.
            if (data.getTotalElements() != null) adapter.setTotalCount(data.getTotalElements().intValue());
            // Pages are appended rather than replacing the list, so rows accumulate as the user
            // scrolls.
            viewModel.appendPrescriptions(data.getContent());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // With no TYPE the scope is 0, the user's own list.
        int type = args.getInt("TYPE", 0);
        viewModel = new ViewModelProvider(this).get(PrescriptionListViewModel.class);
        adapter = new PrescriptionListAdapter(requireActivity());
        // Only a request for more while last is false moves the task on. For example, after a
        // first page of 20 with last FALSE, this asks for the second page.
        adapter.setLoadMoreListener(more -> {
            if (more && !last) {
                task.nextPage();
                task.load();
            }
        });
        binding.rvPrescription.setLayoutManager(new LinearLayoutManager(context));
        binding.rvPrescription.setAdapter(adapter);
        viewModel.getPrescriptions().observe(getViewLifecycleOwner(), adapter::setAllItems);
        task = new PrescriptionListTask(context, this);
        task.setScope(type);
        task.setPageSize(PAGE_SIZE);
        if (args.containsKey("DOCTOR_ID")) task.setDoctorId(args.getLong("DOCTOR_ID"));
        // For type 5 the PENDING keyword limits the team list to prescriptions waiting for a
        // decision.
        if (type == 5) {
            DetailedReportFilter filter = new DetailedReportFilter();
            filter.setKeyword(ApprovalStatus.PENDING.getName());
            task.setFilter(filter);
        }
        // The view model can outlive the view, so its list is cleared before the first page to
        // drop rows from an earlier view.
        viewModel.reset();
        task.load();
    }

    @Override
    public void onDestroyView() {
        // The task is stopped along with the view, before the binding is dropped.
        task.cancel();
        binding = null;
        super.onDestroyView();
    }
}

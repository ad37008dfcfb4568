/*
 * Shows a doctor-wise summary of visit records in two lists, a call summary and a doctor list,
 * with totals. Filters held in the activity-shared view model are passed into this fragment's own
 * view model; its summary and doctor LiveData then feed the adapters, the totals and the has-data
 * flag. A header tap toggles the details section. Observers are registered before the adapters
 * exist, but deliveries start only once the view is started, after onActivityCreated has built
 * both adapters; the update methods also skip a null adapter.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.PromotionalPlanDoctorWiseListFragmentBinding;

import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

import data.FilterItem;
import app.model2.VisitRecord;

import promotionalplan.DoctorWiseListAdapter;
import promotionalplan.DoctorWiseSummaryAdapter;
import promotionalplan.PromotionalPlanDoctorWiseViewModel;
import promotionalplan.PromotionalPlanSharedViewModel;

public class PromotionalPlanDoctorWiseListFragment extends Fragment {

    private Context context;
    /**
     * Doctor-list adapter, set up in setupDoctorList and refilled from the view model's doctor
     * list.
     */
    private DoctorWiseListAdapter listAdapter;
    private PromotionalPlanDoctorWiseViewModel viewModel;
    private PromotionalPlanSharedViewModel sharedViewModel;

    /**
     * Call-summary adapter, set up in setupCallList and refilled from the summary list.
     */
    private DoctorWiseSummaryAdapter doctorWiseAdapter;
    private PromotionalPlanDoctorWiseListFragmentBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped, so the filters, lists and expanded state belong to this screen; the
        // shared view model is activity-scoped, so filters set elsewhere reach here.
        viewModel = new ViewModelProvider(this).get(PromotionalPlanDoctorWiseViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(PromotionalPlanSharedViewModel.class);
        bindListeners();
        observeData();

        setupCallList();
        setupDoctorList();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.promotional_plan_doctor_wise_list_fragment,
                container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void bindListeners() {
        binding.llHeader.setOnClickListener(v -> onToggleClick(v));
    }

    private void onToggleClick(View v) {
        toggleExpanded();
    }

    /**
     * Flips the expanded flag stored in the view model, then sets the details visibility and the
     * arrow icon from it; both are set only here, so they follow the stored flag only after a tap.
     */
    private void toggleExpanded() {
        viewModel.setExpanded(!viewModel.isExpanded());
        binding.llDetails.setVisibility(viewModel.isExpanded() ? View.VISIBLE : View.GONE);
        binding.ivExpand
                .setImageResource(
                        viewModel.isExpanded() ? R.drawable.baseline_expand_less_black_36 : R.drawable.baseline_expand_more_black_36);
    }

    private void observeData() {
        observeFilters(sharedViewModel.getFilters());
        observeSummary(viewModel.getSummaryList());
        observeDoctors(viewModel.getDoctorList());
    }

    private void observeSummary(LiveData<List<VisitRecord>> visitRecordList) {
        // The view lifecycle owner removes these observers when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        visitRecordList.observe(getViewLifecycleOwner(), list -> onSummaryChanged(list));
    }

    private void observeDoctors(LiveData<List<VisitRecord>> visitRecordList) {
        visitRecordList.observe(getViewLifecycleOwner(), list -> onDoctorsChanged(list));
    }

    private void onSummaryChanged(List<VisitRecord> summary) {
        // The has-data flag follows the summary list only, not the doctor list.
        binding.setHasData(StringUtils.isNotEmpty(summary));
        updateCallAdapter(summary);
        updateTotals(summary);
    }

    private void onDoctorsChanged(List<VisitRecord> summary) {
        updateDoctorAdapter(summary);
    }

    private void setupCallList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvCallList.setLayoutManager(layoutManager);
        doctorWiseAdapter = new DoctorWiseSummaryAdapter(context);
        binding.rvCallList.setAdapter(doctorWiseAdapter);

    }

    private void setupDoctorList() {
        RecyclerView view = binding.rvDoctorList;
        view.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new DoctorWiseListAdapter(context);
        view.setAdapter(listAdapter);
    }

    private void observeFilters(LiveData<List<FilterItem>> doctorFilters) {
        // Any filter change in the shared view model is passed straight into this fragment's view
        // model.
        doctorFilters.observe(getViewLifecycleOwner(), filter -> applyFilters(filter));

    }

    private void applyFilters(List<FilterItem> filters) {
        viewModel.setFilters(filters);
    }

    private void updateDoctorAdapter(List<VisitRecord> visitRecordList) {
        if (listAdapter != null) {
            listAdapter.setList(visitRecordList);
        }
    }

    private void updateCallAdapter(List<VisitRecord> visitRecordList) {
        if (doctorWiseAdapter != null) {
            doctorWiseAdapter.setList(visitRecordList);
        }
    }

    /**
     * A null list leaves the previous totals in place. The doctor total is the record count and
     * the call total sums getAmount; for example, three records with amounts 2, 0 and 5 show 3
     * doctors and 7 calls.
     */
    private void updateTotals(List<VisitRecord> visitRecordList) {
        if (visitRecordList != null) {
            binding.tvTotalDoctors.setText(DialogUtils
                    .formatString(context, R.string.pp_doctor_wise_total_doctors_tv, visitRecordList.size()));

            int totalCalls = 0;
            for (VisitRecord visitRecord : visitRecordList) {
                totalCalls += visitRecord.getAmount();
            }
            binding.tvTotalCalls.setText(DialogUtils
                    .formatString(context, R.string.pp_doctor_wise_total_calls_tv, totalCalls));
        }
    }
}

/*
 * Puts three tabs in a ViewPager: the plan, built as a DoctorVisitPlanFragment with this
 * fragment's own arguments, then a PromotionalPlanFragment and a CallPlanFragment created without
 * arguments.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisitPlan.callPlan.CallPlanFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import adapter.ViewPagerAdapter;
import app.binding.DoctorVisitPlanCalendarFragmentBinding;
import app.model2.ReportSection;

/**
 * The doctor visit plan with its promotional plan (PP) and call plan (CP) for users who view
 * them: the month's plan in the first tab, PP and CP of the same month beside it.
 */
public class DoctorVisitPlanCalendarFragment extends Fragment {

    private DoctorVisitPlanCalendarFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_plan_calendar_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DoctorVisitPlanFragment plan = new DoctorVisitPlanFragment();
        // Whatever arguments this screen was opened with, such as TYPE or FIELD_FORCE_ID, reach
        // the plan tab unchanged.
        plan.setArguments(getArguments());
        List<ReportSection> tabs = new ArrayList<>();
        tabs.add(new ReportSection(getString(R.string.dcr_plan_tab), plan));
        tabs.add(new ReportSection(getString(R.string.dcr_plan_promotional_plan_tab), new PromotionalPlanFragment()));
        tabs.add(new ReportSection(getString(R.string.dcr_plan_call_plan_tab), new CallPlanFragment()));
        // A limit of 2 with three tabs keeps every page alive, so none of them is rebuilt when the
        // user swipes between tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), tabs));
        // Tab titles come from the ReportSection names given above.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}

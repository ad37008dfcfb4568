/*
 * Shows the call plan as tabs, one page per report type. onCreateView inflates the bound layout.
 * onActivityCreated then fetches the activity-scoped ReportTypeViewModel, shared with the
 * activity's other fragments, and builds the pager from its report types, so the view must already
 * exist by that step.
 */
package com.dalveno.generic.ui.doctorVisitPlan.callPlan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;

import adapter.ViewPagerAdapter;
import app.binding.CallPlanFragmentBinding;
import app.visitplan2.ReportTypeViewModel;

public class CallPlanFragment extends Fragment {
    // UI Components
    private CallPlanFragmentBinding binding;

    // View Model
    private ReportTypeViewModel viewModel;

    // View-Pager
    private ViewPagerAdapter pagerAdapter;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.call_plan_fragment, container, false);
        binding.setLifecycleOwner(this);
        // The options menu is enabled, but onCreateOptionsMenu adds no items.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The pages are nested fragments, hence the child fragment manager. setupWithViewPager takes
     * the tab labels from the adapter's page titles.
     */
    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), viewModel.getReportTypes());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must come before setupViewPager, which reads viewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(ReportTypeViewModel.class);
        setupViewPager();
    }
}

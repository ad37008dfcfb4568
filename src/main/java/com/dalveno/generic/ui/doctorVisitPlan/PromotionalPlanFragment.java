/*
 * Shows the promotional plan as tabbed pages. onCreateView inflates the bound layout. Once the
 * activity exists, the page list is read from a PromotionalPlanViewModel scoped to the activity,
 * which shares that instance with the activity's other fragments, and the pager is built from
 * those pages.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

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
import app.binding.PromotionalPlanFragmentBinding;
import promotion.PromotionalPlanViewModel;

public class PromotionalPlanFragment extends Fragment {
    // UI
    private PromotionalPlanFragmentBinding binding;
    private ViewPagerAdapter pagerAdapter;
    // View Model
    private PromotionalPlanViewModel viewModel;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.promotional_plan_fragment, container, false);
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
     * Uses the child fragment manager because the pages are fragments nested inside this one. It
     * must run after viewModel is assigned, since it reads the pages from it.
     */
    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), viewModel.getPages());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(PromotionalPlanViewModel.class);
        // Hide tabs if only one page available
        if (viewModel.getPages().size() == 1)
            //noinspection ConstantConditions
            binding.viewPager.removeView(binding.tabLayout);
        setupViewPager();
    }
}

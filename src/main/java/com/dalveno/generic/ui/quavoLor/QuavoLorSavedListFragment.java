/*
 * Shows the items held by the fragment-scoped ItemListViewModel in a three-column grid. Each
 * emission of the item list replaces the adapter's source items. Nothing here loads or saves data:
 * the view model's LiveData alone drives what appears, and the observer is tied to the view
 * lifecycle, so it stops when the view goes away.
 */
package com.dalveno.generic.ui.quavoLor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.QuavoLorSavedListFragmentBinding;
import app.quavolor.ItemListViewModel;

import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * The Rx survey images and drafts kept on the device, in a grid; one opens the survey form with it.
 */
public class QuavoLorSavedListFragment extends Fragment {

    private QuavoLorSavedListFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_saved_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ItemListViewModel viewModel = new ViewModelProvider(this).get(ItemListViewModel.class);
        QuavoLorAdapter adapter = new QuavoLorAdapter(requireActivity());
        // Three columns per row; a different span count changes the grid only, not the adapter.
        binding.rvSavedRxSurvey.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvSavedRxSurvey.setAdapter(adapter);
        viewModel.getItemList().observe(getViewLifecycleOwner(), adapter::setSourceItems);
    }

    @Override
    public void onDestroyView() {
        // Released so the fragment keeps no reference to the destroyed views.
        binding = null;
        super.onDestroyView();
    }
}

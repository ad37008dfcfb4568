/*
 * Shows the items of MarketListViewModel in a three-column grid through SavedPrescriptionAdapter.
 * The view model is scoped to this fragment. Its list is observed with the view's lifecycle, so
 * each new list reaches the adapter only while the view exists.
 */
package com.dalveno.generic.ui.prescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.PrescriptionSavedListFragmentBinding;
import app.prescription.MarketListViewModel;

import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * The prescription drafts saved on the device, in a grid; one opens the prescription form with it.
 */
public class PrescriptionSavedListFragment extends Fragment {

    private PrescriptionSavedListFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_saved_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made for each view, while the view model lasts as long as the fragment.
        MarketListViewModel viewModel = new ViewModelProvider(this).get(MarketListViewModel.class);
        SavedPrescriptionAdapter adapter = new SavedPrescriptionAdapter(requireActivity());
        // 3 gives three items per row.
        binding.rvSavedPrescription.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvSavedPrescription.setAdapter(adapter);
        viewModel.getMarketList().observe(getViewLifecycleOwner(), adapter::setAllItems);
    }

    @Override
    public void onDestroyView() {
        // Releases the binding so the destroyed view isn't held by the fragment.
        binding = null;
        super.onDestroyView();
    }
}

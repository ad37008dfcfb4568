/*
 * Lists the chambers held in the activity-scoped ChamberSharedViewModel and opens the chamber form
 * to add one. The list observes the shared chambers, maps them with ChamberMapper and hands the
 * result to the adapter. A chamber that the manage screen saves into the same view model therefore
 * shows up here on return.
 */
package com.dalveno.generic.ui.doctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ChamberListFragmentBinding;
import app.chamber.ChamberListAdapter;
import app.doctor2.ChamberSharedViewModel;
import app.mapper.ChamberMapper;

/**
 * The chambers of the doctor form (shared at activity scope), each opening its details, and a
 * button adding another.
 */
public class ChamberListFragment extends Fragment {

    private ChamberListFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chamber_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope is what lets the manage screen and this list work on the same chambers.
        ChamberSharedViewModel chamberViewModel = new ViewModelProvider(requireActivity()).get(ChamberSharedViewModel.class);
        ChamberListAdapter adapter = new ChamberListAdapter(requireActivity());
        binding.rvChambers.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvChambers.setAdapter(adapter);
        chamberViewModel.getChambers().observe(getViewLifecycleOwner(),
                chambers -> adapter.setChambers(ChamberMapper.toModels(chambers)));
        binding.btnAdd.setOnClickListener(this::onAddClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void onAddClick(View view) {
        Bundle bundle = new Bundle();
        // Any TYPE other than 0 sends the form down its local path: the chamber is saved into the
        // shared view model, not posted to the server.
        bundle.putInt("TYPE", 2);
        bundle.putBoolean("DOCTOR_ADD", true);
        Navigation.findNavController(view).navigate(R.id.dest_chamber_manage, bundle);
    }
}

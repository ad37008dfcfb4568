/*
 * Shows one chamber, passed as a serialized argument, by setting it on the data-bound layout.
 * Binding waits until onActivityCreated, after onCreateView has inflated the layout.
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

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ChamberDetailsFragmentBinding;
import app.db.model.Chamber;

/**
 * One chamber (argument CHAMBER): its name, type, address and phone.
 */
public class ChamberDetailsFragment extends Fragment {

    private ChamberDetailsFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chamber_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing bundle or CHAMBER key gives null, which is still set on the binding, leaving
        // the layout with no chamber bound.
        Chamber chamber = getArguments() != null ? (Chamber) getArguments().getSerializable("CHAMBER") : null;
        binding.setChamber(chamber);
    }

    @Override
    public void onResume() {
        // Reports to the hosting HomeActivity each time this screen comes to the front; the cast
        // fails if any other activity hosts the fragment.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}

/*
 * Shows the saved visits held by the fragment-scoped SavedDoctorVisitViewModel: each list it emits
 * replaces the adapter's rows and toggles the empty text. The adapter is built with the activity
 * itself rather than a plain context.
 */
package com.dalveno.generic.ui.doctorVisit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SavedDoctorVisitListFragmentBinding;
import app.doctorvisit2.SavedDoctorVisitAdapter;
import app.doctorvisit2.SavedDoctorVisitViewModel;
import app.util.StringUtils;

/**
 * Doctor visit reports saved on the device; a tap resumes one in the create screen.
 */
public class SavedDoctorVisitListFragment extends Fragment {

    private SavedDoctorVisitListFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.saved_doctor_visit_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SavedDoctorVisitViewModel viewModel = new ViewModelProvider(this).get(SavedDoctorVisitViewModel.class);
        SavedDoctorVisitAdapter adapter = new SavedDoctorVisitAdapter(requireActivity());
        binding.rvSavedVisitList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvSavedVisitList.setAdapter(adapter);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed; a
        // null or empty list shows the empty text instead of rows.
        viewModel.getVisits().observe(getViewLifecycleOwner(), visits -> {
            adapter.setAllVisits(visits);
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(visits) ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}

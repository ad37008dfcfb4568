/*
 * Lists drafts produced by the fragment-scoped SurveyListViewModel in a vertical list. The
 * "survey_for" argument becomes the model's mode, which tells it which drafts to load. Each
 * emission replaces the adapter's list and shows or hides the empty message. The mode is set only
 * while the model holds no list, so a recreated view reuses what it already has.
 */
package com.dalveno.generic.ui.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SavedSurveyListFragmentBinding;
import app.survey.SavedSurveyAdapter;
import app.survey.SurveyListViewModel;
import app.util.StringUtils;

/**
 * The survey answers saved on this device for chemists (survey_for 1), sites (2), doctors (3) or
 * team members (4); a row opens the draft in the survey form.
 */
public class SavedSurveyListFragment extends Fragment {

    private SavedSurveyListFragmentBinding binding;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.saved_survey_list_fragment, container, false);
        // Lets LiveData bindings in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SurveyListViewModel viewModel = new ViewModelProvider(this).get(SurveyListViewModel.class);
        SavedSurveyAdapter adapter = new SavedSurveyAdapter(context);
        binding.rvSavedSurveyList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSavedSurveyList.setAdapter(adapter);
        // The empty message is shown whenever StringUtils.isNotEmpty rejects the emitted list, and
        // hidden otherwise.
        viewModel.getSurveys().observe(getViewLifecycleOwner(), surveys -> {
            adapter.setAllSurveys(surveys);
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(surveys) ? View.GONE : View.VISIBLE);
        });
        // Setting the mode is what starts loading; skipping it when a value exists avoids a reload
        // after recreation. Missing arguments or a missing key give mode 0.
        if (viewModel.getSurveys().getValue() == null) {
            viewModel.setMode(getArguments() != null ? getArguments().getInt("survey_for", 0) : 0);
        }
    }
}

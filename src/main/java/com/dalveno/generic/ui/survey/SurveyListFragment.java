/*
 * Fetches active surveys over Retrofit and shows them in a list; each emission replaces the
 * adapter's list and shows or hides the empty message. Before loading, it writes this screen's
 * respondent ids into the activity-shared SurveyDetailsViewModel, clearing those not passed, and
 * marks new answers editable without approval controls. The fetch runs only while the view model
 * holds no list, so recreation reuses the earlier result.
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

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SurveyListResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.SurveyService;
import app.binding.SurveyListFragmentBinding;
import app.support.ApiClientFactory;
import app.survey.SurveyAdapter;
import app.survey.SurveyDetailsViewModel;
import app.survey.SurveySearchViewModel;
import app.util.StringUtils;
import retrofit2.Response;
import task.ApiCallback;
import util.DialogUtils;

/**
 * The surveys a user can fill for a chemist (survey_for 1, CHEMIST_ID), site (2, site_id), doctor
 * (3, DOCTOR_ID) or team member (4, employee_id). The respondent goes to the shared
 * SurveyDetailsViewModel, which the survey form reads when it is saved or sent.
 */
public class SurveyListFragment extends Fragment {

    private SurveyListFragmentBinding binding;
    private SurveySearchViewModel viewModel;
    private SurveyAdapter adapter;
    private Context context;
    private int surveyFor;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.survey_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SurveySearchViewModel.class);
        SurveyDetailsViewModel sharedViewModel = new ViewModelProvider(requireActivity()).get(SurveyDetailsViewModel.class);
        // An empty bundle stands in for missing arguments, so every read below falls back to 0 or
        // null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        surveyFor = args.getInt("survey_for", 0);
        // Absent ids are set to null rather than left alone, so ids from a previously opened
        // screen do not reach this survey.
        sharedViewModel.setChemistId(args.containsKey("CHEMIST_ID") ? args.getLong("CHEMIST_ID") : null);
        sharedViewModel.setSiteId(args.containsKey("site_id") ? args.getLong("site_id") : null);
        sharedViewModel.setDoctorId(args.containsKey("DOCTOR_ID") ? args.getLong("DOCTOR_ID") : null);
        sharedViewModel.setEmployeeId(args.containsKey("employee_id") ? args.getLong("employee_id") : null);
        // New answers are always editable and never show approval controls.
        sharedViewModel.setEditable(true);
        sharedViewModel.setShowApproval(false);
        adapter = new SurveyAdapter(context);
        binding.rvSurveyList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSurveyList.setAdapter(adapter);
        viewModel.getSurveys().observe(getViewLifecycleOwner(), surveys -> {
            adapter.setAllSurveys(surveys);
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(surveys) ? View.GONE : View.VISIBLE);
        });
        // After recreation the held list is shown again without another request.
        if (viewModel.getSurveys().getValue() == null) loadSurveys();
    }

    /** The active surveys that ask for this kind of respondent. */
    private void loadSurveys() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // At most one required flag is set. A surveyFor of 0 or any value above 4 sends only the
        // active criterion.
        if (surveyFor == 1) criteria.setCustomerRequired(true);
        else if (surveyFor == 2) criteria.setSiteRequired(true);
        else if (surveyFor == 3) criteria.setDoctorRequired(true);
        else if (surveyFor == 4) criteria.setEmployeeRequired(true);
        // The call runs asynchronously; only onSuccess is overridden here, so other outcomes fall
        // to ApiCallback.
        ApiClientFactory.createPharmaApi(context).create(SurveyService.class).listSurveys(criteria)
                .enqueue(new ApiCallback<SurveyListResponse>(context) {
                    @Override
                    public void onSuccess(Response<SurveyListResponse> response) {
                        SurveyListResponse body = response.body();
                        // A missing body, data or content shows an error dialog with the server's
                        // status message, or no message when the body itself is missing, and
                        // leaves the list unchanged.
                        if (body == null || body.getData() == null || body.getData().getContent() == null) {
                            DialogUtils.showDialog(context, R.string.dialog_title_error, body != null ? body.getStatusMessage() : null);
                            return;
                        }
                        // The view model decides which of the returned surveys are shown.
                        viewModel.filterSurveys(body.getData().getContent());
                    }
                });
    }
}

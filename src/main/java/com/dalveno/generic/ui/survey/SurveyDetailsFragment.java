/*
 * Picks what to show from TYPE, fills the fragment-scoped detail model and the activity-scoped
 * shared model, and puts a SurveyQuestionFragment into survey_container. For TYPE 2 the form waits
 * for the respondent details request. onResult then copies the related ids and the edit permission
 * into the shared model and builds the survey from the respondent. For TYPE 3 the draft's stored
 * JSON is parsed back into a SurveyDTO with Gson, and the ids come from fields of the draft
 * record. Any other type passes the "survey" argument straight to the form.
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

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;

import app.binding.SurveyDetailsFragmentBinding;
import app.db.model.Appointment;
import app.survey.SurveyDetailViewModel;
import app.survey.SurveyDetailsViewModel;
import app.survey2.SurveyRespondentDetailsRequest;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;

/**
 * One survey to fill (TYPE 1, "survey"), one answer to read, edit or approve (TYPE 2, "survey" holds
 * the respondent, whose details are loaded), or a saved draft (TYPE 3, "saved_survey"). Sets the
 * respondent and the flags the form reads, then shows the questions in SurveyQuestionFragment.
 */
public class SurveyDetailsFragment extends Fragment implements ResultListener {

    private SurveyDetailsFragmentBinding binding;
    private SurveyDetailViewModel viewModel;
    private SurveyDetailsViewModel sharedViewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.survey_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SurveyDetailViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SurveyDetailsViewModel.class);
        Bundle args = getArguments();
        // Setup is skipped after a restore, without arguments, or when the container already holds
        // a child. This stops the form from being replaced and a second details request from being
        // sent.
        if (savedInstanceState != null || args == null || getChildFragmentManager().findFragmentById(R.id.survey_container) != null) return;
        int type = args.getInt("TYPE", 0);
        if (type == 2) {
            SurveyRespondentDTO respondent = (SurveyRespondentDTO) args.getSerializable("survey");
            viewModel.setRespondent(respondent);
            // With no respondent no request is sent and no form is shown.
            if (respondent != null) new SurveyRespondentDetailsRequest(context, this).fetchSurveyRespondentDetails(respondent.getId());
        } else if (type == 3) {
            Appointment saved = (Appointment) args.getSerializable("saved_survey");
            viewModel.setRepository(saved);
            // A missing draft leaves the container empty.
            if (saved == null) return;
            // The draft record stores the chemist id in patientId, the site id in roomId, the
            // doctor id in durationMinutes and the member id in reminderId.
            sharedViewModel.setChemistId(saved.getPatientId());
            sharedViewModel.setSiteId(saved.getRoomId());
            sharedViewModel.setDoctorId(saved.getDurationMinutes());
            sharedViewModel.setEmployeeId(saved.getReminderId());
            // Drafts are always editable and never show approval controls.
            sharedViewModel.setEditable(true);
            sharedViewModel.setShowApproval(false);
            // A null externalRef makes Gson return null, so the form gets a null survey.
            showQuestions(type, new Gson().fromJson(saved.getExternalRef(), SurveyDTO.class), null, saved);
        } else {
            showQuestions(type, (SurveyDTO) args.getSerializable("survey"), null, null);
        }
    }

    /** The answer as stored: its respondent and questions go to the form, editable when the server allows it. */
    @Override
    public void onResult(ApiResponse response) {
        // Drops replies after detach, replies to other requests, and payloads that are not a
        // SurveyRespondentDTO.
        if (response == null || getContext() == null
                || !StringUtils.isEqual(response.getTag(), SurveyRespondentDetailsRequest.requestCode)
                || !(response.getData() instanceof SurveyRespondentDTO)) return;
        SurveyRespondentDTO respondent = (SurveyRespondentDTO) response.getData();
        viewModel.setRespondent(respondent);
        // Each related id becomes null when the respondent has no such party, which clears any id
        // left in the shared model.
        sharedViewModel.setChemistId(respondent.getChemist() != null ? respondent.getChemist().getId() : null);
        sharedViewModel.setSiteId(respondent.getSite() != null ? respondent.getSite().getId() : null);
        sharedViewModel.setDoctorId(respondent.getDoctor() != null ? respondent.getDoctor().getId() : null);
        sharedViewModel.setEmployeeId(respondent.getEmployee() != null ? respondent.getEmployee().getId() : null);
        // Anything StringUtils.isTrue rejects leaves the form read-only.
        sharedViewModel.setEditable(StringUtils.isTrue(respondent.getCanEdit()));
        // The rebuilt survey carries only the id, the name and the respondent's own question list;
        // a respondent without a survey gives a survey with a null id and name.
        SurveyDTO survey = new SurveyDTO();
        if (respondent.getSurvey() != null) {
            survey.setId(respondent.getSurvey().getId());
            survey.setName(respondent.getSurvey().getName());
        }
        survey.setQuestionList(respondent.getQuestionList());
        viewModel.setSurvey(survey);
        showQuestions(2, survey, respondent, null);
    }

    /**
     * Every call replaces the child form. All four arguments are always put in, so the form sees
     * null for those not given.
     */
    private void showQuestions(int type, SurveyDTO survey, SurveyRespondentDTO respondent, Appointment saved) {
        viewModel.setSurvey(survey);
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putSerializable("survey", survey);
        args.putSerializable("survey_respondent", respondent);
        args.putSerializable("saved_survey", saved);
        SurveyQuestionFragment questions = new SurveyQuestionFragment();
        questions.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.survey_container, questions).commit();
    }
}

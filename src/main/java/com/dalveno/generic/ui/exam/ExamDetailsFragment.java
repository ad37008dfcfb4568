/*
 * Opens either an exam to take or an answer paper already given, depending on which argument is
 * present. onActivityCreated chooses the loader, and for an exam it first stores the optional
 * employee id in the activity-scoped SharedViewModel. onResult sets that ViewModel's title and
 * canEdit, then builds a Bundle for a new ExamQuestionFragment and places it in exam_container. A
 * paper gets a survey rebuilt from the paper itself, plus the respondent and FROM_ANSWER_LIST,
 * while an exam gets the loaded survey as it is.
 */
package com.dalveno.generic.ui.exam;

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

import app.binding.ExamDetailsFragmentBinding;
import app.exam.ExamDetailsLoader;
import app.exam.ExamRespondentDetailsLoader;
import app.util.StringUtils;
import app.viewmodel.SharedViewModel;
import task.ApiResponse;
import task.ResultListener;

/**
 * One exam to take ("exam", for employee_id) or one answer paper ("survey_respondent"): loads its
 * questions, tells SharedViewModel who takes it and whether it may be answered, and shows the
 * questions in ExamQuestionFragment.
 */
public class ExamDetailsFragment extends Fragment implements ResultListener {

    private ExamDetailsFragmentBinding binding;
    /**
     * Scoped to the activity, so the question fragment and other screens in the same activity read
     * the employee id, title and canEdit set here.
     */
    private SharedViewModel sharedViewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_details_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        Bundle args = getArguments();
        // After a restore nothing is loaded again, because the child fragment manager brings back
        // the ExamQuestionFragment that was shown; without arguments the screen stays blank.
        if (savedInstanceState != null || args == null) return;
        SurveyRespondentDTO answer = (SurveyRespondentDTO) args.getSerializable("survey_respondent");
        SurveyDTO exam = (SurveyDTO) args.getSerializable("exam");
        // A paper takes precedence when both keys are present; with neither, no load starts and
        // exam_container stays empty.
        if (answer != null) {
            new ExamRespondentDetailsLoader(context, this).loadRespondentDetails(answer.getId());
        } else if (exam != null) {
            // containsKey separates a missing id, stored as null, from any long that was put;
            // ExamListFragment can put 0 here.
            sharedViewModel.setEmployeeId(args.containsKey("employee_id") ? args.getLong("employee_id") : null);
            new ExamDetailsLoader(context, this).loadExamDetails(exam.getId());
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // Also drops replies that arrive once the fragment has been detached.
        if (response == null || getContext() == null) return;
        Bundle args = new Bundle();
        if (StringUtils.isEqual(response.getTag(), ExamDetailsLoader.requestCode) && response.getData() instanceof SurveyDTO) {
            SurveyDTO exam = (SurveyDTO) response.getData();
            // An exam loaded fresh is marked editable, while the paper branch below marks it not
            // editable.
            sharedViewModel.setCanEdit(true);
            sharedViewModel.setTitle(exam.getName());
            args.putSerializable("survey", exam);
        } else if (StringUtils.isEqual(response.getTag(), ExamRespondentDetailsLoader.requestCode)
                && response.getData() instanceof SurveyRespondentDTO) {
            SurveyRespondentDTO answer = (SurveyRespondentDTO) response.getData();
            // The survey is rebuilt from the paper: its id and name come from the paper's survey
            // and stay unset when there is none, and the question list is the paper's own.
            SurveyDTO exam = new SurveyDTO();
            if (answer.getSurvey() != null) {
                exam.setId(answer.getSurvey().getId());
                exam.setName(answer.getSurvey().getName());
            }
            exam.setQuestionList(answer.getQuestionList());
            sharedViewModel.setCanEdit(false);
            sharedViewModel.setTitle(exam.getName());
            args.putBoolean("FROM_ANSWER_LIST", true);
            args.putSerializable("survey", exam);
            args.putSerializable("survey_respondent", answer);
        } else {
            // Any other tag, or data of an unexpected type, leaves the current child fragment in
            // place.
            return;
        }
        ExamQuestionFragment questions = new ExamQuestionFragment();
        questions.setArguments(args);
        // commitAllowingStateLoss lets the replace go through even if the reply lands after the
        // activity has saved its state, in which case the change is not kept on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.exam_container, questions).commitAllowingStateLoss();
    }
}

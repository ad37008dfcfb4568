/*
 * Lists the exam answer papers already given and opens one. onActivityCreated wires an
 * ExamListAdapter that labels each paper by its survey's name, then starts an
 * ExamRespondentListLoader whose replies arrive in onResult. Each matching reply is appended to
 * answers, and the whole list is handed to the adapter with the empty label toggled to match. A
 * tapped row goes to dest_exam_details with the paper under "survey_respondent", the key
 * ExamDetailsFragment checks first.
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
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ExamAnswerListFragmentBinding;
import app.exam.ExamRespondentListLoader;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;

/** The answer papers of exams taken; a row opens the paper with its marks (editable by the one who took it). */
public class ExamAnswerListFragment extends Fragment implements ResultListener {

    private ExamAnswerListFragmentBinding binding;
    private ExamListAdapter<SurveyRespondentDTO> adapter;
    /**
     * Gathers every page the loader returns; setItems keeps this same list, so the adapter always
     * shows its current contents.
     */
    private final List<SurveyRespondentDTO> answers = new ArrayList<>();
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_answer_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A paper with no survey gets a null label, which TextView shows as empty text, instead of
        // throwing.
        adapter = new ExamListAdapter<>(a -> a.getSurvey() != null ? a.getSurvey().getName() : null, this::openAnswer);
        binding.rvExamAnswerList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvExamAnswerList.setAdapter(adapter);
        // Cleared before each load so that a rebuilt view does not add the new pages to rows from
        // the previous load.
        answers.clear();
        ExamRespondentListLoader loader = new ExamRespondentListLoader(context, this);
        loader.setPageSize(100);
        loader.setFetchAll(true);
        loader.load();
    }

    private void openAnswer(SurveyRespondentDTO answer) {
        Bundle args = new Bundle();
        args.putSerializable("survey_respondent", answer);
        NavHostFragment.findNavController(this).navigate(R.id.dest_exam_details, args);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Replies that arrive after the fragment is detached (getContext() is null) or that carry
        // another request's tag are ignored.
        if (response == null || getContext() == null || !StringUtils.isEqual(response.getTag(), ExamRespondentListLoader.requestCode)) return;
        // Data that is not a List adds nothing, but the adapter and the empty label are still
        // refreshed, so an empty first reply shows tvEmpty.
        if (response.getData() instanceof List) answers.addAll((List<SurveyRespondentDTO>) response.getData());
        adapter.setItems(answers);
        binding.tvEmpty.setVisibility(answers.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

/*
 * Lists exams and opens one to take. onActivityCreated wires an ExamListAdapter labelled by exam
 * name, clears exams and starts an ExamListLoader whose replies come back through onResult. Each
 * matching reply appends its list, then refreshes the adapter and the empty label. A tap forwards
 * the exam and this screen's employee_id to dest_exam_details, where ExamDetailsFragment loads it.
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

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ExamListFragmentBinding;
import app.exam.ExamListLoader;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;

/** Today's exams for the employee (employee_id); a row opens the exam to take it. */
public class ExamListFragment extends Fragment implements ResultListener {

    private ExamListFragmentBinding binding;
    private ExamListAdapter<SurveyDTO> adapter;
    /**
     * Gathers all pages from the loader and is the same list the adapter holds.
     */
    private final List<SurveyDTO> exams = new ArrayList<>();
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ExamListAdapter<>(SurveyDTO::getName, this::openExam);
        binding.rvExamList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvExamList.setAdapter(adapter);
        // Cleared so that a rebuilt view starts empty instead of adding the new load to the old
        // rows.
        exams.clear();
        ExamListLoader loader = new ExamListLoader(context, this);
        loader.setPageSize(100);
        loader.setFetchAll(true);
        loader.load();
    }

    private void openExam(SurveyDTO exam) {
        Bundle args = new Bundle();
        args.putSerializable("exam", exam);
        // getLong gives 0 when this screen's arguments lack employee_id, and the key is still put,
        // so ExamDetailsFragment stores 0 rather than null; only when there are no arguments at
        // all is the key left out.
        if (getArguments() != null) args.putLong("employee_id", getArguments().getLong("employee_id"));
        NavHostFragment.findNavController(this).navigate(R.id.dest_exam_details, args);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Replies after detach, or with another request's tag, are dropped.
        if (response == null || getContext() == null || !StringUtils.isEqual(response.getTag(), ExamListLoader.requestCode)) return;
        // exams grows with each reply: for example, pages of 100 and 30 exams end as 130 rows.
        if (response.getData() instanceof List) exams.addAll((List<SurveyDTO>) response.getData());
        adapter.setItems(exams);
        binding.tvEmpty.setVisibility(exams.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

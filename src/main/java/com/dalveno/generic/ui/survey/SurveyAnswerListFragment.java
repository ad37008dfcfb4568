/*
 * Loads survey respondents from the server and shows them in a list that can also be searched
 * locally. Filters come from the arguments and from an activity-scoped filter model that the
 * filter dialog shares. loadRespondents empties the view model, then sends a request whose
 * listener is a fresh one from latestLoad.next(). Replies reach onResult, which hands matching
 * lists to the view model. The filter dialog's reset and apply events both go through reloadWhen.
 * TYPE sets the request's role level and also decides whether the details screen shows approval
 * controls and whether a status filter is preset.
 */
package com.dalveno.generic.ui.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.binding.SurveyAnswerListFragmentBinding;
import app.model.enums.ApprovalStatus;
import app.search.DateRange;
import app.survey.SurveyDetailsViewModel;
import app.survey.SurveyFilterDialog;
import app.survey.SurveyFilterSharedViewModel;
import app.survey.SurveyRespondentAdapter;
import app.survey.SurveyRespondentListViewModel;
import app.survey2.SurveyRespondentListRequest;
import app.util.StringUtils;
import task.LatestResultListener;
import task.ApiResponse;
import task.ResultListener;

/**
 * Survey answers for chemists (survey_for 1), sites (2), doctors (3) or team members (4): the user's
 * own (TYPE 2), the team's (4), those waiting for approval (5, opened with approve and reject), or
 * those of one chemist, site, doctor or member (CHEMIST_ID, site_id, DOCTOR_ID, employee_id),
 * filtered by date, status and survey type through SurveyFilterDialog.
 */
public class SurveyAnswerListFragment extends Fragment implements ResultListener {

    private SurveyAnswerListFragmentBinding binding;
    private SurveyRespondentListViewModel viewModel;
    private SurveyFilterSharedViewModel filterViewModel;
    private SurveyRespondentAdapter adapter;
    private Context context;
    /**
     * The TYPE argument, sent as the role level; 5 also turns on approval controls and the
     * waiting-for-approval filter.
     */
    private int type;
    /**
     * The survey_for argument, sent as the required type.
     */
    private int surveyFor;
    /**
     * Kept here rather than in the view model; null when "employee_id" is absent.
     */
    private Long employeeId;
    /**
     * One instance for the fragment's life; every load takes its listener from it.
     */
    private final LatestResultListener latestLoad = new LatestResultListener(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.survey_answer_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SurveyRespondentListViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(SurveyFilterSharedViewModel.class);
        // An empty bundle stands in for missing arguments, so every read below falls back to 0 or
        // no id.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        type = args.getInt("TYPE", 0);
        surveyFor = args.getInt("survey_for", 0);
        if (args.containsKey("CHEMIST_ID")) viewModel.setChemistId(args.getLong("CHEMIST_ID"));
        if (args.containsKey("site_id")) viewModel.setSiteId(args.getLong("site_id"));
        if (args.containsKey("DOCTOR_ID")) viewModel.setDoctorId(args.getLong("DOCTOR_ID"));
        if (args.containsKey("employee_id")) employeeId = args.getLong("employee_id");
        // Written to the activity-shared model before any row is opened, so the details screen
        // knows whether to offer approve and reject.
        new ViewModelProvider(requireActivity()).get(SurveyDetailsViewModel.class).setShowApproval(type == 5);
        // Runs only on first creation. For type 5 the filter starts at waiting-for-approval; for
        // any other type it is set to null, which clears a filter left in the shared model by an
        // earlier screen. After recreation the user's chosen filter is kept.
        if (savedInstanceState == null) {
            DateRange filter = null;
            if (type == 5) {
                filter = new DateRange();
                filter.setStatus(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            }
            filterViewModel.setFilter(filter);
        }
        adapter = new SurveyRespondentAdapter(context);
        binding.rvSurveyAnswerList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSurveyAnswerList.setAdapter(adapter);
        viewModel.getRespondents().observe(getViewLifecycleOwner(), respondents -> {
            adapter.submitItems(respondents);
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(respondents) ? View.GONE : View.VISIBLE);
        });
        // Reset and apply are handled the same way: both reload with whatever filter is now in the
        // shared model.
        filterViewModel.getResetEvent().observe(getViewLifecycleOwner(), this::reloadWhen);
        filterViewModel.getApplyEvent().observe(getViewLifecycleOwner(), this::reloadWhen);
        loadRespondents();
    }

    private void reloadWhen(Boolean changed) {
        // Only a value that StringUtils.isTrue accepts reloads. Both flags are posted back to
        // false first, so a later re-observation does not load again.
        if (StringUtils.isTrue(changed)) {
            filterViewModel.postReset(false);
            filterViewModel.postApply(false);
            loadRespondents();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Search narrows the adapter's rows locally and sends no request. Returning false
                // leaves SearchView's default handling in place.
                adapter.getFilter().filter(query);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The dialog is a child fragment and writes into the shared filter model; the
            // observers registered in onActivityCreated then reload.
            SurveyFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadRespondents() {
        // Emptied first so stale rows disappear while the new request runs and replies do not mix
        // with an earlier list.
        viewModel.clearRespondents();
        // Each load takes a new listener from latestLoad.
        SurveyRespondentListRequest request = new SurveyRespondentListRequest(context, latestLoad.next());
        request.setRoleLevel(type);
        request.setRequiredType(surveyFor);
        request.setChemistId(viewModel.getChemistId());
        request.setSiteId(viewModel.getSiteId());
        request.setDoctorId(viewModel.getDoctorId());
        request.setEmployeeId(employeeId);
        // The filter may be null, which is the unfiltered default for types other than 5.
        request.setSurveyFilter(filterViewModel.getFilter());
        // Asks for pages of 100 with fetchAll set.
        request.setPageSize(100);
        request.setFetchAll(true);
        request.load();
    }

    @Override
    public void onResult(ApiResponse response) {
        // getContext is null once the fragment is detached, so a late reply is dropped instead of
        // touching the view model.
        if (response == null || getContext() == null) return;
        if (StringUtils.isEqual(response.getTag(), SurveyRespondentListRequest.requestCode) && response.getData() instanceof List) {
            // The tag and List type are checked, but not the element type, before this unchecked
            // cast.
            viewModel.filterRespondents((List<SurveyRespondentDTO>) response.getData());
        }
    }
}

/*
 * TYPE picks which leaves the task asks for, and through the view model whether the add button
 * shows. Leaves load once when the view is created. They load again whenever the activity-scoped
 * LeaveStatusViewModel's submitting flag turns true, which the request dialog sets after a
 * successful submission. The filter comes from that shared model's session, with a default only
 * for TYPE 5.
 */
package app.leave2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.LeaveListFragmentBinding;
import app.leave.UserLeaveListTask;
import app.model.enums.ApprovalStatus;
import app.search.ReportDateFilter;
import app.util.StringUtils;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import task.ApiResponse;
import task.ResultListener;

/**
 * Leave list: the user's own leave (TYPE 1 and 2, where 1 also offers a new request), the team's
 * (TYPE 4) or what waits for the user's approval (TYPE 5). A row opens the leave's details.
 */
public class LeaveListFragment extends Fragment implements ResultListener {

    private LeaveListFragmentBinding binding;
    private LeaveListViewModel viewModel;
    private LeaveStatusViewModel statusViewModel;
    private LeaveListAdapter adapter;
    private Context context;
    /**
     * 1 when there are no arguments or they carry no TYPE.
     */
    private int type;

    private void loadLeaves() {
        UserLeaveListTask task = new UserLeaveListTask(context, this);
        task.setUserType(type);
        // The shared session filter applies to every type, whether or not it was set from this
        // screen.
        ReportDateFilter filter = statusViewModel.getSession();
        // For example, TYPE 5 with no session filter sends WAITING_FOR_APPROVAL's name as keyword,
        // while TYPE 4 with no filter sends null.
        if (filter == null && type == 5) {
            filter = new ReportDateFilter();
            filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
        }
        task.setLeaveFilter(filter);
        task.load();
    }

    private void onSubmitted(Boolean submitted) {
        if (StringUtils.isTrue(submitted)) {
            // Reset before reloading, because a retained true value would trigger another load
            // when the observer attaches again after a view recreation.
            statusViewModel.setSubmitting(false);
            loadLeaves();
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // Only list results of the leave list request update the view model; the adapter receives
        // them through the observer.
        if (StringUtils.isEqual(response.getTag(), UserLeaveListTask.requestId) && response.getData() instanceof List) {
            viewModel.setLeaves((List<UserLeaveDTO>) response.getData());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments() != null ? getArguments().getInt("TYPE", 1) : 1;
        viewModel = new ViewModelProvider(this).get(LeaveListViewModel.class);
        statusViewModel = new ViewModelProvider(requireActivity()).get(LeaveStatusViewModel.class);
        adapter = new LeaveListAdapter(requireActivity());
        binding.rvLeave.setLayoutManager(new LinearLayoutManager(context));
        binding.rvLeave.setAdapter(adapter);
        // The dialog reports back through LeaveStatusViewModel, not through a callback to this
        // fragment.
        binding.fabAdd.setOnClickListener(v ->
                LeaveRequestFragment.newInstance().show(getChildFragmentManager(), "leave_request"));
        viewModel.getLeaves().observe(getViewLifecycleOwner(), adapter::setLeaves);
        viewModel.getRequestEnabled().observe(getViewLifecycleOwner(),
                enabled -> binding.fabAdd.setVisibility(StringUtils.isTrue(enabled) ? View.VISIBLE : View.GONE));
        statusViewModel.getSubmitting().observe(getViewLifecycleOwner(), this::onSubmitted);
        // The view model works out from the type whether requests are allowed, and the observer
        // above shows or hides the button.
        viewModel.updateRequestEnabled(type);
        loadLeaves();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}

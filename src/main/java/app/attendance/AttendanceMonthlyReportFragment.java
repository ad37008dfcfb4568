/*
 * Shows attendance entries as list rows, for the user or for the team depending on the TYPE
 * argument. The filter lives in an activity-scoped MonthlySummaryViewModel: onCreate seeds it with
 * the current month, loadAttendance reads it into an AttendanceListTask, and the filter dialog
 * signals a new one by raising the view model's applied flag, which triggers a reload. All three
 * tasks answer through onResult, told apart by the response tag. Tapping an undecided team entry,
 * with the approve permission, sends an approval or rejection and then reloads the list.
 */
package app.attendance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.attendance2.ApproveAttendanceTask;
import app.attendance2.AttendanceListTask;
import app.attendance2.UserAttendanceReportTask;
import app.binding.AttendanceListItemBinding;
import app.binding.AttendanceMonthlyReportFragmentBinding;
import app.model.enums.ApprovalStatus;
import app.model.enums.Permission;
import app.search.AttendanceMonthlyFilter;
import app.support.PermissionChecker;
import app.util.StringUtils;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserAttendanceReportDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.List;

import task.ApiResponse;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;

/**
 * The attendance report: the user's own attendance (TYPE 2, with the month's figures) or the
 * team's (TYPE 3, and 4 for what waits for approval), filtered in AttendanceMonthlyReportFilterDialog.
 * A team member's pending attendance is approved or rejected by tapping it.
 */
public class AttendanceMonthlyReportFragment extends Fragment implements ResultListener {

    private AttendanceMonthlyReportFragmentBinding binding;
    private MonthlySummaryViewModel viewModel;
    private Context context;
    /**
     * The TYPE argument, defaulting to 2; values 3 and above are the team lists, on which entries
     * can be approved.
     */
    private int type;

    /** This month up to today; only what waits for approval on the pending list. */
    private AttendanceMonthlyFilter createDefaultFilter() {
        AttendanceMonthlyFilter filter = new AttendanceMonthlyFilter();
        // Example: opened partway through a month, the range runs from the start of that month up
        // to the current moment.
        filter.setStartDate(DateUtils.startOfMonth(Calendar.getInstance()));
        filter.setEndDate(Calendar.getInstance());
        // Type 4 lists only pending entries; every other type starts with all approval states.
        filter.setStatus(type == 4 ? ApprovalStatus.PENDING.getName() : ApprovalStatus.ALL.getName());
        return filter;
    }

    private void loadAttendance() {
        // With no filter in the view model the task is sent with only its type, and no dates,
        // status, market or role.
        AttendanceMonthlyFilter filter = viewModel.getSelectedFilter();
        AttendanceListTask task = new AttendanceListTask(context, this);
        task.setAttendanceType(type);
        if (filter != null) {
            task.setFromDate(filter.getStartDate());
            task.setToDate(filter.getEndDate());
            task.setApproveFilter(filter.getStatus());
            task.setMarket(filter.getMarket());
            // The chosen product's id is passed as the user role id, and only when a product has
            // been chosen.
            if (filter.getProduct() != null) task.setUserRoleId(filter.getProduct().getId());
        }
        task.load();
    }

    private void showAttendance(List<UserAttendanceDTO> list) {
        // Old rows are removed first so each reload replaces the list instead of appending to it.
        binding.attendanceContainer.removeAllViews();
        for (UserAttendanceDTO attendance : list) {
            AttendanceListItemBinding item = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.attendance_list_item, binding.attendanceContainer, false);
            item.setAttendance(attendance);
            item.executePendingBindings();
            // Each row's click handler captures its own entry, so a tap acts on that row's DTO.
            item.getRoot().setOnClickListener(v -> onAttendanceClicked(attendance));
            binding.attendanceContainer.addView(item.getRoot());
        }
    }

    private void onAttendanceClicked(UserAttendanceDTO attendance) {
        // Does nothing for the user's own list (type below 3), for an entry already decided
        // (isApproved not null) or without the approve permission. Example: type 3, isApproved
        // null and the permission held opens the approve or reject choice.
        if (type < 3 || attendance.getIsApproved() != null
                || !PermissionChecker.hasPermission(context, Permission.APPROVE_ATTENDANCE)) return;
        DialogUtils.showChoiceDialog(context, R.string.attendance, R.string.attendance_approve_question, true,
                R.string.label_approve, (dialog, which) -> approve(attendance, true),
                R.string.label_reject, (dialog, which) -> approve(attendance, false));
    }

    private void approve(UserAttendanceDTO attendance, boolean approved) {
        // The decision returns through onResult under ApproveAttendanceTask.requestId.
        new ApproveAttendanceTask(context, this).submitApproval(attendance.getId(), approved);
    }

    private void showReport(UserAttendanceReportDTO report) {
        // The summary line stays hidden until a report arrives, and a report is requested only for
        // type 2.
        binding.tvReport.setVisibility(View.VISIBLE);
        binding.tvReport.setText(getString(R.string.attendance_report_summary, report.getFromDate(), report.getToDate(),
                report.getPresentDays(), report.getLeaveDays(), report.getAbsentDays()));
    }

    private void onFilterApplied(Boolean applied) {
        // Resetting the flag to false before loading means the observer, which is handed the
        // current value again when a new view subscribes, does not reload a second time for the
        // same Apply; false values are ignored.
        if (StringUtils.isTrue(applied)) {
            viewModel.setApplied(false);
            loadAttendance();
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // Replies that come after onDestroyView find binding null and are dropped.
        if (binding == null) return;
        Object data = response.getData();
        if (StringUtils.isEqual(response.getTag(), AttendanceListTask.listRequestId)) {
            if (data instanceof List) showAttendance((List<UserAttendanceDTO>) data);
        } else if (StringUtils.isEqual(response.getTag(), UserAttendanceReportTask.requestId)) {
            if (data instanceof UserAttendanceReportDTO) showReport((UserAttendanceReportDTO) data);
        } else if (StringUtils.isEqual(response.getTag(), ApproveAttendanceTask.requestId)) {
            if (data instanceof Boolean) {
                // A true result shows the approval message and false the rejection one; the reload
                // then refreshes the decided row.
                DialogUtils.showToast(context, (Boolean) data ? R.string.approve_successful : R.string.reject_successful);
                loadAttendance();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments, or without the TYPE key, the screen shows the user's own attendance.
        type = getArguments() != null ? getArguments().getInt("TYPE", 2) : 2;
        // Scoped to the activity, so the instance outlives this fragment's view and is shared with
        // anything in the activity that asks for it the same way.
        viewModel = new ViewModelProvider(requireActivity()).get(MonthlySummaryViewModel.class);
        // Seeded only on first creation; after recreation the view model still holds the filter
        // the user last applied.
        if (savedInstanceState == null) viewModel.setSelectedFilter(createDefaultFilter());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_monthly_report_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view's lifecycle, so the observer is removed with the view and is not
        // stacked on each recreation.
        viewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        loadAttendance();
        if (type == 2) new UserAttendanceReportTask(context, this).load();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Shown with the child fragment manager, so the dialog belongs to this fragment.
            AttendanceMonthlyReportFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}

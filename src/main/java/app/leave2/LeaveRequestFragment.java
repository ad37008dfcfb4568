/*
 * Loads the user's leave accounts on open and fills the spinner with their leave types. On submit
 * it checks the type, both dates and their order, then sends the leave through LeaveSubmitTask. A
 * Long result counts as success: it raises the activity-scoped submitting flag that the leave list
 * watches to reload, shows a toast and closes the dialog. Results are told apart by request tag.
 */
package app.leave2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.LeaveRequestFragmentBinding;
import app.leave.LeaveAccountListTask;
import app.leave.LeaveSubmitTask;
import app.util.StringUtils;

import com.dalveno.generic.dto.LeaveAccountDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import task.ApiResponse;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;

/**
 * Leave request form, opened from the user's leave list: a leave type of the user's leave accounts,
 * the first and last day and a note.
 */
public class LeaveRequestFragment extends DialogFragment implements ResultListener {

    private LeaveRequestFragmentBinding binding;
    private Context context;
    /**
     * Parallel to the spinner: row i of the spinner is leaveTypes.get(i), and index 0 is a null
     * placeholder for the prompt row.
     */
    private final List<UserLeaveDTO.LeaveTypeDto> leaveTypes = new ArrayList<>();
    /**
     * Both stay null until picked, and submit refuses the form while either is missing.
     */
    private Calendar fromDate;
    private Calendar toDate;

    public static LeaveRequestFragment newInstance() {
        return new LeaveRequestFragment();
    }

    private void showLeaveTypes(List<LeaveAccountDTO> accounts) {
        leaveTypes.clear();
        // For example, accounts with types A and B give the spinner [prompt, A, B] and leaveTypes
        // [null, A, B].
        leaveTypes.add(null);
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.leave_type_validation));
        for (LeaveAccountDTO account : accounts) {
            // Accounts without a leave type are left out of both lists, so their indexes stay
            // aligned.
            if (account.getLeaveType() == null) continue;
            leaveTypes.add(account.getLeaveType());
            names.add(account.getLeaveType().getName());
        }
        binding.spinnerLeaveType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void pickDate(TextView view, boolean from) {
        // The picker always opens on today, not on the date picked before.
        Calendar date = Calendar.getInstance();
        new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // The picker's month is zero-based, the same as Calendar's, so it is passed on
            // unchanged.
            picked.set(year, month, day);
            if (from) fromDate = picked;
            else toDate = picked;
            view.setText(DateUtils.formatDate(picked));
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE)).show();
    }

    private void submit() {
        // Looked up through the parallel list, so the prompt row gives null and is refused by the
        // next check.
        UserLeaveDTO.LeaveTypeDto leaveType = DialogUtils.getSelectedItem(binding.spinnerLeaveType, leaveTypes);
        if (leaveType == null) {
            DialogUtils.showWarning(context, R.string.leave_type_validation);
            return;
        }
        if (fromDate == null || toDate == null) {
            DialogUtils.showWarning(context, R.string.leave_date_validation);
            return;
        }
        // Only an end date strictly before the start date is refused.
        if (toDate.before(fromDate)) {
            DialogUtils.showWarning(context, R.string.leave_date_range_validation);
            return;
        }
        UserLeaveDTO leave = new UserLeaveDTO();
        leave.setLeaveType(leaveType);
        leave.setFromDate(DateUtils.formatDate(fromDate));
        leave.setToDate(DateUtils.formatDate(toDate));
        leave.setNote(StringUtils.trimToNull(binding.etNote.getText().toString()));
        new LeaveSubmitTask(context, this).submit(leave);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Results that arrive after the view is destroyed are ignored.
        if (binding == null) return;
        if (StringUtils.isEqual(response.getTag(), LeaveAccountListTask.requestId)) {
            if (response.getData() instanceof List) showLeaveTypes((List<LeaveAccountDTO>) response.getData());
        } else if (StringUtils.isEqual(response.getTag(), LeaveSubmitTask.requestId)) {
            // Any other result leaves the dialog open with the form still filled.
            if (response.getData() instanceof Long) {
                // Taken from the activity scope, so it is the same instance the leave list
                // observes.
                new ViewModelProvider(requireActivity()).get(LeaveStatusViewModel.class).setSubmitting(true);
                DialogUtils.showToast(context, R.string.leave_request_successful);
                dismiss();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_request_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvFromDate.setOnClickListener(v -> pickDate(binding.tvFromDate, true));
        binding.tvToDate.setOnClickListener(v -> pickDate(binding.tvToDate, false));
        binding.btnSubmit.setOnClickListener(v -> submit());
        // The spinner has no rows until this result arrives and fills it.
        new LeaveAccountListTask(context, this).load();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that later onResult calls return early.
        binding = null;
        super.onDestroyView();
    }
}

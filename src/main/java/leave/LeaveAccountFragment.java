/*
 * Starts a LeaveAccountListTask with itself as the listener once the view exists. When a list
 * tagged with that task's requestId arrives, it rebuilds the container with one TextView per
 * account. The binding is set in onCreateView and cleared in onDestroyView, and onResult ignores
 * results while it is null, so a reply that arrives after the view is gone is dropped. The context
 * saved in onAttach is used to build the rows and to start the task.
 */
package leave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.UserLeaveReportFragmentBinding;
import app.leave.LeaveAccountListTask;
import app.util.StringUtils;

import com.dalveno.generic.dto.LeaveAccountDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import task.ApiResponse;
import task.ResultListener;

/**
 * The user's leave balance on the dashboard: one line per leave type with the days left of the
 * year's allowance.
 */
public class LeaveAccountFragment extends Fragment implements ResultListener {

    private UserLeaveReportFragmentBinding binding;
    private Context context;

    public static LeaveAccountFragment newInstance() {
        return new LeaveAccountFragment();
    }

    private void showAccounts(List<LeaveAccountDTO> accounts) {
        // Clearing first makes a repeated result replace the rows instead of adding to them.
        binding.llLeaveAccounts.removeAllViews();
        for (LeaveAccountDTO account : accounts) {
            TextView row = new TextView(context);
            // The string takes the name, the remaining days and the total days, in that order. A
            // null leave type shows "-", and null day counts show 0.
            row.setText(getString(R.string.leave_account_item,
                    account.getLeaveType() != null ? account.getLeaveType().getName() : "-",
                    account.getRemainingDays() != null ? account.getRemainingDays() : 0,
                    account.getTotalDays() != null ? account.getTotalDays() : 0));
            binding.llLeaveAccounts.addView(row);
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // The instanceof check turns away an EmptyResult or any other payload; the list elements
        // are then cast without a check.
        if (binding != null && StringUtils.isEqual(response.getTag(), LeaveAccountListTask.requestId)
                && response.getData() instanceof List) {
            showAccounts((List<LeaveAccountDTO>) response.getData());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_leave_report_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new task runs each time the view is created, for example on return from the back
        // stack, so the rows are refetched.
        new LeaveAccountListTask(context, this).load();
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding here is what makes onResult ignore late results.
        binding = null;
        super.onDestroyView();
    }
}

/*
 * First shows the leave passed in the arguments, then asks LeaveDetailsTask for the current copy
 * and redraws when it arrives. The approve and reject buttons both send the leave's id through
 * LeaveApproveTask. The Boolean result picks the success message, and the screen then goes back.
 * Results from the two tasks are told apart by their request tag.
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

import app.binding.LeaveDetailsFragmentBinding;
import app.leave.LeaveApproveTask;
import app.leave.LeaveDetailsTask;
import app.model.enums.Permission;
import app.support.PermissionChecker;
import app.support.UserSession;
import app.util.StringUtils;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;

/**
 * One leave: shows the leave the list passed (USER_LEAVE_DETAILS), refreshed from the server, and
 * lets an approver approve or reject a team member's pending leave.
 */
public class LeaveDetailsFragment extends Fragment implements ResultListener {

    private LeaveDetailsFragmentBinding binding;
    private Context context;
    /**
     * Replaced by the fetched copy when it arrives; approve reads its id at click time.
     */
    private UserLeaveDTO leave;

    private void showLeave() {
        binding.tvName.setText(leave.getUser() != null ? leave.getUser().getName() : null);
        binding.tvLeaveType.setText(leave.getLeaveType() != null ? leave.getLeaveType().getName() : null);
        binding.tvDate.setText(getString(R.string.leave_date_range, leave.getFromDate(), leave.getToDate()));
        binding.tvNote.setText(leave.getNote());
        binding.tvStatus.setText(DialogUtils.getApprovalStatusText(context, leave.getIsApproved()));
        // All three must hold: the leave is still undecided (isApproved null), the user has
        // APPROVE_LEAVE, and the leave is not the user's own. An approver who opens their own
        // pending leave sees no buttons.
        boolean canApprove = leave.getIsApproved() == null
                && PermissionChecker.hasPermission(context, Permission.APPROVE_LEAVE)
                && !UserSession.isSameUser(context, leave.getUser());
        binding.llApprove.setVisibility(canApprove ? View.VISIBLE : View.GONE);
    }

    private void approve(boolean approved) {
        // The flag is sent as given: true approves and false rejects.
        new LeaveApproveTask(context, this).approve(leave.getId(), approved);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Responses that arrive after the view is destroyed are ignored.
        if (binding == null) return;
        if (StringUtils.isEqual(response.getTag(), LeaveDetailsTask.requestId)) {
            if (response.getData() instanceof UserLeaveDTO) {
                leave = (UserLeaveDTO) response.getData();
                showLeave();
            }
        } else if (StringUtils.isEqual(response.getTag(), LeaveApproveTask.requestId)) {
            if (response.getData() instanceof Boolean) {
                // The Boolean sent back picks the message: true shows approve_successful and false
                // shows reject_successful.
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                        (Boolean) response.getData() ? R.string.approve_successful : R.string.reject_successful);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_details_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be opened with arguments; requireArguments throws if there are none.
        leave = (UserLeaveDTO) requireArguments().getSerializable("USER_LEAVE_DETAILS");
        binding.btnApprove.setOnClickListener(v -> approve(true));
        binding.btnReject.setOnClickListener(v -> approve(false));
        // Drawn before the fetch, so the passed copy shows while the server copy loads.
        showLeave();
        new LeaveDetailsTask(context, this).fetchDetails(leave.getId());
    }

    @Override
    public void onDestroyView() {
        // Cleared so that later onResult calls return early.
        binding = null;
        super.onDestroyView();
    }
}

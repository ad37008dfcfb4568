/*
 * Shows one weekend request and lets the user act on it. newInstance stores the ID in the
 * arguments, and onViewCreated wires the buttons and asks WeekendDetailsLoader for the request.
 * onResult tells the two kinds of result apart by tag. The details fill the view; a decision from
 * WeekendRequestApprover sends REQUEST_CHANGED to the parent fragment manager, shows a toast and
 * closes the dialog. Edit hands the request to WeekendManageFragment and closes this dialog.
 */
package app.weekend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.WeekendDetailsFragmentBinding;
import app.model.enums.Permission;
import app.support.PermissionChecker;
import app.support.UserSession;
import app.util.StringUtils;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;

/**
 * One weekend request, loaded by its ID: its owner edits it while it is pending, an approver
 * approves or rejects a team member's pending request.
 */
public class WeekendDetailsFragment extends DialogFragment implements ResultListener {

    private WeekendDetailsFragmentBinding binding;
    private Context context;
    /**
     * Set only when the loader's result arrives; showRequest, edit and approve read it.
     */
    private WeekendRequestDTO request;

    public static WeekendDetailsFragment newInstance(Long id) {
        WeekendDetailsFragment fragment = new WeekendDetailsFragment();
        Bundle args = new Bundle();
        // Keeping the ID in the arguments lets it survive the dialog being recreated;
        // onViewCreated reads it back.
        args.putLong("ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    private void showRequest() {
        // A null approval means the request is still pending. The owner sees Edit only while the
        // request is pending. Someone else sees Approve and Reject only if the request is pending
        // and they hold APPROVE_WEEKEND_REQUEST. Once the request is decided, neither shows.
        boolean own = UserSession.isSameUser(context, request.getUser());
        boolean pending = request.getIsApproved() == null;
        binding.tvName.setText(request.getUser() != null ? request.getUser().getName() : null);
        binding.tvDate.setText(request.getDate());
        binding.tvNote.setText(request.getNote());
        binding.tvStatus.setText(DialogUtils.getApprovalStatusText(context, request.getIsApproved()));
        binding.btnEdit.setVisibility(own && pending ? View.VISIBLE : View.GONE);
        binding.llApprove.setVisibility(!own && pending
                && PermissionChecker.hasPermission(context, Permission.APPROVE_WEEKEND_REQUEST) ? View.VISIBLE : View.GONE);
    }

    private void edit() {
        // The form is shown on the parent manager so that it outlives this dialog, which is
        // dismissed right after. Its REQUEST_CHANGED result therefore goes to the same manager
        // this dialog reports to.
        WeekendManageFragment.newInstance(request).show(getParentFragmentManager(), "weekend_manage");
        dismiss();
    }

    private void approve(boolean approved) {
        // true approves and false rejects. The outcome comes back through onResult under the
        // approver's tag.
        new WeekendRequestApprover(context, this).approve(request.getId(), approved);
    }

    @Override
    public void onResult(ApiResponse response) {
        if (binding == null) return;
        // The tag tells which helper answered, since both report to this same listener.
        if (StringUtils.isEqual(response.getTag(), WeekendDetailsLoader.requestCode)) {
            if (response.getData() instanceof WeekendRequestDTO) {
                request = (WeekendRequestDTO) response.getData();
                showRequest();
            }
        } else if (StringUtils.isEqual(response.getTag(), WeekendRequestApprover.requestCode)) {
            if (response.getData() instanceof Boolean) {
                // The list fragment listens for REQUEST_CHANGED on its child manager, which is
                // this dialog's parent when the dialog was opened from a list row, so the list
                // reloads.
                getParentFragmentManager().setFragmentResult(WeekendRequestListFragment.REQUEST_CHANGED, new Bundle());
                // The Boolean in the reply picks the toast: true shows the approve text and false
                // the reject text.
                DialogUtils.showToast(context, (Boolean) response.getData() ? R.string.approve_successful : R.string.reject_successful);
                dismiss();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept for the helpers, toasts and permission checks that run before or
        // outside the view.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.weekend_details_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnEdit.setOnClickListener(v -> edit());
        binding.btnApprove.setOnClickListener(v -> approve(true));
        binding.btnReject.setOnClickListener(v -> approve(false));
        new WeekendDetailsLoader(context, this).loadDetails(requireArguments().getLong("ID"));
    }

    @Override
    public void onDestroyView() {
        // binding is cleared before super so that onResult ignores any reply that comes after this
        // point.
        binding = null;
        super.onDestroyView();
    }
}

/*
 * Reads the old and new passwords when the button is pressed and checks that neither is blank. It
 * then sends them in a ChangePasswordDTO through ChangePasswordTask. The answer comes back in
 * onResult, and only a TRUE result under the task's request code brings the success dialog, which
 * also navigates back.
 */
package com.dalveno.generic.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ChangePasswordFragmentBinding;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;
import v6.ChangePasswordTask;

/**
 * The user changes their password: the current one and the new one, both required, sent through
 * ChangePasswordTask; on success the screen says so and goes back.
 */
public class ChangePasswordFragment extends Fragment implements ResultListener {

    /**
     * Kept from onAttach for the warnings, the task and the success dialog.
     */
    private Context context;
    private ChangePasswordFragmentBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.change_password_fragment, container, false);
        // The click handler does all validation; nothing is sent until both fields pass.
        binding.btnChangePassword.setOnClickListener(this::onChangePasswordClick);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // After the base call, the host is cast to HomeActivity, so any other host fails with a
        // ClassCastException. It is then told a fragment resumed and given the toolbar title.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.action_change_password);
    }

    private void onChangePasswordClick(View view) {
        String oldPassword = binding.etOldPassword.getText().toString();
        String newPassword = binding.etNewPassword.getText().toString();
        // The old password is checked first, so with both fields blank only the old-password
        // warning shows.
        if (StringUtils.isBlank(oldPassword)) {
            DialogUtils.showWarning(context, R.string.change_password_old_required);
        } else if (StringUtils.isBlank(newPassword)) {
            DialogUtils.showWarning(context, R.string.change_password_new_required);
        } else {
            ChangePasswordDTO changePassword = new ChangePasswordDTO();
            changePassword.setOldPassword(oldPassword);
            changePassword.setNewPassword(newPassword);
            // Nothing changes on screen here; the outcome is handled in onResult.
            new ChangePasswordTask(context, this).changePassword(changePassword);
        }
    }

    @Override
    public void onResult(ApiResponse result) {
        // A null response, another tag, FALSE or non-Boolean data leave the screen as it is.
        if (result != null && StringUtils.isEqual(result.getTag(), ChangePasswordTask.requestCode)
                && Boolean.TRUE.equals(result.getData())) {
            DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                    R.string.change_password_successful);
        }
    }
}

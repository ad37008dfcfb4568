package base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.model.enums.Permission;
import app.support.PermissionChecker;

/**
 * Base of the legacy screens that are activities. onCreate runs the hooks a screen overrides, in
 * this order: setLayout (its content view), readIntentExtras (what it was started with),
 * configureSettings (the organization settings it reads), initViews (its views), initData (its
 * data, local or requested), onDataLoaded and populateViews (showing what it has),
 * applyPermissions (what the user may see and do) and bindListeners (its clicks). It also offers
 * the progress dialog, the response check and the dialogs these screens share.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setLayout();
        readIntentExtras();
        configureSettings();
        initViews();
        initData();
        onDataLoaded();
        populateViews();
        applyPermissions();
        bindListeners();
    }

    protected void setLayout() {
    }

    protected void readIntentExtras() {
    }

    protected void configureSettings() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void onDataLoaded() {
    }

    protected void populateViews() {
    }

    protected void applyPermissions() {
    }

    protected void bindListeners() {
    }

    protected void showProgress() {
        if (progressDialog != null || isFinishing()) return;
        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_dialog_message), true, false);
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Throws when there is no response or its status is not a success, with the server's status
     * message, else its error messages, else a general server error.
     */
    protected void checkResponse(BaseResponse<?> response) throws Exception {
        if (response == null) throw new Exception(getString(R.string.common_internal_server_error));
        Integer status = response.getStatusCode();
        if (status != null && (status < 200 || status >= 300)) {
            String message = response.getStatusMessage();
            if (TextUtils.isEmpty(message) && response.getErrorMessages() != null) {
                message = TextUtils.join("\n", response.getErrorMessages());
            }
            throw new Exception(TextUtils.isEmpty(message) ? getString(R.string.common_internal_server_error) : message);
        }
    }

    protected void showMessageDialog(int titleId, String message) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setTitle(titleId).setMessage(message)
                .setPositiveButton(R.string.action_dialog_ok, null).show();
    }

    protected void showMessageDialog(int titleId, int messageId) {
        showMessageDialog(titleId, getString(messageId));
    }

    /**
     * A dialog that cannot be dismissed but by its button, which runs the given action.
     */
    protected void showSuccessDialog(int titleId, String message, DialogInterface.OnClickListener onOk) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setTitle(titleId).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.action_dialog_ok, onOk).show();
    }

    protected void showSuccessDialog(int titleId, int messageId, DialogInterface.OnClickListener onOk) {
        showSuccessDialog(titleId, getString(messageId), onOk);
    }

    protected void showSuccessDialog(int titleId, int messageId) {
        showSuccessDialog(titleId, getString(messageId), null);
    }

    /**
     * Tells the user what is wrong with what they entered.
     */
    protected void showValidationError(int messageId) {
        showMessageDialog(R.string.dialog_title_warning, messageId);
    }

    protected void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    protected void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the view only to a user with the permission.
     */
    protected void setVisibilityByPermission(View view, Permission permission) {
        setViewVisible(view, PermissionChecker.hasPermission(this, permission));
    }

    /**
     * Shows the button only to a user with the permission, and then only when the condition holds.
     */
    protected void setButtonAllowed(Button button, Permission permission, boolean condition) {
        setViewVisible(button, condition && PermissionChecker.hasPermission(this, permission));
    }
}

/*
 * Shared lifecycle for request tasks. A subclass builds a Retrofit call, calls showProgress and
 * addCall, enqueues it, and in its callback calls hideProgress and then checkResponse on the body.
 * Paged subclasses put pageNumber and recordsPerPage into their criteria and call updatePaging
 * with each page, which can re-enter load to fetch the next one. cancel stops every call
 * registered since the last cancel and closes the dialog.
 */
package task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dalveno.generic.response.BasePageResponseData;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import util.DialogUtils;

/**
 * Base of the tasks that send one request to the backend and hand the outcome to a listener. It
 * keeps the context, the listener, the paging state and the calls in flight (so that cancel can
 * stop them), shows a progress dialog while a request runs, and checks the status of a response.
 */
public class BaseTask {
    protected final Context context;
    protected ResultListener listener;
    /**
     * Names the task in the message of a MissingDataException.
     */
    protected final String errorContext;
    protected int pageNumber;
    protected int recordsPerPage;
    /**
     * Set only by updatePaging; it is false until the first page arrives.
     */
    private boolean completed;
    private boolean fetchAll;
    private boolean showProgress = true;
    /**
     * One dialog per task, shared by all of its calls, so the first call to finish closes it.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds every call added since the last cancel, finished ones included; Retrofit ignores
     * cancel on a finished call.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    public BaseTask(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
        this.errorContext = getClass().getSimpleName();
    }

    /**
     * Sends the task's request. Tasks that page override it and read pageNumber and recordsPerPage.
     */
    public void load() {
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * An indeterminate dialog the user cannot cancel; needs an activity to show on.
     */
    protected void showProgress() {
        // Skipped when progress is turned off, when the context is not an Activity (an application
        // context cannot host a dialog), or when a dialog is already open, which keeps overlapping
        // loads from stacking dialogs.
        if (!showProgress || !(context instanceof Activity) || progressDialog != null) return;
        progressDialog = ProgressDialog.show(context, "",
                context.getString(R.string.progress_dialog_message), true, false);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            // The isShowing check avoids dismissing a dialog that is already gone, and the field
            // is cleared either way so the next showProgress can open a new dialog.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void addCall(Call<?> call) {
        calls.add(call);
    }

    /**
     * Cancels every call this task has sent; their callbacks then get a failure.
     */
    public void cancel() {
        // Clearing the list after cancelling means a later cancel does not touch these calls
        // again.
        for (Call<?> call : calls) call.cancel();
        calls.clear();
        hideProgress();
    }

    /**
     * Throws when there is no response or its status is not a success. The message is the
     * server's status message, else its error messages, else a general server error.
     */
    protected void checkResponse(BaseResponse<?> response) throws Exception {
        if (response == null) {
            throw new Exception(context.getString(R.string.common_internal_server_error));
        }
        Integer status = response.getStatusCode();
        // A null status passes. For example, a 404 with no status message and error messages "a"
        // and "b" throws their text joined by a newline.
        if (status != null && (status < 200 || status >= 300)) {
            String message = response.getStatusMessage();
            if (TextUtils.isEmpty(message) && response.getErrorMessages() != null) {
                message = TextUtils.join("\n", response.getErrorMessages());
            }
            if (TextUtils.isEmpty(message)) {
                message = context.getString(R.string.common_internal_server_error);
            }
            throw new Exception(message);
        }
    }

    /**
     * Takes the paging state from a received page: the task is completed when the page is the
     * last one. A task set to fetch all pages then requests the next one itself.
     */
    protected void updatePaging(BasePageResponseData<?> data) {
        // A null last flag counts as the last page, so only an explicit false keeps fetching.
        completed = !Boolean.FALSE.equals(data.getLast());
        if (fetchAll && !completed) {
            // nextPage comes before load so that the re-entered load reads the advanced
            // pageNumber.
            nextPage();
            load();
        }
    }

    /**
     * Only increments and never resets; reusing a task needs setPage.
     */
    public void nextPage() {
        pageNumber++;
    }

    public void setPage(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setFetchAll(boolean fetchAll) {
        this.fetchAll = fetchAll;
    }

    public boolean isCompleted() {
        return completed;
    }

    protected void showMessage(int titleRes, String message) {
        DialogUtils.showDialog(context, titleRes, message);
    }

    protected void showMessage(int titleRes, int messageRes) {
        showMessage(titleRes, context.getString(messageRes));
    }
}

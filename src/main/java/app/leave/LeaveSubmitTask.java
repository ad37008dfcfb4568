/*
 * Submits a leave request to the standard add endpoint and reports the new id to a ResultListener.
 * submit() creates the leave service, shows progress, registers the call with the base task and
 * enqueues it. The callback hides progress and sends EmptyResult on failure, or hands the body to
 * handleResponse. That method accepts the response only when data and its id are both present and
 * then delivers the id; any exception shows an error dialog and results in EmptyResult.
 */
package app.leave;

import android.content.Context;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.LeaveService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DialogUtils;

public class LeaveSubmitTask extends BaseTask {
    /**
     * Built from the class name's hash, so it stays stable across runs and identifies this task's
     * submission results to a shared listener.
     */
    public static Integer requestId = LeaveSubmitTask.class.getName().hashCode();

    public LeaveSubmitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data block or a null id raises MissingDataException, whose message is shown to the
     * user before EmptyResult is sent.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.errorContext, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingDataException(this.errorContext, "Details");
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(id, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }

    public void submit(UserLeaveDTO userLeaveDTO) {
        // call api
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);

        // A null input becomes an empty UserLeaveDTO instead of failing locally, so the server
        // decides whether the request is valid.
        if (userLeaveDTO == null) userLeaveDTO = new UserLeaveDTO();
        Call<BaseAddResponse> call = apiService.create(LeaveService.class).add(userLeaveDTO);

        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // No dialog is shown for transport failures; only EmptyResult reaches the
                // listener.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });

    }
}

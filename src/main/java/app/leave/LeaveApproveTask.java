/*
 * Sends a leave approve or disapprove decision for one leave id and reports the outcome to a
 * ResultListener. approve() stores the flag, builds an ApproveDisapproveDTO, shows progress,
 * registers the call with the base task and enqueues it. The callback hides progress and reports
 * EmptyResult on failure, or passes the body to handleResponse. That method requires data whose
 * success flag is true and then echoes the stored flag back; otherwise it shows an error dialog
 * and sends EmptyResult.
 */
package app.leave;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class LeaveApproveTask extends BaseTask {
    /**
     * Hash of the fully qualified class name; it tags each ApiResponse so the listener can match
     * it to this task.
     */
    public static Integer requestId = LeaveApproveTask.class.getName().hashCode();
    /**
     * Set at the start of approve() and read only when the response arrives, so the value reported
     * is the one from the most recent approve() call on this instance.
     */
    private Boolean approved;

    public LeaveApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);

            // data
            BaseApproveResponseData data = response.getData();
            // A response whose success flag is false is treated as missing details: it raises
            // MissingDataException, shows the error dialog and yields EmptyResult.
            if (data == null) throw new MissingDataException(this.errorContext, "Data");

            // details
            if (!data.getSuccess()) throw new MissingDataException(this.errorContext, "Details");

            // result
            if (this.listener != null) {
                // The result is the requested decision, not anything read from the response; e.g.
                // approve(5L, false) that succeeds delivers false.
                this.listener.onResult(new ApiResponse(approved, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }

    }

    /**
     * The approved flag is sent to the server and also kept in the field, so callers get back
     * which decision succeeded.
     */
    public void approve(Long id, Boolean approved) {
        this.approved = approved;
        // call api
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);

        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        approveDisapproveDTO.setId(id);
        approveDisapproveDTO.setIsApproved(approved);

        Call<BaseApproveResponse> call = apiService.create(LeaveService.class).approve(approveDisapproveDTO);

        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Network failures show no dialog; only EmptyResult is sent.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

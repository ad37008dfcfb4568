/*
 * Sends an approve-or-disapprove decision for one attendance record to the attendance API and
 * reports the outcome to the listener. submitApproval stores the flag, builds the request, shows
 * progress and enqueues the call. The callback hides progress and hands the body to
 * onApproveResponse, which checks it. Each path ends with one listener result tagged with
 * requestId, carrying either the submitted flag or an EmptyResult.
 */
package app.attendance2;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.AttendanceApi;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import util.DialogUtils;

/**
 * Approve attendance task
 */

public class ApproveAttendanceTask extends BaseTask {
    /**
     * Flag from the latest submitApproval call, read back in onApproveResponse as the success
     * result.
     */
    private Boolean approved;

    /**
     * Derived from the class name so a listener shared by several tasks can tell this task's
     * results apart.
     */
    public static Integer requestId = ApproveAttendanceTask.class.getName().hashCode();

    public ApproveAttendanceTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void onApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            Boolean success = data.getSuccess();
            // A false success flag counts as a failure. A null flag fails too, because unboxing it
            // throws and the catch below handles it.
            if (!success) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(approved, requestId));
        } catch (Exception ex) {
            // Any failure, including one raised by checkResponse, shows an error dialog and then
            // still sends an EmptyResult, so the caller always gets an answer.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void submitApproval(Long id, Boolean approved) {
        this.approved = approved;
        Retrofit retrofit = ApiClientFactory.createPharmaApi(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        AttendanceApi attendanceApi = retrofit.create(AttendanceApi.class);
        Call<BaseApproveResponse> call = attendanceApi.approveAttendance(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                ApproveAttendanceTask.this.hideProgress();
                if(ApproveAttendanceTask.this.listener != null) ApproveAttendanceTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> apiResponse) {
                ApproveAttendanceTask.this.hideProgress();
                ApproveAttendanceTask.this.onApproveResponse(apiResponse.body());
            }
        });
    }
}

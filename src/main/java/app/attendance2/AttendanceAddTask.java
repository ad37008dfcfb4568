/*
 * Posts a new attendance record to the attendance API and reports the id the server assigned.
 * submitAttendance enqueues the call with progress shown, and on success the body goes to
 * onAddResponse. That method returns the id tagged with requestId. A missing piece or a network
 * failure yields an EmptyResult instead.
 */
package app.attendance2;

import android.content.Context;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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
 * Add attendance task
 */

public class AttendanceAddTask extends BaseTask {
    public static Integer requestId = AttendanceAddTask.class.getName().hashCode();

    public AttendanceAddTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void onAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            Long id = data.getId();
            // A response whose data holds no id is treated as a failure, since the id is the only
            // result callers receive.
            if (id == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(id, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void submitAttendance(UserAttendanceDTO obj) {
        Retrofit retrofit = ApiClientFactory.createPharmaApi(context);
        AttendanceApi attendanceApi = retrofit.create(AttendanceApi.class);
        Call<BaseAddResponse> call = attendanceApi.addAttendance(obj);
        // Progress appears before the call is queued, and each callback hides it before doing
        // anything else. This way the indicator clears even when response parsing then fails.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                AttendanceAddTask.this.hideProgress();
                // The network failure path sends an EmptyResult without a dialog of its own here,
                // unlike the parsing failures in onAddResponse.
                if(AttendanceAddTask.this.listener != null) AttendanceAddTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> apiResponse) {
                AttendanceAddTask.this.hideProgress();
                AttendanceAddTask.this.onAddResponse(apiResponse.body());
            }
        });
    }
}

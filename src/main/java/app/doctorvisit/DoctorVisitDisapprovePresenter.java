/*
 * Sends a prepared ApproveDisapproveDTO to the bulk approval endpoint and reports the caller's
 * approval flag to a ResultListener once the server confirms success. disapprove() returns early
 * on a null DTO; otherwise it stores the flag, shows progress and enqueues the call.
 * handleResponse treats a missing data block or a false success flag as an error, showing a dialog
 * and reporting an EmptyResult.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.DoctorVisitApi;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class DoctorVisitDisapprovePresenter extends BaseTask {

    public static Integer requestId = DoctorVisitDisapprovePresenter.class.getName().hashCode();
    /**
     * Set by disapprove() before the request and read by handleResponse when the reply arrives.
     * The request body never takes its value from here.
     */
    private Boolean approved;

    public DoctorVisitDisapprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            boolean success = data.getSuccess();
            if (!success) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(approved, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void disapprove(ApproveDisapproveDTO doctorVisit, Boolean approved) {
        // A null DTO is dropped silently, with no progress, no request and no listener callback,
        // so a caller waiting on a result receives nothing.
        if (doctorVisit == null) return;
        this.approved = approved;
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        // The flag is not copied into the DTO here, so whatever the caller put in the DTO is sent
        // unchanged, and the stored flag is only echoed back to the listener.
        Call<BaseApproveResponse> call = api.create(DoctorVisitApi.class).bulkApproveDoctorVisits(doctorVisit);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

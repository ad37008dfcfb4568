/*
 * Approves or rejects one doctor visit by id and reports the chosen flag back to a ResultListener.
 * approve() stores the flag on the instance, builds an ApproveDisapproveDTO and enqueues the call
 * with progress shown, and handleResponse then checks the response and its success flag. A reply
 * whose success flag is false is treated like missing data, so the user sees an error dialog and
 * the listener gets an EmptyResult.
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

public class DoctorVisitApprovePresenter extends BaseTask {

    public static Integer requestId = DoctorVisitApprovePresenter.class.getName().hashCode();
    /**
     * Holds the flag from the latest approve() call so that the asynchronous handleResponse can
     * echo it. The value is never read from the server reply.
     */
    private Boolean approved;

    public DoctorVisitApprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            boolean success = data.getSuccess();
            if (!success) throw new MissingDataException(errorContext, "Details");
            // On success the listener gets the Boolean the caller passed. For example, approve(7L,
            // false) reports false, so one handler can cover both approval and rejection.
            if (listener != null) listener.onResult(new TaskResult(approved, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * The same flag goes into the request body and into the field. The field is assigned before
     * the call is enqueued, so it is already set when any reply for this call arrives.
     */
    public void approve(Long id, Boolean approved) {
        this.approved = approved;
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        ApproveDisapproveDTO doctorVisit = new ApproveDisapproveDTO();
        doctorVisit.setId(id);
        doctorVisit.setIsApproved(approved);
        Call<BaseApproveResponse> call = api.create(DoctorVisitApi.class).approveDoctorVisit(doctorVisit);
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

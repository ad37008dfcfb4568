/*
 * Posts an ApprovePlanDTO to ZaltaRoApi.resetZaltaRoStatus and reports under REQUEST_NAME. reset
 * shows progress, registers and enqueues the call; onSuccess hides progress and passes the body to
 * handleResponse. handleResponse requires a data block whose Success is accepted by
 * StringUtils.isTrue. Transport failures and rejected or malformed bodies both show an error
 * dialog and send EmptyResult.
 */
package request;

import android.content.Context;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.ZaltaRoApi;

import app.support.ApiClientFactory;
import app.util.StringUtils;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;

/**
 * Resets the approval status of a user's tour plan of a month, so it can be edited and submitted again.
 */
public class ResetTourPlanRequest extends BaseTask {
    /**
     * Hash of this class's qualified name, tagging every result this task sends.
     */
    public static final Integer REQUEST_NAME = ResetTourPlanRequest.class.getName().hashCode();

    public ResetTourPlanRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The DTO is sent as given; nothing here fills in or checks its fields.
     */
    public void reset(ApprovePlanDTO approvePlan) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseSuccessResponse> call = apiService.create(ZaltaRoApi.class).resetZaltaRoStatus(approvePlan);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                DialogUtils.showDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_NAME));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                // A null body from an unsuccessful HTTP code ends up in handleResponse's catch.
                handleResponse(response.body());
            }
        });
    }

    /** A refused request (Success false) is shown as an error; the listener gets EmptyResult. */
    private void handleResponse(BaseSuccessResponse response) {
        try {
            checkResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // Anything isTrue rejects is treated as refusal and replaced by a fixed resource
            // message.
            if (!StringUtils.isTrue(data.getSuccess())) {
                throw new Exception(context.getString(R.string.common_internal_server_error));
            }
            // The listener gets the server's Success value itself, which has already passed isTrue
            // at this point.
            if (listener != null) listener.onResult(new ApiResponse(data.getSuccess(), REQUEST_NAME));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_NAME));
        }
    }
}

/*
 * Approves or rejects one weekend request by id and reports the decision back. approve stores the
 * decision in a field, builds an ApproveDisapproveDTO and queues the Retrofit call.
 * handleApproveResponse checks the server's success flag and then echoes the stored decision to
 * the listener. Failures give an EmptyResult tagged with requestCode.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.WeekendRequestApi;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class WeekendRequestApprover extends BaseTask {
    public static Integer requestCode = WeekendRequestApprover.class.getName().hashCode();
    /**
     * Holds the decision from the most recent approve call. A second call before the first reply
     * arrives overwrites it, so both replies would report the later decision.
     */
    private Boolean approved;

    public WeekendRequestApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);

            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // A false success flag is treated like a missing field: an error dialog plus an
            // EmptyResult.
            if (!data.getSuccess()) {
                throw new MissingDataException(errorContext, "Details");
            }
            // successful
            if (listener != null) {
                // The listener gets the decision that was sent, not a value read from the server's
                // reply.
                listener.onResult(new ApiResponse(approved, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // un-successful
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * The id and decision are copied into a new ApproveDisapproveDTO. Neither is checked for null
     * here.
     */
    public void approve(Long id, Boolean approved) {
        this.approved = approved;
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> apiCall = apiService.create(WeekendRequestApi.class).approve(dto);
        // show loading
        showProgress();
        addCall(apiCall);
        // send request
        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // On a transport failure, progress is hidden and an EmptyResult is sent, with no
                // dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }
        });
    }
}

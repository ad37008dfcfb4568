/*
 * Sends an approve or disapprove request that the caller has already built, and reports whether
 * the server accepted it. approve queues the Retrofit call, and the callback passes the body to
 * handleApproveResponse, which checks the data and its success flag. The listener receives
 * Boolean.TRUE on success or an EmptyResult otherwise, both tagged with requestCode.
 */
package app.veldetro;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.VeldeTroApi;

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

public class VeldeTroApprover extends BaseTask {
    /**
     * A hash of the class name, identical in every result from this task, so a shared listener can
     * tell this task apart.
     */
    public static Integer requestCode = VeldeTroApprover.class.getName().hashCode();

    public VeldeTroApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);

            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // A false success flag is reported the same way as a missing field: an error dialog
            // plus an EmptyResult.
            if (!data.getSuccess()) {
                throw new MissingDataException(errorContext, "Details");
            }
            // successful
            if (listener != null) {
                // TRUE means the request went through, not that the item was approved. The
                // decision itself lives in the caller's dto.
                listener.onResult(new ApiResponse(Boolean.TRUE, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // un-successful
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    public void approve(ApproveDisapproveDTO dto) {
        // A null dto returns silently, with no progress shown, no call made and no listener
        // callback.
        if (dto == null) {
            return;
        }
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseApproveResponse> apiCall = apiService.create(VeldeTroApi.class).approve(dto);
        // show loading
        showProgress();
        addCall(apiCall);
        // send request
        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // On a transport failure, progress is hidden and an EmptyResult is sent, with no
                // dialog from this class.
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

/*
 * Sends an approve or reject decision for one order to the DMS order service and reports the
 * outcome to a ResultListener under this class's request id. approveOrder builds an
 * ApproveRequest, shows progress, registers the call with the base task and enqueues it. The
 * callback hides progress and passes the body to handleApproveResponse, which validates it.
 */
package app.dms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.OrderService2;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * Task for approving orders
 */
public class ApproveOrderTask extends BaseTask {

    /**
     * Derived from the hash of the class name, so a listener serving several tasks can match
     * results to this one.
     */
    public static Integer REQUEST_ID = ApproveOrderTask.class.getName().hashCode();

    public ApproveOrderTask(@NonNull Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseMicroServiceApproveResponse response) {
        try {
            checkResponse(response);
            BaseMicroServiceApproveResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // A false success flag is treated like missing data and lands in the catch. The
            // listener then gets an EmptyResult, never an ApiResponse carrying false.
            if(data.isSuccess() == false) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new ApiResponse(data.isSuccess(), REQUEST_ID));
            }
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }
        }
    }

    public void approveOrder(Long id, boolean isApproved) {
        // A null id returns at once: there is no progress, no request and no listener result.
        if(id == null) return;
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        OrderService2 orderService = apiService.create(OrderService2.class);
        ApproveRequest request = new ApproveRequest();
        request.setApproved(isApproved);
        request.setId(id);
        Call<BaseMicroServiceApproveResponse> request2 = orderService.approveOrderRemote(request);
        showProgress();
        addCall(request2);
        request2.enqueue(new Callback<BaseMicroServiceApproveResponse>() {
            // Transport failures hide progress and report an EmptyResult without showing a dialog.
            @Override
            public void onFailure(Call<BaseMicroServiceApproveResponse> call, Throwable t) {
                ApproveOrderTask.this.hideProgress();
                if (ApproveOrderTask.this.listener != null) ApproveOrderTask.this.listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }

            // Retrofit also calls onResponse for HTTP error codes, where body() is null. That null
            // fails inside the handler's try and ends in its catch.
            @Override
            public void onResponse(Call<BaseMicroServiceApproveResponse> call, Response<BaseMicroServiceApproveResponse> response) {
                ApproveOrderTask.this.hideProgress();
                ApproveOrderTask.this.handleApproveResponse(response.body());
            }
        });
    }
}

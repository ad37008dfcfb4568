/*
 * Sends an OrderRequest to OrderService2.createOrderRemote on the DMS client, together with the
 * stored token, and reports the new order's id under requestTag. send shows progress, registers
 * and enqueues the call. onSuccess hands the body to handleResponse, which only requires a data
 * block. A transport failure sends EmptyResult without a dialog, while a bad body shows one first.
 */
package sender;

import android.content.Context;

import api.OrderService2;
import app.support.ApiClientFactory;
import app.support.TokenStore;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * Places a DMS order; the listener gets the id of the created order, or an EmptyResult.
 */
public class OrderRequestSender extends BaseTask {
    /**
     * Hash of this class's qualified name, tagging every result this task sends.
     */
    public static Integer requestTag = OrderRequestSender.class.getName().hashCode();

    public OrderRequestSender(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            checkResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            // Only the data block must be present; getId() is forwarded as returned.
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            if (listener != null) {
                listener.onResult(new ApiResponse(data.getId(), requestTag));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }
        }
    }

    public void send(OrderRequest request) {
        // The token is read from TokenStore each time send runs, so the call carries whatever
        // token is stored at that moment.
        Call<BaseMicroServiceAddResponse> call = ApiClientFactory.createDmsApi(context).create(OrderService2.class)
                .createOrderRemote(TokenStore.getToken(context), request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // No dialog here, unlike the failure path in handleResponse.
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
                }
            }
        });
    }
}

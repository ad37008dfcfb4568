/*
 * Prices a DMS order before it is placed. send builds a calculateOrderPrice call carrying the
 * stored token, shows the progress dialog, registers the call with BaseTask so cancel can stop it,
 * and enqueues it with an ApiCallback. A 2xx reply goes to handleResponse, which validates the
 * body and delivers the PricePreviewDto. Every other outcome delivers an EmptyResult under the
 * same tag, so a non-null listener hears back on every path.
 */
package sender;

import android.content.Context;

import api.OrderService2;
import app.support.ApiClientFactory;
import app.support.TokenStore;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.response.OrderCalculatePriceResponse;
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
 * Asks the server to price a DMS order before it is placed; the listener gets the PricePreviewDto, or an EmptyResult.
 */
public class PreviewRequestSender extends BaseTask {
    /**
     * Derived from the class name, so every instance carries the same value. It tells this task
     * apart from others sharing a listener, but not one PreviewRequestSender from another.
     */
    public static Integer requestTag = PreviewRequestSender.class.getName().hashCode();

    public PreviewRequestSender(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Exceptions from checkResponse, from the null-data check or from the listener itself all land
     * in the catch, which shows the message and then delivers an EmptyResult.
     */
    private void handleResponse(OrderCalculatePriceResponse response) {
        try {
            checkResponse(response);
            PricePreviewDto data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            if (listener != null) {
                listener.onResult(new ApiResponse(data, requestTag));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }
        }
    }

    public void send(OrderPreviewRequest request) {
        // This task uses send instead of load, so BaseTask.load stays a no-op here; the token is
        // read anew on every send.
        Call<OrderCalculatePriceResponse> call = ApiClientFactory.createDmsApi(context).create(OrderService2.class)
                .calculateOrderPrice(TokenStore.getToken(context), request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<OrderCalculatePriceResponse>(context) {
            @Override
            public void onSuccess(Response<OrderCalculatePriceResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport errors, non-2xx codes and the 401 renewal path all arrive here; unlike
                // handleResponse, no dialog is shown, only the EmptyResult is delivered.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
                }
            }
        });
    }
}

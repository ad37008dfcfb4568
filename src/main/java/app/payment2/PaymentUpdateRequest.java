/*
 * Sends an edited payment to the server and reports the id from the reply to a listener.
 * updatePayment creates the service through ApiClientFactory, shows progress, registers the call
 * with the base task and enqueues it; the callback hides progress and passes the body to
 * handleUpdateResponse. The reply has the same BaseAddResponse shape as adding a payment, and the
 * handler requires a data block and an id before passing the id on. Failed checks or exceptions
 * show an error dialog and send an EmptyResult, and so does a network failure, which shows no
 * dialog.
 */
package app.payment2;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.PaymentService;

import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.support.ApiClientFactory;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

public class PaymentUpdateRequest extends BaseTask {

    /**
     * Fixed per class because it comes from the class name's hash; it is what lets a listener tell
     * an update result from an add result, since both carry a Long id.
     */
    public static Integer requestCode = PaymentUpdateRequest.class.getName().hashCode();

    public PaymentUpdateRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception thrown by checkResponse or the null checks is caught, shown in a dialog using
     * its message, and turned into an EmptyResult for the listener.
     */
    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // The id comes from the server's reply, not from the payment that was sent.
            Long paymentId = data.getId();
            if (paymentId == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                ApiResponse result = new ApiResponse(paymentId, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }

    public void updatePayment(PaymentDTO payment) {
        Retrofit api = ApiClientFactory.createDmsApi(context);
        Call<BaseAddResponse> apiCall = api.create(PaymentService.class).editPayment(payment);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Progress is hidden on both outcomes before the result is handled.
                        hideProgress();
                        if (listener != null) {
                            ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> callResponse) {
                        hideProgress();
                        BaseAddResponse response = callResponse.body();
                        handleUpdateResponse(response);
                    }
                });
    }
}

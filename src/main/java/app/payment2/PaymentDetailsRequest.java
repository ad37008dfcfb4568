/*
 * Fetches one payment by id and passes the PaymentDTO from the reply to a listener.
 * fetchPaymentDetails creates the service, shows progress, registers the call with the base task
 * and enqueues it. The callback hides progress and gives the body to handleDetailsResponse. That
 * handler checks the body and then needs both a data block and a payment inside it. Anything
 * missing or thrown shows an error dialog and sends an EmptyResult, and each result is tagged with
 * requestCode.
 */
package app.payment2;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.PaymentDetailsResponse;
import com.dalveno.generic.response.PaymentDetailsResponseData;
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

public class PaymentDetailsRequest extends BaseTask {

    /**
     * Hash of the fully qualified class name, used as the tag that lets a shared listener
     * recognise replies from this task.
     */
    public static Integer requestCode = PaymentDetailsRequest.class.getName().hashCode();

    public PaymentDetailsRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A listener tells the outcomes apart by the payload: success delivers the PaymentDTO itself,
     * while both a network failure and any failed check here deliver an EmptyResult under the same
     * requestCode.
     */
    private void handleDetailsResponse(PaymentDetailsResponse response) {
        try {
            checkResponse(response);
            PaymentDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // The "Details" label marks a reply whose data block exists but holds no payment.
            PaymentDTO payment = data.getPayment();
            if (payment == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                ApiResponse result = new ApiResponse(payment, requestCode);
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

    public void fetchPaymentDetails(Long paymentId) {
        Retrofit api = ApiClientFactory.createDmsApi(context);
        Call<PaymentDetailsResponse> apiCall =
                api.create(PaymentService.class).getPaymentDetails(paymentId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<PaymentDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Progress is hidden before anything else on both outcomes.
                        hideProgress();
                        // Unlike the checks in handleDetailsResponse, a network failure shows no
                        // dialog; the listener only gets an EmptyResult.
                        if (listener != null) {
                            ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onSuccess(Response<PaymentDetailsResponse> callResponse) {
                        hideProgress();
                        PaymentDetailsResponse response = callResponse.body();
                        handleDetailsResponse(response);
                    }
                });
    }
}

/*
 * Sends a new payment to the server and reports the id the server gives it to a listener.
 * addPayment builds the service through ApiClientFactory, shows progress, registers the call with
 * the base task and enqueues it. The callback hides progress and, on success, passes the body to
 * handleAddResponse. That handler checks the body and requires both a data block and an id before
 * passing the id on. A failed check or any exception shows an error dialog and sends an
 * EmptyResult instead, and each result carries requestCode so a listener shared by several tasks
 * can tell them apart.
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

public class PaymentAddRequest extends BaseTask {

    /**
     * Derived from the hash of the fully qualified class name, so it is the same on every run and
     * differs from the other request classes unless two names happen to collide.
     */
    public static Integer requestCode = PaymentAddRequest.class.getName().hashCode();

    public PaymentAddRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The try block covers checkResponse and both null checks, so a MissingDataException or any
     * other exception ends in the catch, which shows a dialog with the exception message; the two
     * labels passed tell a missing data block from a missing id.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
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

    public void addPayment(PaymentDTO payment) {
        Retrofit api = ApiClientFactory.createDmsApi(context);
        Call<BaseAddResponse> apiCall = api.create(PaymentService.class).addPayment(payment);
        showProgress();
        // The call is registered with the base task before it is enqueued, so the task already
        // holds it when the request starts.
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Progress is hidden first on both outcomes, before any result is handled.
                        hideProgress();
                        // A transport failure shows no dialog here; the listener only gets an
                        // EmptyResult, tagged with the same requestCode as a success.
                        if (listener != null) {
                            ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> callResponse) {
                        hideProgress();
                        BaseAddResponse response = callResponse.body();
                        handleAddResponse(response);
                    }
                });
    }
}

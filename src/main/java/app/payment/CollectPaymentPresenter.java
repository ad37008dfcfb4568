/*
 * Sends a request for a payment collected during delivery to the DMS payment service and reports
 * the outcome to a ResultListener. collectPayment builds the call, shows progress, registers the
 * call with the base task and enqueues it. The ApiCallback then hides progress and either passes
 * the response body to onAddResponse or reports an EmptyResult. onAddResponse checks the response
 * and sends the new record's id to the listener. Every result carries the same requestId, so a
 * listener shared by several tasks can tell these results apart.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.PaymentService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import util.DialogUtils;

public class CollectPaymentPresenter extends BaseTask {

    /**
     * The hash of the fully qualified class name, so the value is the same on every run and
     * normally differs from the ids of the sibling presenters.
     */
    public static Integer requestId = CollectPaymentPresenter.class.getName().hashCode();

    public CollectPaymentPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception here (a failed checkResponse, a missing data block or a null id) shows an
     * error dialog with its message and reports an EmptyResult instead of the id.
     */
    private void onAddResponse(BaseMicroServiceAddResponse response) {
        try {
            checkResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if(data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            Long id = data.getId();
            if(id == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(id, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    public void collectPayment(CollectPaymentDuringDeliveryRequestDto paymentRequest) {
        // A null request returns silently: no progress is shown and the listener is never called.
        if(paymentRequest == null) return;
        PaymentService service = ApiClientFactory.createDmsApi(context).create(PaymentService.class);
        Call<BaseMicroServiceAddResponse> apiCall = service.collectPaymentDuringDelivery(paymentRequest);
        // Progress is shown before enqueueing and hidden first in both callbacks, so the indicator
        // closes however the call ends.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                CollectPaymentPresenter.this.hideProgress();
                if (CollectPaymentPresenter.this.listener != null) {
                    CollectPaymentPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), CollectPaymentPresenter.requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                CollectPaymentPresenter.this.hideProgress();
                CollectPaymentPresenter.this.onAddResponse(response.body());
            }
        });
    }
}

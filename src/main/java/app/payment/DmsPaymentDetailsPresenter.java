/*
 * Fetches the details of one DMS payment by id and passes the response's data object to a
 * ResultListener. loadDetails enqueues the call with progress shown. On success the body goes
 * through onDetailsResponse, which checks it and forwards the data. A failure, or a response that
 * fails the checks, yields an EmptyResult. Every result is tagged with requestId.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.response.DmsPaymentDetailsResponse;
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

public class DmsPaymentDetailsPresenter extends BaseTask {

    public static Integer requestId = DmsPaymentDetailsPresenter.class.getName().hashCode();

    public DmsPaymentDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a missing data object counts as an error here; its fields are not inspected. Any
     * exception shows an error dialog and sends an EmptyResult.
     */
    private void onDetailsResponse(DmsPaymentDetailsResponse response) {
        try {
            checkResponse(response);
            if(response.getData() == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(response.getData(), requestId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    public void loadDetails(Long id) {
        // A null id returns at once, with no request and no listener callback.
        if(id == null) return;
        PaymentService service = ApiClientFactory.createDmsApi(context).create(PaymentService.class);
        Call<DmsPaymentDetailsResponse> apiCall = service.getDmsPaymentDetails(id);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<DmsPaymentDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // This callback shows no dialog itself. It only hides progress and reports an
                // EmptyResult.
                DmsPaymentDetailsPresenter.this.hideProgress();
                if (DmsPaymentDetailsPresenter.this.listener != null) {
                    DmsPaymentDetailsPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), DmsPaymentDetailsPresenter.requestId));
                }
            }

            @Override
            public void onSuccess(Response<DmsPaymentDetailsResponse> response) {
                DmsPaymentDetailsPresenter.this.hideProgress();
                DmsPaymentDetailsPresenter.this.onDetailsResponse(response.body());
            }
        });
    }
}

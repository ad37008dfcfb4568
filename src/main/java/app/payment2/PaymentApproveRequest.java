/*
 * Asks the server to approve or disapprove one payment and reports the requested approval flag
 * back to a listener. approvePayment stores the flag in approved, wraps the id and flag in an
 * ApproveDisapproveDTO, shows progress, registers the call with the base task and enqueues it. On
 * success, handleApproveResponse requires a data block whose success flag is true and then returns
 * the stored flag. A failed check or any exception shows an error dialog and returns EmptyResult,
 * while a transport failure returns EmptyResult without a dialog.
 */
package app.payment2;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class PaymentApproveRequest extends BaseTask {

    public static Integer requestCode = PaymentApproveRequest.class.getName().hashCode();
    /**
     * Holds the flag of the latest approvePayment call and is read later by the success handler,
     * so a second call made before the first reply arrives overwrites the value that both replies
     * will report.
     */
    private Boolean approved;

    public PaymentApproveRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // A data block whose success flag is false is treated like missing details, so a
            // rejected approval ends in the error path rather than reaching the listener with the
            // flag.
            if (!data.getSuccess()) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                // The listener receives the value that was asked for, not one read from the reply;
                // for example, approvePayment(7L, false) yields false once the server confirms
                // success.
                ApiResponse result = new ApiResponse(approved, requestCode);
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

    public void approvePayment(Long paymentId, Boolean isApproved) {
        // Stored before the request is built so it is already set when the asynchronous reply is
        // handled.
        this.approved = isApproved;
        Retrofit api = ApiClientFactory.createDmsApi(context);
        ApproveDisapproveDTO td = new ApproveDisapproveDTO();
        td.setId(paymentId);
        td.setIsApproved(isApproved);
        Call<BaseApproveResponse> apiCall =
                api.create(PaymentService.class).approvePayment(td);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Network-level failures skip the error dialog and reach the listener only
                        // as an EmptyResult.
                        hideProgress();
                        if (listener != null) {
                            ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseApproveResponse> callResponse) {
                        hideProgress();
                        BaseApproveResponse response = callResponse.body();
                        handleApproveResponse(response);
                    }
                });
    }
}

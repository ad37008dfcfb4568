/*
 * Records a payment against an invoice, choosing the DMS endpoint from the user's stored
 * permissions, and reports the created id to a ResultListener. payInvoice picks the entry or the
 * collect endpoint, then follows the same progress, addCall and enqueue steps as the other payment
 * presenters. onAddResponse checks the body and forwards the id; otherwise it shows an error
 * dialog and sends an EmptyResult. If the user holds neither permission, nothing is sent and the
 * listener is never called.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.PaymentService;

import app.model.enums.Permission;
import app.support.ApiClientFactory;
import app.support.PermissionChecker;

import exception.MissingDataException;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import util.DialogUtils;

public class PaymentByInvoicePresenter extends BaseTask {

    public static Integer requestId = PaymentByInvoicePresenter.class.getName().hashCode();

    public PaymentByInvoicePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception (a failed checkResponse, a missing data block or a null id) shows an error
     * dialog and reports an EmptyResult, tagged with requestId.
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

    public void payInvoice(PaymentByInvoiceRequest paymentRequest) {
        // A null request returns silently, the same as the case with no permission.
        if(paymentRequest == null) return;
        PaymentService service = ApiClientFactory.createDmsApi(context).create(PaymentService.class);
        Call<BaseMicroServiceAddResponse> apiCall = null;
        // Both permissions are read from PermissionChecker before branching.
        boolean isEntryRole = PermissionChecker.hasPermission(context, Permission.ENTRY_PAYMENT_FOR_INVOICE_DMS);
        boolean isCollectRole = PermissionChecker.hasPermission(context, Permission.COLLECT_PAYMENT_FOR_INVOICE_DMS);
        // the entry permission takes precedence over the collect permission
        if (isEntryRole) {
            apiCall = service.entryPaymentForInvoice(paymentRequest);
        } else if (isCollectRole) {
            apiCall = service.collectPaymentForInvoice(paymentRequest);
        }
        // With neither permission, apiCall stays null. The method returns before showing progress,
        // so no spinner is left open and the listener gets no result.
        if(apiCall == null) return;
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                PaymentByInvoicePresenter.this.hideProgress();
                if (PaymentByInvoicePresenter.this.listener != null) {
                    PaymentByInvoicePresenter.this.listener.onResult(new TaskResult(new EmptyResult(), PaymentByInvoicePresenter.requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                PaymentByInvoicePresenter.this.hideProgress();
                PaymentByInvoicePresenter.this.onAddResponse(response.body());
            }
        });
    }
}

/*
 * Fetches one invoice by id from the DMS invoice service and hands the invoice object to a
 * ResultListener under this class's request id. loadInvoiceDetails shows progress, registers the
 * call with the base task and enqueues it through ApiCallback. onSuccess hides progress and
 * validates the body in handleDetailsResponse, while errors end in an EmptyResult.
 */
package app.dms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.response.InvoiceDetailsResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.InvoiceService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * gets Invoice details
 */
public class InvoiceDetailsTask extends BaseTask {

    public static Integer REQUEST_ID = InvoiceDetailsTask.class.getName().hashCode();

    public InvoiceDetailsTask(@NonNull Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleDetailsResponse(InvoiceDetailsResponse response) {
        try {
            checkResponse(response);
            // Only the invoice is required. If it is missing, MissingDataException sends control
            // to the catch, which shows an error dialog and reports an EmptyResult.
            if (response.getInvoice() == null) throw new MissingDataException(errorContext, "Data");
            if (listener != null) {
                listener.onResult(new ApiResponse(response.getInvoice(), REQUEST_ID));
            }
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }
        }
    }

    public void loadInvoiceDetails(Long id) {
        // A new Retrofit client and service proxy are built on every call.
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        InvoiceService invoiceService = apiService.create(InvoiceService.class);
        Call<InvoiceDetailsResponse> request = invoiceService.getInvoiceDetails(id);
        showProgress();
        addCall(request);
        request.enqueue(new ApiCallback<InvoiceDetailsResponse>(context) {
            // Failures hide progress and report an EmptyResult without showing a dialog.
            @Override
            public void onFailure(Throwable t) {
                InvoiceDetailsTask.this.hideProgress();
                if (InvoiceDetailsTask.this.listener != null) InvoiceDetailsTask.this.listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }

            @Override
            public void onSuccess(Response<InvoiceDetailsResponse> response) {
                InvoiceDetailsTask.this.hideProgress();
                InvoiceDetailsTask.this.handleDetailsResponse(response.body());
            }
        });
    }
}

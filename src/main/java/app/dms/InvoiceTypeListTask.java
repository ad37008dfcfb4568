/*
 * Loads the active invoice types from the DMS service in one unpaged request and passes the list
 * to a ResultListener under this class's request id. load builds an InvoiceTypeListRequest with
 * only the active flag set, shows progress, and registers and enqueues the call. onSuccess hides
 * progress and hands the body to handleListResponse.
 */
package app.dms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.dms.InvoiceTypeListDto;
import com.dalveno.generic.dto.dms.InvoiceTypeListRequest;
import com.dalveno.generic.response.InvoiceTypeListResponse;
import com.dalveno.generic.response.InvoiceTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.InvoiceTypeService;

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
 * Loads invoice type list
 */
public class InvoiceTypeListTask extends BaseTask {

    /**
     * Hash of the class name, letting a shared listener tell this task's results apart.
     */
    public static Integer REQUEST_ID = InvoiceTypeListTask.class.getName().hashCode();

    public InvoiceTypeListTask(@NonNull Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(InvoiceTypeListResponse response) {
        try {
            checkResponse(response);
            InvoiceTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // Only the data wrapper is required. The list is forwarded as returned, null included,
            // and paging is not touched.
            List<InvoiceTypeListDto> list = data.getList();
            if (listener != null) {
                listener.onResult(new ApiResponse(list, REQUEST_ID));
            }
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        InvoiceTypeListRequest criteria = new InvoiceTypeListRequest();
        // Only active types are requested, and no paging fields are sent.
        criteria.setActive(true);
        InvoiceTypeService invoiceTypeService = apiService.create(InvoiceTypeService.class);
        Call<InvoiceTypeListResponse> request = invoiceTypeService.getInvoiceTypeList(criteria);
        showProgress();
        addCall(request);
        request.enqueue(new ApiCallback<InvoiceTypeListResponse>(context) {
            // Failures hide progress and report an EmptyResult without showing a dialog.
            @Override
            public void onFailure(Throwable t) {
                InvoiceTypeListTask.this.hideProgress();
                if (InvoiceTypeListTask.this.listener != null) InvoiceTypeListTask.this.listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }

            @Override
            public void onSuccess(Response<InvoiceTypeListResponse> response) {
                InvoiceTypeListTask.this.hideProgress();
                InvoiceTypeListTask.this.handleListResponse(response.body());
            }
        });
    }
}

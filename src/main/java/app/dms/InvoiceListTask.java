/*
 * Loads one page of invoices from the DMS service, narrowed by an optional chemist id and an
 * ExtendedReportFilter, and hands the list to a ResultListener. Callers set the chemist id, the
 * filter and the pending flag before load(). load builds an InvoiceSearchCriteria from them plus
 * the base task's paging fields, picks the pending or the general endpoint and enqueues the call.
 * handleListResponse validates the body, updates the base task's paging from the response data,
 * then reports the list, or shows an error dialog and reports an EmptyResult.
 */
package app.dms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;
import com.dalveno.generic.response.InvoiceListResponse;
import com.dalveno.generic.response.InvoiceListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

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

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

import app.search.ExtendedReportFilter;

/**
 * loads Invoice list
 */
public class InvoiceListTask extends BaseTask {

    public static Integer REQUEST_ID = InvoiceListTask.class.getName().hashCode();

    private Long chemistId;
    private ExtendedReportFilter filter;
    /**
     * When true, load uses the pending-invoice endpoint; the criteria are the same either way.
     */
    private boolean pendingOnly;

    public InvoiceListTask(@NonNull Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(InvoiceListResponse response) {
        try {
            checkResponse(response);
            InvoiceListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<InvoiceListDto> list = data.getList();
            // A null list is an error, while an empty list is reported normally.
            if (list == null) throw new MissingDataException(errorContext, "Details");
            // Paging is updated only after both data and list check out, so a failed response
            // leaves the base task's paging state as it was.
            updatePaging(data);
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
        InvoiceSearchCriteria criteria = new InvoiceSearchCriteria();
        criteria.setChemistId(chemistId);
        // Without a filter, only the chemist id and paging reach the criteria; dates, market,
        // status and invoice type stay unset.
        if (this.filter != null) {
            criteria.setFromDate(DateUtils.formatDate(this.filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(this.filter.getEndDate()));
            // The organization's owner id is sent as a one-element market filter list.
            if (this.filter.getOrganization() != null) {
                criteria.setMarketFilters(Collections.singletonList(this.filter.getOrganization().getOwnerId()));
            }
            // The keyword doubles as the status filter: null or "ALL" sends none, and any other
            // value is passed through as is.
            if(this.filter.getKeyword() != null && StringUtils.isEqual(this.filter.getKeyword(), "ALL") != true) {
                criteria.setStatusFilter(this.filter.getKeyword());
            }
            // The division's target id is sent as the invoice type id.
            if(this.filter.getDivision() != null) {
                criteria.setInvoiceTypeId(this.filter.getDivision().getTargetId());
            }
        }
        // Page number and page size come from the base task's paging fields as they stand when
        // load runs.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        InvoiceService invoiceService = apiService.create(InvoiceService.class);
        Call<InvoiceListResponse> request;
        if (pendingOnly) request = invoiceService.getPendingInvoiceList(criteria);
        else request = invoiceService.getInvoiceList(criteria);
        showProgress();
        addCall(request);
        request.enqueue(new ApiCallback<InvoiceListResponse>(context) {
            // Failures hide progress and report an EmptyResult without showing a dialog.
            @Override
            public void onFailure(Throwable t) {
                InvoiceListTask.this.hideProgress();
                if (InvoiceListTask.this.listener != null) InvoiceListTask.this.listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }

            @Override
            public void onSuccess(Response<InvoiceListResponse> response) {
                InvoiceListTask.this.hideProgress();
                InvoiceListTask.this.handleListResponse(response.body());
            }
        });
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(ExtendedReportFilter filter) {
        this.filter = filter;
    }

    public void setPendingOnly(boolean pendingOnly) {
        this.pendingOnly = pendingOnly;
    }
}

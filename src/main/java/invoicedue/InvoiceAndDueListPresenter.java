/*
 * Requests the user's invoice and due list from the DMS API, optionally narrowed by a date range
 * filter, and hands the outcome to the listener. load builds criteria from the filter, shows
 * progress, hands the call to the base task and enqueues it. The callback hides progress and
 * passes the body to handleResponse. Every completed request delivers one ApiResponse tagged with
 * requestKey, holding either the content list or an EmptyResult.
 */
package invoicedue;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponse;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import api.InvoiceAndDueApi;

import app.search.DateRangeIdFilter;
import app.support.ApiClientFactory;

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

/**
 * List invoice & due
 *
 */
public class InvoiceAndDueListPresenter extends BaseTask {

    /**
     * Hash of the class name; a shared listener compares it with the key in each ApiResponse to
     * tell this presenter's results from others.
     */
    public static Integer requestKey = InvoiceAndDueListPresenter.class.getName().hashCode();
    /**
     * Optional; set it through setFilter before load, because load reads it only while building
     * the criteria.
     */
    private DateRangeIdFilter filter;

    public InvoiceAndDueListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A failed check, a missing data block or content list, or any other exception lands in the
     * catch, which shows the message in an error dialog and sends EmptyResult. An empty but
     * present list is not an error and reaches the listener as content.
     */
    private void handleResponse(InvoiceAndDueListByUserResponse response) {
        try {
            checkResponse(response);
            InvoiceAndDueListByUserResponseData data = response.getData();
            if(data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<InvoiceAndDueByUserDto> content = data.getContent();
            if(content == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // return the result back to caller (i.e. listener)
            if (listener != null) {
                listener.onResult(new ApiResponse(content, requestKey));
            }
        } catch(Exception ex) {
            // show error dialog
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // return the result back to caller (i.e. listener)
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }

    public void setFilter(DateRangeIdFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        InvoiceAndDueByUserCriteria criteria = new InvoiceAndDueByUserCriteria();
        // Without a filter the criteria go out with no dates or ids set. Selected ids fill the
        // role id list and excluded ids fill the market id list.
        if(filter != null) {
            criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            criteria.setRoleIdList(filter.getSelectedIds());
            criteria.setMarketIdList(filter.getExcludedIds());
        }
        Call<InvoiceAndDueListByUserResponse> call = apiService.create(InvoiceAndDueApi.class).listInvoiceAndDueByUser(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<InvoiceAndDueListByUserResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // return the result back to listener
                if(listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<InvoiceAndDueListByUserResponse> response) {
                hideProgress();
                InvoiceAndDueListByUserResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}

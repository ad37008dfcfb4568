/*
 * Requests a page of per-product order totals from the summarizeOrdersByProduct endpoint.
 * setFilter, if called before load, narrows the request by keyword, date range, organization and
 * brand. load combines that with the inherited pageNumber and recordsPerPage and asks for the id,
 * product, quantity and amount fields. handleResponse requires a data block with non-null content
 * and passes the whole data object to the listener under requestTag. Network failures and failed
 * checks produce an EmptyResult, and failed checks also show an error dialog.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderSummaryByProductResponse;
import com.dalveno.generic.response.OrderSummaryByProductResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;

import app.support.ApiClientFactory;

import api.OrderService2;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import exception.MissingDataException;

import util.DateUtils;
import util.DialogUtils;

import app.search.OrderReportFilter;

public class OrderSummaryByProductPresenter extends BaseTask {
    /**
     * Hash of the class name, used as the tag on every TaskResult this presenter delivers.
     */
    public static Integer requestTag = OrderSummaryByProductPresenter.class.getName().hashCode();
    /**
     * Optional; when null, load sends only paging and response fields.
     */
    private OrderReportFilter filter;

    public OrderSummaryByProductPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(OrderSummaryByProductResponse resp) {
        try {
            checkResponse(resp);
            OrderSummaryByProductResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // Only a null content list is rejected; an empty one is passed on.
            if (data.getContent() == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            // callback
            if (listener != null) {
                // The listener receives the whole data object, not only its content list.
                listener.onResult(new TaskResult(data, requestTag));
            }
        } catch (Exception ex) {
            // Exceptions from the checks above are shown in an error dialog, and the listener
            // still receives an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void setFilter(OrderReportFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // No active flag, user id or sort order is set here, unlike in OrderListPresenter.
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            searchCriteriaDTO.setApproveFilter(filter.getKeyword());
            // Start and end dates are formatted by DateUtils.formatDate before being sent.
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getOrganization() != null) {
                // The organization's owner id is sent as a one-element market id list, for example
                // owner id 7 gives [7].
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
            if (filter.getBrand() != null) {
                // The brand's chemist id becomes the chemist criterion; without a brand it stays
                // unset.
                searchCriteriaDTO.setChemistId(filter.getBrand().getChemistId());
            }
        }
        // Fields requested per summary row, with Product's nested fields in parentheses.
        searchCriteriaDTO.setResponseFields("Id,Product(Id,Name),OrderQuantity,OrderAmount");
        Call<OrderSummaryByProductResponse> apiCall =
                apiService.create(OrderService2.class).summarizeOrdersByProduct(searchCriteriaDTO);
        // Progress is shown before the call is enqueued; both callback paths hide it.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<OrderSummaryByProductResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                OrderSummaryByProductPresenter.this.hideProgress();
                if (OrderSummaryByProductPresenter.this.listener != null) {
                    OrderSummaryByProductPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<OrderSummaryByProductResponse> resp) {
                // Progress is hidden before handleResponse so any error dialog it opens is not
                // covered by the progress indicator.
                OrderSummaryByProductPresenter.this.hideProgress();
                OrderSummaryByProductPresenter.this.handleResponse(resp.body());
            }
        });
    }
}

/*
 * Requests a page of per-chemist order totals from the summarizeOrdersByChemist endpoint.
 * setFilter, if called before load, narrows the request by keyword, date range and organization.
 * load combines that with the inherited pageNumber and recordsPerPage and asks only for the id,
 * chemist, order count and amount fields. handleResponse requires a data block with non-null
 * content. It passes the whole data object, not just the content, to the listener under
 * requestTag. Network failures and failed checks produce an EmptyResult, and failed checks also
 * show an error dialog.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderSummaryByChemistResponse;
import com.dalveno.generic.response.OrderSummaryByChemistResponseData;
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

public class OrderSummaryByChemistPresenter extends BaseTask {
    /**
     * Hash of the class name, attached to every TaskResult so listeners can identify this
     * presenter's results.
     */
    public static Integer requestTag = OrderSummaryByChemistPresenter.class.getName().hashCode();
    /**
     * Optional; when null, load sends only paging and response fields.
     */
    private OrderReportFilter filter;

    public OrderSummaryByChemistPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(OrderSummaryByChemistResponse resp) {
        try {
            checkResponse(resp);
            OrderSummaryByChemistResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // An empty content list still passes; only a null one is rejected.
            if (data.getContent() == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            // callback
            if (listener != null) {
                // The whole data object is delivered, so the listener reads the content from it.
                listener.onResult(new TaskResult(data, requestTag));
            }
        } catch (Exception ex) {
            // Any exception from the checks above shows an error dialog, and the listener then
            // receives an EmptyResult.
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
        // Unlike the order list, no active flag, user id, role or sort order is set; only paging,
        // filter values and response fields go into the criteria.
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            searchCriteriaDTO.setApproveFilter(filter.getKeyword());
            // Start and end dates pass through DateUtils.formatDate before being set as the from
            // and to dates.
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getOrganization() != null) {
                // Example: an organization whose owner id is 7 becomes the market id list [7];
                // with no organization the list stays unset.
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
        }
        // Fields requested per summary row; nested fields of Chemist appear in parentheses.
        searchCriteriaDTO.setResponseFields("Id,Chemist(Id,Name),OrderCount,OrderAmount");
        Call<OrderSummaryByChemistResponse> apiCall =
                apiService.create(OrderService2.class).summarizeOrdersByChemist(searchCriteriaDTO);
        // Progress is shown before enqueueing, and both callback paths hide it again.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<OrderSummaryByChemistResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                OrderSummaryByChemistPresenter.this.hideProgress();
                if (OrderSummaryByChemistPresenter.this.listener != null) {
                    OrderSummaryByChemistPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<OrderSummaryByChemistResponse> resp) {
                OrderSummaryByChemistPresenter.this.hideProgress();
                OrderSummaryByChemistPresenter.this.handleResponse(resp.body());
            }
        });
    }
}

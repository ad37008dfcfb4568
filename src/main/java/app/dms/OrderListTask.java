/*
 * Loads one page of orders from the DMS order service, narrowed by an optional chemist id and a
 * CalmeLiaApprovalFilter, and reports the result to a ResultListener. Callers set the chemist id,
 * the filter and the fullResponse flag before load(). load builds an OrderSearchCriteriaDTO from
 * them and the base task's paging fields, then enqueues the call. handleListResponse checks the
 * body and updates paging from the response data. Depending on fullResponse, it sends either that
 * data object or just its content list. Errors end in a dialog and an EmptyResult.
 */
package app.dms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.generic.dto.dms.OrderSearchCriteriaDTO;
import com.dalveno.generic.response.CalmeLiaListResponse;
import com.dalveno.generic.response.CalmeLiaListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

import api.OrderService;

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

import app.search.CalmeLiaApprovalFilter;

/**
 * Loads order list
 */
public class OrderListTask extends BaseTask {

    public static Integer REQUEST_ID = OrderListTask.class.getName().hashCode();

    private Long chemistId;
    private CalmeLiaApprovalFilter filter;
    /**
     * When true, the listener receives the whole response data object instead of only the order
     * list, so the listener's cast must match this setting.
     */
    private boolean fullResponse;

    public OrderListTask(@NonNull Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(CalmeLiaListResponse response) {
        try {
            checkResponse(response);
            CalmeLiaListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<OrderListDto> list = data.getContent();
            // A null content list is an error; an empty one passes and is reported.
            if (list == null) throw new MissingDataException(errorContext, "Details");
            // Paging is updated before either payload is sent, and only once data and content both
            // exist.
            updatePaging(data);
            if (fullResponse) {
                if (listener != null) {
                    listener.onResult(new ApiResponse(data, REQUEST_ID));
                }
            } else {
                if (listener != null) {
                    listener.onResult(new ApiResponse(list, REQUEST_ID));
                }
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
        OrderSearchCriteriaDTO criteria = new OrderSearchCriteriaDTO();
        criteria.setChemistId(chemistId);
        if (this.filter != null) {
            criteria.setFromDate(DateUtils.formatDate(this.filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(this.filter.getToDate()));
            // Any status that StringUtils.isEqual does not match to "ALL" is sent as the status
            // filter; "ALL" sends none.
            if(StringUtils.isEqual(this.filter.getStatus(), "ALL") != true) {
                criteria.setStatusFilter(this.filter.getStatus());
            }
            // The dealer type follows the same "ALL" rule and is sent as the approve filter.
            if(StringUtils.isEqual(this.filter.getDealerType(), "ALL") != true) {
                criteria.setApproveFilter(this.filter.getDealerType());
            }
            // The market's owner id becomes a one-element market filter list, and the
            // distributor's target id below is sent as the invoice type id.
            if (this.filter.getMarket() != null) {
                criteria.setMarketFilters(Collections.singletonList(this.filter.getMarket().getOwnerId()));
            }
            if(this.filter.getDistributor() != null) {
                criteria.setInvoiceTypeId(this.filter.getDistributor().getTargetId());
            }
        }
        // Page number and page size are read from the base task's paging fields at call time.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        OrderService orderService = apiService.create(OrderService.class);
        Call<CalmeLiaListResponse> request = orderService.getOrderList(criteria);
        showProgress();
        addCall(request);
        request.enqueue(new ApiCallback<CalmeLiaListResponse>(context) {
            // Failures hide progress and report an EmptyResult without showing a dialog.
            @Override
            public void onFailure(Throwable t) {
                OrderListTask.this.hideProgress();
                if (OrderListTask.this.listener != null) OrderListTask.this.listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }

            @Override
            public void onSuccess(Response<CalmeLiaListResponse> response) {
                OrderListTask.this.hideProgress();
                OrderListTask.this.handleListResponse(response.body());
            }
        });
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(CalmeLiaApprovalFilter filter) {
        this.filter = filter;
    }

    public void setFullResponse(boolean fullResponse) {
        this.fullResponse = fullResponse;
    }

    public void setPageIndex(int pageIndex) {
    }
}

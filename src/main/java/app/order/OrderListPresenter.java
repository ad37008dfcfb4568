/*
 * Loads one page of orders from the listOrders endpoint, using search criteria built from the
 * presenter's settings. Call the setters for chemist id, filter, role and result shape before
 * load. load reads those settings, along with the inherited pageNumber and recordsPerPage, to fill
 * a SearchCriteriaDTO. The callback hides progress, and handleResponse validates the page and
 * updates paging from it. It then hands the listener either the whole response data or only its
 * order list, depending on returnFullData. Failures give the listener an EmptyResult tagged with
 * requestTag.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderListResponse;
import com.dalveno.generic.response.OrderListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

import app.support.UserSession;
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

import app.search.VisitReportFilter;

public class OrderListPresenter extends BaseTask {
    /**
     * Hash of the class name, attached to each TaskResult so listeners can recognise this
     * presenter's results.
     */
    public static Integer requestTag = OrderListPresenter.class.getName().hashCode();
    /**
     * Starts at 0, so unless setRole picks 4 or 5, load restricts the query to the signed-in
     * user's id.
     */
    private int role = 0;
    /**
     * When true the listener gets the full OrderListResponseData; when false it gets only the List
     * of OrderDTO taken from it.
     */
    private boolean returnFullData;
    /**
     * Optional; when null, load adds no keyword, date or market criteria.
     */
    private VisitReportFilter filter;
    /**
     * Copied into the criteria unchanged, including when it is null.
     */
    private Long chemistId;

    public OrderListPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(OrderListResponse resp) {
        try {
            checkResponse(resp);
            OrderListResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<OrderDTO> list = data.getContent();
            // A null list is rejected, but an empty list passes and is delivered as is.
            if (list == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // Paging is updated before the listener is called, so it already reflects this page
            // when the listener runs.
            updatePaging(data);

            // callback
            if (returnFullData) {
                if (listener != null) {
                    listener.onResult(new TaskResult(data, requestTag));
                }
            } else {
                if (listener != null) {
                    listener.onResult(new TaskResult(list, requestTag));
                }
            }
        } catch (Exception ex) {
            // Any exception raised above is shown in an error dialog, and the listener still gets
            // an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(VisitReportFilter filter) {
        this.filter = filter;
    }

    public void setReturnFullData(boolean returnFullData) {
        this.returnFullData = returnFullData;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public void load() {
        // Example: role 4 with a filter whose organization has owner id 12 sends byOthers TRUE,
        // marketIdList [12] and no userId. Role 0 with no filter sends the session user id along
        // with the active flag, paging, chemist id, sort order and response fields.
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(Boolean.TRUE);
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordsPerPage);
        searchCriteriaDTO.setChemistId(chemistId);
        if (filter != null) {
            // The filter keyword is sent as the approval filter, and both dates go through
            // DateUtils.formatDate before being set.
            searchCriteriaDTO.setApproveFilter(filter.getKeyword());
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getOrganization() != null) {
                // Only the organization's owner id is sent, wrapped as a one-element market id
                // list.
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
        }
        // roles 4 and 5 list orders created by others instead of the current user's own
        if (role == 4 || role == 5) {
            searchCriteriaDTO.setByOthers(Boolean.TRUE);
        } else {
            searchCriteriaDTO.setUserId(UserSession.getUserId(context));
        }
        // Descending sort order is requested on every load.
        searchCriteriaDTO.setSortOrder("desc");
        // Comma-separated field names requested from the server, with nested fields in
        // parentheses, for example Chemist(Id,Name).
        searchCriteriaDTO.setResponseFields("Id,Chemist(Id,Name),CreatedBy(Id,Name,Code),CreatedAt,IsApproved,ApprovalList(Id),TotalAmount,HasCampaign,CanApprove");
        Call<OrderListResponse> apiCall = apiService.create(OrderService2.class).listOrders(searchCriteriaDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<OrderListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                OrderListPresenter.this.hideProgress();
                if (OrderListPresenter.this.listener != null) {
                    OrderListPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<OrderListResponse> resp) {
                OrderListPresenter.this.hideProgress();
                OrderListPresenter.this.handleResponse(resp.body());
            }
        });
    }
}

/*
 * Loads the payment list page by page for a chemist, an optional date and approval filter and the
 * user's role, and hands each page's data to a listener. Callers set chemistId, filter and
 * roleLevel through the setters; load then builds a SearchCriteriaDTO from those fields plus the
 * base task's pageNumber and recordsPerPage, and enqueues the call. handleListResponse checks the
 * reply for data, content and stat. If the server says the page is not the last, it advances the
 * page and calls load again before delivering the current page. One load can therefore produce
 * several listener results, one per page, and a failed check shows a dialog, sends an EmptyResult
 * and stops further paging.
 */
package app.payment2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentListResponse;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.PaymentService;

import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.search.BasicDateFilter;
import app.support.ApiClientFactory;
import app.support.UserSession;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

public class PaymentListRequest extends BaseTask {

    public static Integer requestCode = PaymentListRequest.class.getName().hashCode();
    /**
     * Read by load on each page: 4 and 5 switch the query to subordinates, and any other value,
     * including the default 0, queries the signed-in user's own records.
     */
    private int roleLevel;
    /**
     * Passed to the criteria unchanged, so null leaves the chemist unset.
     */
    private Long chemistId;
    /**
     * Optional; when null, load sends no approval filter and no date range.
     */
    private BasicDateFilter filter;

    public PaymentListRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(PaymentListResponse response) {
        try {
            checkResponse(response);
            PaymentListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // Content and stat are both required, so a reply missing either one is an error even
            // if the other is present.
            if (data.getContent() == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (data.getStat() == null) {
                throw new MissingDataException(errorContext, "Stat");
            }
            // Runs before the listener sees this page, so the request for the next page is already
            // enqueued when the current page is delivered.
            checkLastPage(data);
            if (listener != null) {
                ApiResponse result = new ApiResponse(data, requestCode);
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

    private void checkLastPage(PaymentListResponseData data) {
        // Only an explicit false continues, and a null or true flag stops paging; for a two-page
        // list whose second reply reports last as true, the first reply triggers nextPage and
        // load, the second stops, and the listener gets two results.
        if (Boolean.FALSE.equals(data.getLast())) {
            nextPage();
            load();
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(BasicDateFilter filter) {
        this.filter = filter;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    @Override
    public void load() {
        // Each call rebuilds the criteria from the current field values, so setters called between
        // pages change the pages still to come.
        Retrofit api = ApiClientFactory.createDmsApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        criteria.setChemistId(chemistId);
        if (filter != null) {
            // The filter's keyword is sent as the approval filter, and both dates go through
            // DateUtils.formatDate before being set.
            criteria.setApproveFilter(filter.getKeyword());
            criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
        }
        // role levels 4 and 5 query their subordinates' records instead of their own
        if (roleLevel == 4 || roleLevel == 5) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            criteria.setUserId(UserSession.getUserId(context));
        }
        // The same descending sort order is sent on every page.
        criteria.setSortOrder("desc");
        // Names the fields the server is asked to return, with nested selections in parentheses; a
        // list screen that needs another PaymentDTO field must add it here.
        String responseFields =
                "Id,Chemist(Id,Name),CreatedBy(Id,Name,Code),User(Id,Name,Code),CollectionTime,Amount,IsApproved,ApprovalList(Id)";
        criteria.setResponseFields(responseFields);
        Call<PaymentListResponse> apiCall = api.create(PaymentService.class).listPayments(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<PaymentListResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // A transport failure ends paging and shows no dialog; the listener only
                        // gets an EmptyResult.
                        hideProgress();
                        if (listener != null) {
                            ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onSuccess(Response<PaymentListResponse> callResponse) {
                        hideProgress();
                        PaymentListResponse response = callResponse.body();
                        handleListResponse(response);
                    }
                });
    }
}

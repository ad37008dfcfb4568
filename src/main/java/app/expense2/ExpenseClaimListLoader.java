/*
 * Lists expense claims page by page and keeps requesting pages until the server marks one as the
 * last. load turns the optional ReportSearchParams filter, the role type and BaseTask's paging
 * fields into a SearchCriteriaDTO and enqueues the call. handleResponse requires content and stat,
 * triggers the next page when needed, and hands each page's whole data block to the listener. Each
 * page therefore produces its own callback under the same requestKey. Errors show a dialog and
 * send an EmptyResult.
 */
package app.expense2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import com.dalveno.generic.response.ExpenseClaimListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;

import api.ExpenseClaimApi;

import exception.MissingDataException;

import app.search.ReportSearchParams;
import app.support.ApiClientFactory;
import app.support.UserSession;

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

public class ExpenseClaimListLoader extends BaseTask {

    /**
     * Tag from the class name's hash. Every page result and every EmptyResult from this loader
     * carries it.
     */
    public static Integer requestKey = ExpenseClaimListLoader.class.getName().hashCode();
    /**
     * Optional. When it is null, no keyword, date range, market or role narrowing is sent.
     */
    private ReportSearchParams filter;
    /**
     * Read in load: 4 or 5 switches to subordinates-only. Any other value, including 0 when
     * setRoleType is never called, limits the list to the session user's id.
     */
    private int roleType;

    public ExpenseClaimListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(ReportSearchParams filter) {
        this.filter = filter;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * Uses BaseTask's current pageNumber and recordsPerPage, so paging state carries over between
     * calls. loadNextPageIfLast re-enters this method after nextPage.
     */
    @Override
    public void load() {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getKeyword());
            // Both ends of the range come from the filter's start date. The range runs from the
            // first day of that date's month to DateUtils.getPeriodEnd of the same date.
            searchCriteria.setFromDate(DateUtils.formatDate(DateUtils.startOfMonth(filter.getStartDate())));
            searchCriteria.setToDate(DateUtils.formatDate(DateUtils.getPeriodEnd(filter.getStartDate())));
            if (filter.getOrganization() != null) {
                // The market list holds exactly one id, the organization's owner id.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
            if (filter.getProduct() != null) {
                searchCriteria.setUserRoleId(filter.getProduct().getId());
            }
        }
        // Exactly one of the two restrictions is set: subordinates-only for roles 4 and 5, or the
        // session user's id for every other role.
        if (roleType == 4 || roleType == 5) {
            searchCriteria.setSubOrdinatesOnly(true);
        } else {
            searchCriteria.setUserId(UserSession.getUserId(context));
        }
        // Limits each claim to these fields. The nested forms ask for only the listed sub-fields
        // of the expense type, the user and the approvals.
        searchCriteria.setResponseFields("Id,ClaimDate,ExpenseType(Id,Name),User(Id,Name,Code),Expense,IsApproved,ApprovalList(Id)");
        Call<ExpenseClaimListResponse> call = api.create(ExpenseClaimApi.class).listExpenseClaims(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExpenseClaimListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<ExpenseClaimListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Rejects a reply missing data ("Data"), content ("List") or stat ("Stat"). The listener gets
     * the whole ExpenseClaimListResponseData, so it can read the stat together with the page.
     */
    private void handleResponse(ExpenseClaimListResponse response) {
        try {
            // validation
            checkResponse(response);
            // null check for the data
            ExpenseClaimListResponseData data = response.getData();
            if (data == null) {
                // data missing
                throw new MissingDataException(errorContext, "Data");
            }
            if (data.getContent() == null) {
                // list missing
                throw new MissingDataException(errorContext, "List");
            }
            if (data.getStat() == null) {
                // stat missing
                throw new MissingDataException(errorContext, "Stat");
            }
            // Starts the next request before this page is delivered. The listener is still called
            // for this page, so it sees one result per page.
            loadNextPageIfLast(data);
            // all seems ok - callback
            if (listener != null) {
                listener.onResult(new ApiResponse(data, requestKey));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }

    /**
     * When the page's last flag is judged false by StringUtils.isFalse, this advances BaseTask's
     * page and calls load again with the same filter and role. For two pages, the first reply
     * triggers the request for the second. The second reply marks last, and the chain stops.
     */
    private void loadNextPageIfLast(ExpenseClaimListResponseData data) {
        Boolean isLast = data.getLast();
        if (StringUtils.isFalse(isLast)) {
            nextPage();
            load();
        }
    }
}

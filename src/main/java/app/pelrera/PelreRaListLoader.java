/*
 * Builds search criteria from an optional ReportSearchCriteria filter and a user type, then asks
 * PelreRaApi.listTaDaClaims for one page using BaseTask's page number and page size. On a good
 * reply it requests the next page before delivering the current one. As a result all pages are
 * fetched in turn, and the listener receives several lists under the same requestKey. Set the
 * filter and the user type before calling load. A failure at any page sends an EmptyResult and
 * ends the chain; a bad reply also shows an error dialog.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PelreRaListResponse;
import com.dalveno.generic.response.PelreRaListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;

import api.PelreRaApi;

import exception.MissingDataException;

import app.search.ReportSearchCriteria;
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

/**
 * Loads TA/DA claims page by page; each page's claims go to the listener, or an EmptyResult on
 * failure.
 */
public class PelreRaListLoader extends BaseTask {

    public static Integer requestKey = PelreRaListLoader.class.getName().hashCode();
    /**
     * Optional; when it is null, the approval keyword, date range, market and role filters are all
     * left out.
     */
    private ReportSearchCriteria filter;
    /** 4 and 5 list the claims of the user's subordinates; any other value the user's own. */
    private int userType;

    public PelreRaListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(ReportSearchCriteria filter) {
        this.filter = filter;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public void load() {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        // Read each time load runs, so a nextPage call before the next load moves the request
        // forward.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getKeyword());
            if (filter.getStartDate() != null) {
                // A start date becomes a whole period: from the start of its month to
                // DateUtils.getPeriodEnd of the same date, both formatted as dates.
                searchCriteria.setFromDate(DateUtils.formatDate(DateUtils.startOfMonth(filter.getStartDate())));
                searchCriteria.setToDate(DateUtils.formatDate(DateUtils.getPeriodEnd(filter.getStartDate())));
            }
            if (filter.getOrganization() != null) {
                // Only the organization's owner id is sent, as a one-item market list; the
                // product's id goes into the user role id field.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
            if (filter.getProduct() != null) {
                searchCriteria.setUserRoleId(filter.getProduct().getId());
            }
        }
        // With 4 or 5 no user id is set and the criteria ask for subordinates only. Any other
        // value, including the default 0, limits the results to the session user's id.
        if (userType == 4 || userType == 5) {
            searchCriteria.setSubOrdinatesOnly(true);
        } else {
            searchCriteria.setUserId(UserSession.getUserId(context));
        }
        Call<PelreRaListResponse> call = api.create(PelreRaApi.class).listTaDaClaims(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<PelreRaListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<PelreRaListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(PelreRaListResponse response) {
        try {
            checkResponse(response);
            PelreRaListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            if (data.getContent() == null) {
                throw new MissingDataException(errorContext, "List");
            }
            // A page not marked last triggers the next request, which is enqueued before this page
            // reaches the listener. Listeners must therefore append pages rather than replace
            // them.
            if (StringUtils.isFalse(data.getLast())) {
                nextPage();
                load();
            }
            if (listener != null) {
                listener.onResult(new ApiResponse(data.getContent(), requestKey));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }
}

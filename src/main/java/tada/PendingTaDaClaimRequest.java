/*
 * Loads TA/DA claims whose approval filter is PENDING. Callers set the user type and an optional
 * filter, then call load, which builds the search criteria from them, shows progress, registers
 * the call and enqueues it. A 2xx reply goes to handleResponse, which checks the status, the data
 * and the content list before delivering the PelreRaDTO list under requestId. Failures deliver an
 * EmptyResult, with an error dialog only when the reply itself was rejected.
 */
package tada;

import android.content.Context;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PelreRaListResponse;
import com.dalveno.generic.response.PelreRaListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.PelreRaApi;

import app.model.enums.ApprovalStatus;
import app.search.ReportSearchCriteria;
import app.support.ApiClientFactory;
import app.support.UserSession;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import util.DateUtils;
import util.DialogUtils;

/**
 * Loads the TA/DA claims that wait for approval, from the filter's start date on.
 */
public class PendingTaDaClaimRequest extends BaseTask {

    /**
     * The class-name hash, the same for every instance.
     */
    public static Integer requestId = PendingTaDaClaimRequest.class.getName().hashCode();

    /**
     * Only its start date is read. With a null filter or a null start date, no from-date is sent.
     */
    private ReportSearchCriteria filter;
    /**
     * 4 and 5 list the claims of the user's subordinates; any other value the user's own.
     */
    private int userType;

    public PendingTaDaClaimRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(ReportSearchCriteria filter) {
        this.filter = filter;
    }

    /**
     * Defaults to 0 when never set, which lists the user's own claims.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    private void handleResponse(PelreRaListResponse response) {
        try {
            checkResponse(response);
            PelreRaListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<PelreRaDTO> claims = data.getContent();
            if (claims == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new ApiResponse(claims, requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestId));
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setApproveFilter(ApprovalStatus.PENDING.getName());
        // The two scopes exclude each other: with the subordinate flag no user id is sent,
        // otherwise the session's user id limits the list.
        if (userType == 4 || userType == 5) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            criteria.setUserId(UserSession.getUserId(context));
        }
        // Filter and user type are read only here, so they must be set before load; changes made
        // later affect only the next load.
        if (filter != null && filter.getStartDate() != null) {
            criteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
        }
        // No page number or page size is sent, so one request returns the whole list.
        Call<PelreRaListResponse> call = apiService.create(PelreRaApi.class).listTaDaClaims(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<PelreRaListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<PelreRaListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

/*
 * Builds a SearchCriteriaDTO from the user type, an optional OrganizationDateSearch filter and the
 * base task's paging fields, then fetches one page through MileageClaimApi.listMileageClaims.
 * Callers set userType and filter first; load reads them only when it runs. On success
 * handleResponse calls updatePaging with the response data before passing its content to the
 * listener under requestId. A transport failure sends EmptyResult without a dialog, while a bad
 * body shows one first.
 */
package request;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MileageClaimListResponse;
import com.dalveno.generic.response.MileageClaimListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.MileageClaimApi;

import app.search.OrganizationDateSearch;
import app.support.ApiClientFactory;
import app.support.UserSession;
import app.util.StringUtils;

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
 * Lists mileage claims of a page: the signed-in user's own, or with user type 4 or 5 the team's
 * (5: waiting for approval). The filter's date narrows to the claims of that day and its keyword
 * to an approval status.
 */
public class MileageClaimListRequest extends BaseTask {
    public static Integer requestId = MileageClaimListRequest.class.getName().hashCode();

    /**
     * Defaults to 0, which takes the own-claims branch in load.
     */
    private int userType;
    /**
     * Null means no date or approval criteria are added.
     */
    private OrganizationDateSearch filter;

    public MileageClaimListRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setFilter(OrganizationDateSearch filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Types 4 and 5 send subOrdinatesOnly and no user id; any other value, including the
        // default 0, sends the signed-in user's id.
        if (userType == 4 || userType == 5) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            criteria.setUserId(UserSession.getUserId(context));
        }
        // A null filter date or a blank keyword leaves that criterion unset; the keyword is passed
        // on unchanged as the approve filter.
        if (filter != null) {
            if (filter.getDate() != null) criteria.setDate(DateUtils.formatDate(filter.getDate()));
            if (StringUtils.isNotBlank(filter.getKeyword())) criteria.setApproveFilter(filter.getKeyword());
        }
        // Paging values come from the base task; this class never changes them itself.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<MileageClaimListResponse> call = apiService.create(MileageClaimApi.class).listMileageClaims(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MileageClaimListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // Only the listener learns of a transport failure here; no dialog is shown, unlike
                // a bad body.
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<MileageClaimListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(MileageClaimListResponse response) {
        try {
            checkResponse(response);
            MileageClaimListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // updatePaging runs before the listener is called, so paging state already matches
            // this page when the listener reacts.
            updatePaging(data);
            if (listener != null) listener.onResult(new ApiResponse(data.getContent(), requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestId));
        }
    }
}

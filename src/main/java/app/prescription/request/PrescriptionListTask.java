/*
 * Loads one page of prescriptions, newest-first by the sort order sent, and gives the response
 * data wrapper to the listener. The caller sets scope, doctor ID and an optional filter before
 * load; load combines them with the base task's paging values into search criteria. The scope
 * decides whether results are limited to the session user or to subordinates, or carry neither
 * limit from this code. The callback hides progress, then reports an EmptyResult or runs
 * handleResponse.
 */
package app.prescription.request;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionListResponse;
import com.dalveno.generic.response.PrescriptionListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;

import api.PrescriptionService;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import exception.MissingDataException;
import app.search.DetailedReportFilter;
import app.support.ApiClientFactory;
import app.support.UserSession;
import util.DateUtils;
import util.DialogUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Calls the API for loading the prescription list
 */
public class PrescriptionListTask extends BaseTask {

    /**
     * Computed from the class name and shared by every instance, so results are tagged by task
     * type.
     */
    public static Integer requestId = PrescriptionListTask.class.getName().hashCode();

    /**
     * Selects the user restriction in load: 1 clears both user ID and subordinate flag, 4 or 5
     * requests subordinates, and any other value, including the default 0, limits results to the
     * session user.
     */
    private int scope = 0;
    /**
     * Sent as-is in every request, so a null value is placed in the criteria as null.
     */
    private Long doctorId;
    private DetailedReportFilter filter;

    public PrescriptionListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Delivers the whole PrescriptionListResponseData, so the listener gets the content list
     * together with the rest of that object. An empty content list is accepted; only a null one is
     * treated as missing.
     */
    private void handleResponse(PrescriptionListResponse data) {
        try {
            checkResponse(data);
            PrescriptionListResponseData responseData = data.getData();
            if (responseData == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            if (responseData.getContent() == null) {
                throw new MissingDataException(errorContext, "List");
            } else {
                if (listener != null) {
                    ApiResponse result = new ApiResponse(responseData, requestId);
                    listener.onResult(result);
                }
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                listener.onResult(result);
            }
        }
    }

    /**
     * Sets the scope
     *
     * @param scope scope
     */
    public void setScope(int scope) {
        this.scope = scope;
    }

    /**
     * Sets the doctor ID
     *
     * @param doctorId doctor ID
     */
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(DetailedReportFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // pageNumber and recordsPerPage are inherited from the base task, so whatever paging state
        // it holds decides which page is requested.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        searchCriteria.setDoctorId(doctorId);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getKeyword());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getOrganization() != null) {
                // The organization's owner ID is sent as an immutable one-element market ID list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
            if (filter.getTerritory() != null) {
                // The territory's getCreatedAt value is sent as the prescription type ID.
                searchCriteria.setPrescriptionTypeId(filter.getTerritory().getCreatedAt());
            }
            if (filter.getProduct() != null) {
                // The product's ID is what goes into the user role ID field.
                searchCriteria.setUserRoleId(filter.getProduct().getId());
            }
        }
        // For example, scope 1 nulls the user ID and subordinate flag; scope 4 sets the
        // subordinate flag and leaves the user ID unset; scope 2 sets the user ID from UserSession
        // for the current context.
        switch (scope) {
            case 1:
                searchCriteria.setUserId(null);
                searchCriteria.setSubOrdinatesOnly(null);
                break;
            case 4:
            case 5:
                // include the prescription of subordinates
                searchCriteria.setSubOrdinatesOnly(true);
                break;
            default:
                // include the prescription of current user only
                searchCriteria.setUserId(UserSession.getUserId(context));
                break;
        }
        searchCriteria.setSortOrder("desc");
        // Requests, besides identity fields, the per-item CanEdit, CanApprove, Forwarded and
        // IsApproved values along with forwarding and reject details.
        searchCriteria.setResponseFields("Id,CapturedAt,User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),Doctor(Id,Name),Chamber(Id,Name),ForwardList(Id,Index,ForwardedBy(Id,Index)),Institute(Id,Name),RejectReason,ForwardedBy(Id,Name,Code),CanEdit,Forwarded,CanApprove,IsApproved");
        Call<PrescriptionListResponse> callPext = apiService.create(PrescriptionService.class).listPrescriptions(searchCriteria);
        // Progress is shown before enqueue; both callback paths hide it before reporting.
        showProgress();
        addCall(callPext);
        ApiCallback<PrescriptionListResponse> callback = new ApiCallback<PrescriptionListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<PrescriptionListResponse> response) {
                hideProgress();
                PrescriptionListResponse data = response.body();
                handleResponse(data);
            }
        };
        callPext.enqueue(callback);
    }
}

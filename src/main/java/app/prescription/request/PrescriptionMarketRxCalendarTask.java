/*
 * Loads per-market prescription and prescriber totals for a market calendar report and passes the
 * response data object to the listener. An optional filter set before load narrows the request by
 * keyword, dates, organization, market level and territory. load enqueues the call with progress
 * shown. The callback hides progress, then reports an EmptyResult on failure or validates the body
 * in handleResponse, which delivers the data or shows an error dialog with an EmptyResult.
 */
package app.prescription.request;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;

import api.PrescriptionService;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import exception.MissingDataException;
import app.search.MarketReportFilter;
import app.support.ApiClientFactory;
import util.DateUtils;
import util.DialogUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Calls the API for loading the prescription and prescriber counts by market
 */
public class PrescriptionMarketRxCalendarTask extends BaseTask {

    /**
     * Derived from the class name's hash, shared by all instances, and attached to every delivered
     * result.
     */
    public static Integer requestId = PrescriptionMarketRxCalendarTask.class.getName().hashCode();

    /**
     * Optional and read only while load builds the criteria; without it, only the active flag and
     * the response field list are sent.
     */
    private MarketReportFilter filter;

    public PrescriptionMarketRxCalendarTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Delivers the whole PrescriptionMarketRxCalendarListResponseData, not just its content. A
     * null data object or null content becomes a MissingDataException; an empty content list is
     * passed on as a normal result.
     */
    private void handleResponse(PrescriptionMarketRxCalendarListResponse data) {
        try {
            checkResponse(data);
            PrescriptionMarketRxCalendarListResponseData responseData = data.getData();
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
     * Sets the filter
     *
     * @param filter filter
     */
    public void setFilter(MarketReportFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if (filter != null) {
            // The keyword and both formatted dates are copied whenever a filter exists; the
            // remaining filter parts are copied only when present.
            searchCriteria.setApproveFilter(filter.getKeyword());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getOrganization() != null) {
                // The organization's owner ID becomes the sole, immutable entry of the market ID
                // list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
            if (filter.getMarketLevel() != null)
                searchCriteria.setMarketLevelId(filter.getMarketLevel().getId());
            if (filter.getTerritory() != null) {
                // The territory's getCreatedAt value is sent as the prescription type ID.
                searchCriteria.setPrescriptionTypeId(filter.getTerritory().getCreatedAt());
            }
        }
        // Requests each row's ID, the market with code and level, and both the total prescription
        // count and total prescriber count.
        searchCriteria.setResponseFields("Id,Market(Id,Name,Code,MarketLevel(Id,Name)),TotalRxCount,TotalPrescriberCount");
        Call<PrescriptionMarketRxCalendarListResponse> callPext = apiService.create(PrescriptionService.class).getMarketRxCalendar(searchCriteria);
        // Progress is shown before enqueue and hidden first in both callback paths, so the
        // indicator is cleared on failure as well as on success.
        showProgress();
        addCall(callPext);
        ApiCallback<PrescriptionMarketRxCalendarListResponse> callback = new ApiCallback<PrescriptionMarketRxCalendarListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<PrescriptionMarketRxCalendarListResponse> response) {
                hideProgress();
                PrescriptionMarketRxCalendarListResponse data = response.body();
                handleResponse(data);
            }
        };
        callPext.enqueue(callback);
    }
}

/*
 * Loads each market's prescription counts broken down by Rx source and passes the whole response
 * data object to the listener. setFilter and setMarketLevelId only store values; load reads both
 * when it builds the search criteria, so they must be set before it runs. The callback hides
 * progress. It then reports an EmptyResult on failure, or sends the body through handleResponse,
 * which delivers the data or shows an error and an EmptyResult.
 */
package app.prescription.request;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponse;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponseData;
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
 * Calls the API for loading the prescription counts of each market grouped by
 * Rx source
 */
public class MarketRxReportTask extends BaseTask {

    /**
     * Shared by every instance; derived from the class name's hash and attached to each result so
     * listeners can identify this task type.
     */
    public static Integer requestId = MarketRxReportTask.class.getName().hashCode();

    /**
     * Fallback market level, used only when a filter is set that has no market level of its own.
     * With no filter at all, no market level is sent, even if this is set.
     */
    private Long marketLevelId;
    private MarketReportFilter filter;

    public MarketRxReportTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Delivers the full MarketRxReportByRxFromListResponseData rather than just its list, so the
     * listener can reach other fields besides the list. A null list is rejected, but an empty one
     * passes.
     */
    private void handleResponse(MarketRxReportByRxFromListResponse data) {
        try {
            checkResponse(data);
            MarketRxReportByRxFromListResponseData responseData = data.getData();
            if (responseData == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            if (responseData.getList() == null) {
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

    /**
     * Sets the market level ID
     *
     * @param marketLevelId market level ID
     */
    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getKeyword());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getOrganization() != null) {
                // The organization's owner ID is sent as a one-element, immutable market ID list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
            // The filter's level wins over the fallback. For example, a filter level with ID 3
            // sends 3; no filter level with marketLevelId 7 sends 7; if both are null, null is
            // set.
            searchCriteria.setMarketLevelId((filter.getMarketLevel() != null) ? filter.getMarketLevel().getId() : marketLevelId);
            if (filter.getTerritory() != null) {
                // The territory's getCreatedAt value is sent as the prescription type ID.
                searchCriteria.setPrescriptionTypeId(filter.getTerritory().getCreatedAt());
            }
        }
        // Requests the market with its code and level, a per-source list of counts with each
        // source's types, and the total count.
        searchCriteria.setResponseFields("Market(Id,Name,Code,MarketLevel(Id,Name)),RxFromList(RxFrom(Id,Name,RxTypeList),Count),TotalRxCount");
        Call<MarketRxReportByRxFromListResponse> callPext = apiService.create(PrescriptionService.class).summarizeMarketRxByRxFrom(searchCriteria);
        // Progress is shown before enqueue and is hidden first in both onFailure and onSuccess.
        showProgress();
        addCall(callPext);
        ApiCallback<MarketRxReportByRxFromListResponse> callback = new ApiCallback<MarketRxReportByRxFromListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<MarketRxReportByRxFromListResponse> response) {
                hideProgress();
                MarketRxReportByRxFromListResponse data = response.body();
                handleResponse(data);
            }
        };
        callPext.enqueue(callback);
    }
}

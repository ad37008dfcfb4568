/*
 * Loads per-market prescription totals for a market report and hands the resulting list to the
 * listener. A filter given through setFilter before load narrows the request; without one, only
 * the active flag and the response field list are sent. load turns the filter into search criteria
 * and enqueues the call with progress shown. The callback hides progress and then either reports
 * an EmptyResult or validates the body in handleResponse.
 */
package app.prescription.request;

import android.content.Context;

import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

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
 * Calls the API for loading the prescription count by market and
 * chamber
 */
public class MarketChamberRxCountTask extends BaseTask {

    /**
     * One value per class from the class name's hash, shared by all instances and used to tag
     * every result this task delivers.
     */
    public static Integer requestId = MarketChamberRxCountTask.class.getName().hashCode();

    /**
     * Optional. It is read only while load builds the criteria, so replacing it afterwards does
     * not change a request already sent.
     */
    private MarketReportFilter filter;

    public MarketChamberRxCountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener receives the List<MarketRxCalendarDTO> itself, not the data wrapper. An empty
     * list is delivered as a normal result; only a null data object or a null list is turned into
     * a MissingDataException, which ends in the error dialog and an EmptyResult.
     */
    private void handleResponse(MarketChamberRxCountListResponse data) {
        try {
            checkResponse(data);
            MarketChamberRxCountListResponseData responseData = data.getData();
            if (responseData == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<MarketRxCalendarDTO> list = responseData.getContent();
            if (list == null) {
                throw new MissingDataException(errorContext, "List");
            }
            if (listener != null) {
                ApiResponse result = new ApiResponse(list, requestId);
                listener.onResult(result);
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
        // When a filter exists, the keyword and both formatted dates are always copied.
        // Organization, market level and territory are copied only when each is set.
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getKeyword());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getOrganization() != null) {
                // The organization's owner ID becomes the single entry of the market ID list;
                // Collections.singletonList makes that list immutable.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
            if (filter.getMarketLevel() != null)
                searchCriteria.setMarketLevelId(filter.getMarketLevel().getId());
            if (filter.getTerritory() != null) {
                // The territory's getCreatedAt value is what is sent as the prescription type ID.
                searchCriteria.setPrescriptionTypeId(filter.getTerritory().getCreatedAt());
            }
        }
        // Names the fields requested back: each market's ID and name, plus the total prescription
        // count.
        searchCriteria.setResponseFields("Market(Id,Name),TotalRxCount");
        Call<MarketChamberRxCountListResponse> callPext = apiService.create(PrescriptionService.class).getMarketChamberRxCount(searchCriteria);
        // Progress is shown before enqueue, and each callback path hides it before reporting, so
        // one result and one hide happen per request.
        showProgress();
        addCall(callPext);
        ApiCallback<MarketChamberRxCountListResponse> callback = new ApiCallback<MarketChamberRxCountListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<MarketChamberRxCountListResponse> response) {
                hideProgress();
                MarketChamberRxCountListResponse data = response.body();
                handleResponse(data);
            }
        };
        callPext.enqueue(callback);
    }
}

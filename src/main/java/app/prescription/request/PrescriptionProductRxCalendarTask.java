/*
 * Loads prescription counts per product for a report and gives the response data object to the
 * listener. A filter stored by setFilter before load narrows the request; without it, only the
 * active flag and requested fields go out. load enqueues the call with progress shown. The
 * callback hides progress, then either reports an EmptyResult on failure or validates the body in
 * handleResponse, which delivers the data or an error dialog and an EmptyResult.
 */
package app.prescription.request;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponseData;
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
 * Calls the API for loading the prescription count by product
 */
public class PrescriptionProductRxCalendarTask extends BaseTask {

    /**
     * Shared by every instance; the class name's hash, set on each result so listeners can
     * identify this task type.
     */
    public static Integer requestId = PrescriptionProductRxCalendarTask.class.getName().hashCode();

    /**
     * Optional; read once per load, so it must be set before load to affect that request.
     */
    private MarketReportFilter filter;

    public PrescriptionProductRxCalendarTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener receives the whole PrescriptionProductRxCalendarListResponseData. Only a null
     * data object or null content is rejected; an empty content list is delivered as an ordinary
     * result.
     */
    private void handleResponse(PrescriptionProductRxCalendarListResponse data) {
        try {
            checkResponse(data);
            PrescriptionProductRxCalendarListResponseData responseData = data.getData();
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
            // With a filter present, the keyword and both formatted dates are always copied, while
            // organization, market level and territory are copied only when set.
            searchCriteria.setApproveFilter(filter.getKeyword());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getOrganization() != null) {
                // The organization's owner ID is sent as a one-element, immutable market ID list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
            if (filter.getMarketLevel() != null) {
                searchCriteria.setMarketLevelId(filter.getMarketLevel().getId());
            }
            if (filter.getTerritory() != null) {
                // The territory's getCreatedAt value is what is sent as the prescription type ID.
                searchCriteria.setPrescriptionTypeId(filter.getTerritory().getCreatedAt());
            }
        }
        // Requests each row's ID, the product's ID, name and code, and its count.
        searchCriteria.setResponseFields("Id,Product(Id,Name,Code),Count");
        Call<PrescriptionProductRxCalendarListResponse> callPext = apiService.create(PrescriptionService.class).getProductRxCalendar(searchCriteria);
        // Progress is shown before enqueue, and both onFailure and onSuccess hide it before a
        // result is reported.
        showProgress();
        addCall(callPext);
        ApiCallback<PrescriptionProductRxCalendarListResponse> callback = new ApiCallback<PrescriptionProductRxCalendarListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<PrescriptionProductRxCalendarListResponse> response) {
                hideProgress();
                PrescriptionProductRxCalendarListResponse data = response.body();
                handleResponse(data);
            }
        };
        callPext.enqueue(callback);
    }
}

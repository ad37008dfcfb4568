/*
 * Fetches market sales targets from the server, for one month when a date is set, and hands the
 * list to a ResultListener. load builds the search criteria, shows progress, registers the call
 * with the base task and enqueues it. The callback hides progress and then either reports an empty
 * result on failure or passes the body to handleResponse, which checks it and reports the content
 * list. setSelectedDate must be called before load to filter by month. When a listener is set,
 * each path ends in a result with this class's requestCode.
 */
package app.salestarget;

import android.content.Context;

import app.support.ApiClientFactory;

import api.MarketSalesTargetApi;

import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;
import com.dalveno.generic.response.MarketSalesTargetListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.Calendar;
import java.util.List;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DialogUtils;

/**
 * Presenter object for fetching data
 */
public class MarketSalesTargetPresenter extends BaseTask {

    /**
     * Derived from the class name, so the listener can tell this presenter's results apart from
     * those of other tasks.
     */
    public static Integer requestCode = MarketSalesTargetPresenter.class.getName().hashCode();

    private Calendar selectedDate;

    /**
     * Public constructor for class
     *
     * @param context  current context
     * @param listener result callback listener
     */
    public MarketSalesTargetPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(MarketSalesTargetListResponse response) {
        try {
            checkResponse(response);
            MarketSalesTargetListResponseData data = response.getData();
            if (data == null) {
                // A missing data block or content list becomes an exception, so it follows the
                // same error path as a failed check.
                throw new MissingDataException(errorContext, "Data");
            }
            // check if details is available or not
            List<MarketSalesTargetDTO> details = data.getContent();
            if (details == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // execute onResult()
            if (listener != null) {
                ApiResponse apiResponse = new ApiResponse(details, requestCode);
                listener.onResult(apiResponse);
            }
        } catch (Exception ex) {
            // The error dialog shows the exception message, and the listener still receives an
            // EmptyResult, so it learns that the request ended.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public void load() {
        Retrofit service = ApiClientFactory.createPharmaApi(context);
        // fetching rest api
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (selectedDate != null) {
            // Calendar months run from 0, so adding 1 sends January as 1 and December as 12.
            criteria.setMonth(selectedDate.get(Calendar.MONTH) + 1);
            criteria.setYear(selectedDate.get(Calendar.YEAR));
        }
        // Asks the server for only these fields: the id, the market's id and name, and the two
        // amounts.
        criteria.setResponseFields("Id,Market(Id,Name),TargetAmount,AchievedAmount");
        Call<MarketSalesTargetListResponse> call = service.create(MarketSalesTargetApi.class).search(criteria);
        // Progress is shown before the call is queued and hidden first in both callbacks.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MarketSalesTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A failed call reports an EmptyResult without any dialog from this method.
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<MarketSalesTargetListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

}

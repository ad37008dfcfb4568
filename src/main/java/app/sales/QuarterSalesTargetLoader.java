/*
 * Loads the current year's sales targets per market and product for one quarter and hands the list
 * to the listener. setQuarter is called first; load then turns that quarter into a month range,
 * adds the current calendar year, shows progress, registers the call and enqueues it. A successful
 * callback passes the body to deliverQuarterTargets, which validates it and delivers the content
 * list under requestCode, or shows an error dialog and delivers an EmptyResult instead. A network
 * failure also ends in an EmptyResult, so a listener, when set, always gets a result under
 * requestCode.
 */
package app.sales;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;
import app.model.enums.Quarter;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import app.support.ApiClientFactory;
import task.BaseTask;
import task.EmptyResult;
import task.ApiCallback;
import task.ResultListener;
import util.DialogUtils;

import java.util.Calendar;
import java.util.List;

import api.SalesTargetApi;

public class QuarterSalesTargetLoader extends BaseTask {

    /**
     * Taken from the hash of the class name, so it is the same on every run and lets a shared
     * listener tell this loader's results from others.
     */
    public static Integer requestCode = QuarterSalesTargetLoader.class.getName().hashCode();
    /**
     * Looked up through Quarter.findByValue; null or an unknown value leaves the month range at 0
     * to 0.
     */
    private Integer quarter;

    public QuarterSalesTargetLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void deliverQuarterTargets(MarketProductSalesTargetListOfQuarterResponse object) {
        try {
            checkResponse(object);
            MarketProductSalesTargetListOfQuarterResponseData data = object.getData();
            // Thrown exceptions land in the catch below, so missing data becomes an error dialog
            // plus an EmptyResult rather than a crash.
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<MarketProductTargetInQuarterDTO> details = data.getContent();
            if (details == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new task.TaskResult(details, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new task.TaskResult(new EmptyResult(), QuarterSalesTargetLoader.requestCode));
            }
        }
    }

    public void setQuarter(Integer quarter) {
        this.quarter = quarter;
    }

    @Override
    public void load() {
        Retrofit service = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // The year always comes from the device clock, never from the quarter.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int fromMonth = 0;
        int toMonth = 0;
        // a quarter spans its first month and the two following ones
        if (quarter != null) {
            Quarter quarterObject = Quarter.findByValue(quarter);
            if (quarterObject != null) {
                fromMonth = quarterObject.getMonth();
                // For example, a quarter whose first month is 4 gives the range 4 to 6.
                toMonth = fromMonth + 2;
            }
        }
        criteria.setFromMonth(fromMonth);
        criteria.setToMonth(toMonth);
        criteria.setYear(year);
        SalesTargetApi api = service.create(SalesTargetApi.class);
        Call<MarketProductSalesTargetListOfQuarterResponse> call = api.getQuarterSalesTargets(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MarketProductSalesTargetListOfQuarterResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Progress is hidden first on both paths, balancing the showProgress call made
                // before enqueueing.
                QuarterSalesTargetLoader.this.hideProgress();
                if (QuarterSalesTargetLoader.this.listener != null) {
                    QuarterSalesTargetLoader.this.listener.onResult(new task.TaskResult(new EmptyResult(), QuarterSalesTargetLoader.requestCode));
                }
            }

            @Override
            public void onSuccess(Response<MarketProductSalesTargetListOfQuarterResponse> response) {
                QuarterSalesTargetLoader.this.hideProgress();
                // Retrofit leaves body() null for a non-2xx status, and that null is passed
                // straight on to deliverQuarterTargets.
                deliverQuarterTargets(response.body());
            }
        });
    }
}

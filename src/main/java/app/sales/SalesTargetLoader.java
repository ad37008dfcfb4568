/*
 * Loads sales targets with target and achieved amounts and quantities per market and product,
 * optionally limited to the month and year of a selected date. load builds the search criteria,
 * shows progress, registers the call and enqueues it. On success deliverTargets checks the body
 * and delivers its content list under requestCode. A failed check, missing data or a network
 * failure delivers an EmptyResult instead, and the check or data failures also show an error
 * dialog first.
 */
package app.sales;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;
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

public class SalesTargetLoader extends BaseTask {

    /**
     * Derived from the class name's hash, so it stays stable between runs and separates these
     * results from those of other loaders.
     */
    public static Integer requestCode = SalesTargetLoader.class.getName().hashCode();
    private Calendar selectedDate;
    
    public SalesTargetLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void deliverTargets(MarketProductSalesTargetListResponse object) {
        try {
            checkResponse(object);
            MarketProductSalesTargetListResponseData data = object.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<MarketProductSalesTargetDTO> details = data.getContent();
            // Either missing level is thrown and caught below, turning it into a dialog plus an
            // EmptyResult.
            if (details == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new task.TaskResult(details, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new task.TaskResult(new EmptyResult(), SalesTargetLoader.requestCode));
            }
        }
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public void load() {
        Retrofit service = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // With no date set, month and year are left off the criteria entirely.
        if(selectedDate != null) {
            // Calendar.MONTH counts from zero, so March reads as 2 and is sent as 3.
            criteria.setMonth(selectedDate.get(Calendar.MONTH) + 1);
            criteria.setYear(selectedDate.get(Calendar.YEAR));
        }
        // Names the fields asked of the server, including the nested Id and Name of both Market
        // and Product.
        criteria.setResponseFields("Id,Market(Id,Name),Product(Id,Name),TargetAmount,AchievedAmount,TargetQuantity,AchievedQuantity");
        SalesTargetApi api = service.create(SalesTargetApi.class);
        Call<MarketProductSalesTargetListResponse> call = api.getSalesTargets(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MarketProductSalesTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                SalesTargetLoader.this.hideProgress();
                if (SalesTargetLoader.this.listener != null) {
                    // A network failure gives the listener an EmptyResult with no dialog from this
                    // class.
                    SalesTargetLoader.this.listener.onResult(new task.TaskResult(new EmptyResult(), SalesTargetLoader.requestCode));
                }
            }

            @Override
            public void onSuccess(Response<MarketProductSalesTargetListResponse> response) {
                SalesTargetLoader.this.hideProgress();
                // Retrofit leaves body() null for a non-2xx status, and that null goes straight to
                // deliverTargets.
                deliverTargets(response.body());
            }
        });
    }
}

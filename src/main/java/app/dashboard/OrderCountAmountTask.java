/*
 * Loads the dashboard order count and amount from the standard endpoint and reports it to a
 * ResultListener. load() creates the service, shows progress, registers the call with the base
 * task and enqueues it. Both callback paths hide progress; failure reports EmptyResult, success
 * hands the body to handleResponse. That method checks the response and its data, then sends the
 * order DTO tagged with requestId, and converts any exception into EmptyResult so the listener is
 * never left without an answer once the call completes.
 */
package app.dashboard;

import android.content.Context;

import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;
import com.dalveno.generic.response.MobileDashboardOrderCountAndAmountResponse;
import com.dalveno.generic.response.MobileDashboardOrderCountAndAmountResponseData;

import api.DashboardService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class OrderCountAmountTask extends BaseTask {
    /**
     * Built from the class name's hash; every ApiResponse this task produces carries it, so a
     * listener serving several tasks can match results to their source.
     */
    public static Integer requestId = OrderCountAmountTask.class.getName().hashCode();

    public OrderCountAmountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Failures are logged only; no dialog is shown. A null response or data raises
     * MissingDataException and ends as EmptyResult, while a null order DTO is passed through as
     * the result.
     */
    private void handleResponse(MobileDashboardOrderCountAndAmountResponse response) {
        try {
            checkResponse(response);
            // data
            if (response == null) throw new MissingDataException(this.errorContext, "Data");
            MobileDashboardOrderCountAndAmountResponseData data = response.getData();
            // details
            if (data == null) throw new MissingDataException(this.errorContext, "Details");
            MobileDashboardOrderCountAndAmountDTO orderDTO = data.getOrder();
            // result
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(orderDTO, requestId));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void load() {
        // call api
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        Call<MobileDashboardOrderCountAndAmountResponse> call = api.create(DashboardService.class).fetchOrderCountAndAmount();

        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<MobileDashboardOrderCountAndAmountResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }
            }
            @Override
            public void onSuccess(Response<MobileDashboardOrderCountAndAmountResponse> response) {
                hideProgress();
                // Retrofit's body() can be null for unsuccessful HTTP responses, which
                // handleResponse guards against.
                handleResponse(response.body());
            }
        });
    }

}

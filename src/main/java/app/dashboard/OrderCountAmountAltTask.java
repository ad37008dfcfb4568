/*
 * Loads the dashboard order count and amount from the alternate endpoint and reports it to a
 * ResultListener. load() builds the Retrofit service, shows progress, registers the call with the
 * base task and enqueues it. The callback always hides progress first; a failure sends
 * EmptyResult, a success passes the body to handleResponse. handleResponse validates the response
 * and its data and delivers the MobileDashboardOrderCountAndAmountDTO under requestId; any
 * exception on the way becomes EmptyResult instead.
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

public class OrderCountAmountAltTask extends BaseTask {
    /**
     * Hash of the fully qualified class name, attached to each ApiResponse so the listener can
     * tell this task's results apart from those of other tasks.
     */
    public static Integer requestId = OrderCountAmountAltTask.class.getName().hashCode();

    public OrderCountAmountAltTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Problems are only logged with printStackTrace, not shown to the user, and the listener still
     * receives EmptyResult. The order DTO is not null-checked, so a null value from getOrder is
     * delivered as the result.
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
        Call<MobileDashboardOrderCountAndAmountResponse> call = api.create(DashboardService.class).fetchOrderCountAndAmountAlt();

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
                // A null body, which Retrofit returns for unsuccessful HTTP statuses, is left for
                // handleResponse to reject.
                handleResponse(response.body());
            }
        });
    }

}

/*
 * Fetches one order's details by id from the DMS order service and passes the response data to a
 * ResultListener under this class's request id. loadOrderDetails shows progress, registers the
 * call with the base task and enqueues it through ApiCallback. onSuccess hides progress and checks
 * the body in handleDetailsResponse, and the error paths report an EmptyResult.
 */
package app.dms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.response.CalmeLiaDetailsResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.OrderService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * gets order details
 */
public class OrderDetailsTask extends BaseTask {

    public static Integer REQUEST_ID = OrderDetailsTask.class.getName().hashCode();

    public OrderDetailsTask(@NonNull Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleDetailsResponse(CalmeLiaDetailsResponse response) {
        try {
            checkResponse(response);
            // The data payload is the only required part. Without it, MissingDataException leads
            // to the catch, an error dialog and an EmptyResult.
            if (response.getData() == null) throw new MissingDataException(errorContext, "Data");
            if (listener != null) {
                listener.onResult(new ApiResponse(response.getData(), REQUEST_ID));
            }
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }
        }
    }

    public void loadOrderDetails(Long id) {
        // The id is passed to the service as given, on a Retrofit client built for this call.
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        OrderService orderService = apiService.create(OrderService.class);
        Call<CalmeLiaDetailsResponse> request = orderService.getOrderDetails(id);
        showProgress();
        addCall(request);
        request.enqueue(new ApiCallback<CalmeLiaDetailsResponse>(context) {
            // Failures hide progress and report an EmptyResult without showing a dialog.
            @Override
            public void onFailure(Throwable t) {
                OrderDetailsTask.this.hideProgress();
                if (OrderDetailsTask.this.listener != null) OrderDetailsTask.this.listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_ID));
            }

            @Override
            public void onSuccess(Response<CalmeLiaDetailsResponse> response) {
                OrderDetailsTask.this.hideProgress();
                OrderDetailsTask.this.handleDetailsResponse(response.body());
            }
        });
    }
}

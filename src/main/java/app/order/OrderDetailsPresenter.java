/*
 * Sends a whole OrderDTO to the previewOrder endpoint and passes the OrderDTO returned in the
 * response to a ResultListener. The request body is the order itself rather than an id, and a null
 * order is swapped for an empty one. loadOrderDetails enqueues the call with progress shown. The
 * callback hides progress, and handleResponse requires a data block with an order inside before
 * reporting it. Failures yield an EmptyResult under requestTag, with an error dialog when the
 * response check fails.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.response.OrderDetailsResponse;
import com.dalveno.generic.response.OrderDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.support.ApiClientFactory;

import api.OrderService2;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import exception.MissingDataException;

import util.DialogUtils;

public class OrderDetailsPresenter extends BaseTask {
    /**
     * Hash of the class name, used as the tag on every TaskResult sent to the listener.
     */
    public static Integer requestTag = OrderDetailsPresenter.class.getName().hashCode();

    public OrderDetailsPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(OrderDetailsResponse resp) {
        try {
            checkResponse(resp);
            OrderDetailsResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // The order in the response is what the listener gets, not the order that was sent.
            OrderDTO orderDTO = data.getOrder();
            if (orderDTO == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // callback
            if (listener != null) {
                listener.onResult(new TaskResult(orderDTO, requestTag));
            }
        } catch (Exception ex) {
            // Errors from checkResponse or from the missing-data checks show a dialog, then the
            // listener receives an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void loadOrderDetails(OrderDTO orderDTO) {
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        // A null argument becomes an empty OrderDTO so previewOrder still receives a body.
        if (orderDTO == null) {
            orderDTO = new OrderDTO();
        }
        Call<OrderDetailsResponse> apiCall =
                apiService.create(OrderService2.class).previewOrder(orderDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<OrderDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                OrderDetailsPresenter.this.hideProgress();
                if (OrderDetailsPresenter.this.listener != null) {
                    OrderDetailsPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<OrderDetailsResponse> resp) {
                // Progress is closed first so any error dialog from handleResponse appears without
                // it.
                OrderDetailsPresenter.this.hideProgress();
                OrderDetailsPresenter.this.handleResponse(resp.body());
            }
        });
    }
}

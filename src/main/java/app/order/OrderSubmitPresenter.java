/*
 * Sends an order to the editOrder endpoint and reports the result to a ResultListener. submitOrder
 * swaps a null order for an empty OrderDTO, shows progress, then registers and enqueues the call.
 * The callback hides progress and hands the body to handleResponse. The response counts as
 * accepted when its data holds either an id or an id list, and the listener then gets Boolean.TRUE
 * tagged with requestTag. Otherwise, or after a network failure, it gets an EmptyResult.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.response.OrderAddResponse;
import com.dalveno.generic.response.OrderAddResponseData;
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

public class OrderSubmitPresenter extends BaseTask {
    /**
     * Hash of the class name, used as the tag on every TaskResult this presenter sends.
     */
    public static Integer requestTag = OrderSubmitPresenter.class.getName().hashCode();

    public OrderSubmitPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(OrderAddResponse resp) {
        try {
            checkResponse(resp);
            OrderAddResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // Only a response with neither a single id nor an id list fails here; either one alone
            // is enough.
            if (null == data.getId() && data.getIdList() == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            // callback
            if (listener != null) {
                listener.onResult(new TaskResult(Boolean.TRUE, requestTag));
            }
        } catch (Exception ex) {
            // Exceptions from checkResponse or the checks above show an error dialog with their
            // message, and the listener is still called with an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void submitOrder(OrderDTO orderDTO) {
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        if (orderDTO == null) {
            orderDTO = new OrderDTO();
        }
        Call<OrderAddResponse> apiCall =
                apiService.create(OrderService2.class).editOrder(orderDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<OrderAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                OrderSubmitPresenter.this.hideProgress();
                if (OrderSubmitPresenter.this.listener != null) {
                    OrderSubmitPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<OrderAddResponse> resp) {
                // Progress is hidden before handleResponse so an error dialog is not opened while
                // it is showing.
                OrderSubmitPresenter.this.hideProgress();
                OrderSubmitPresenter.this.handleResponse(resp.body());
            }
        });
    }
}

/*
 * Sends a new order to the server through the addOrder endpoint and reports the outcome to a
 * ResultListener. addOrder builds the Retrofit service, shows progress, registers the call through
 * addCall and enqueues it. The success callback hides progress and passes the body to
 * handleResponse for checking. Each result reaches the listener as a TaskResult tagged with
 * requestTag. It carries Boolean.TRUE when the server returns an id or an id list, and an
 * EmptyResult after a transport failure or a rejected response.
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

public class OrderAddPresenter extends BaseTask {
    /**
     * Hash of the class name, so a listener can compare a TaskResult's tag against it to see that
     * this presenter produced the result.
     */
    public static Integer requestTag = OrderAddPresenter.class.getName().hashCode();

    public OrderAddPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(OrderAddResponse resp) {
        try {
            checkResponse(resp);
            OrderAddResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // The response is accepted when at least one of the single id or the id list is
            // present; only both missing counts as a failure. The ids themselves are not passed
            // on, since the listener only gets TRUE.
            if (null == data.getId() && data.getIdList() == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            // callback
            if (listener != null) {
                listener.onResult(new TaskResult(Boolean.TRUE, requestTag));
            }
        } catch (Exception ex) {
            // Any exception thrown above, including from checkResponse, becomes an error dialog
            // with its message. The listener still receives an EmptyResult, so it hears back on
            // this path as well.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void addOrder(OrderDTO orderDTO) {
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        // A null order is replaced by an empty OrderDTO so the request still carries a body.
        if (orderDTO == null) {
            orderDTO = new OrderDTO();
        }
        Call<OrderAddResponse> apiCall =
                apiService.create(OrderService2.class).addOrder(orderDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<OrderAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                OrderAddPresenter.this.hideProgress();
                if (OrderAddPresenter.this.listener != null) {
                    OrderAddPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<OrderAddResponse> resp) {
                // Progress is hidden before handleResponse runs, so it is already closed if that
                // method opens an error dialog.
                OrderAddPresenter.this.hideProgress();
                OrderAddPresenter.this.handleResponse(resp.body());
            }
        });
    }
}

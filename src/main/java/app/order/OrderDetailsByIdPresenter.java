/*
 * Fetches one order by its id from the getOrderDetails endpoint and gives the resulting OrderDTO
 * to a ResultListener. loadOrderDetails shows progress, registers the call with addCall and
 * enqueues it. On success the callback hides progress, and handleResponse checks the body. It
 * requires both a data block and an order inside it. The listener receives the OrderDTO tagged
 * with requestTag. After a network failure or a failed check it receives an EmptyResult instead,
 * and a failed check also shows an error dialog.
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

public class OrderDetailsByIdPresenter extends BaseTask {
    /**
     * Hash of the class name, attached to every TaskResult so listeners can match results to this
     * presenter.
     */
    public static Integer requestTag = OrderDetailsByIdPresenter.class.getName().hashCode();

    public OrderDetailsByIdPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(OrderDetailsResponse resp) {
        try {
            checkResponse(resp);
            OrderDetailsResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            OrderDTO orderDTO = data.getOrder();
            // A data block without an order is rejected too, because on success the listener is
            // handed an OrderDTO.
            if (orderDTO == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // callback
            if (listener != null) {
                listener.onResult(new TaskResult(orderDTO, requestTag));
            }
        } catch (Exception ex) {
            // Any exception above is shown in an error dialog, and the listener is still called
            // with an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * Each call builds its own Retrofit service from the context and registers the new call
     * through addCall before enqueuing it.
     */
    public void loadOrderDetails(Long orderId) {
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        Call<OrderDetailsResponse> apiCall =
                apiService.create(OrderService2.class).getOrderDetails(orderId);
        // Progress is shown before the request is enqueued; both callback paths hide it again.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<OrderDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                OrderDetailsByIdPresenter.this.hideProgress();
                if (OrderDetailsByIdPresenter.this.listener != null) {
                    OrderDetailsByIdPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<OrderDetailsResponse> resp) {
                OrderDetailsByIdPresenter.this.hideProgress();
                OrderDetailsByIdPresenter.this.handleResponse(resp.body());
            }
        });
    }
}

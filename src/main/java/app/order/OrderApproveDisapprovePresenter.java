/*
 * Asks the server to approve or reject one order and tells a ResultListener how it went.
 * approveOrder stores the requested decision in isApproved, wraps the id and decision in an
 * ApproveDisapproveDTO and enqueues the call. The callback hides progress and passes the body to
 * handleResponse. A response is accepted only when its data reports success. The listener then
 * receives the stored decision itself, so it learns whether the order was approved or rejected.
 * Transport failures and rejected responses produce an EmptyResult, and the latter also show an
 * error dialog.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class OrderApproveDisapprovePresenter extends BaseTask {
    /**
     * Hash of the class name, used as the tag on every TaskResult this presenter sends, so
     * listeners can tell its results apart.
     */
    public static Integer requestTag = OrderApproveDisapprovePresenter.class.getName().hashCode();
    /**
     * Decision from the most recent approveOrder call, read back in handleResponse. A second call
     * made before the first response arrives replaces it.
     */
    private Boolean isApproved;

    public OrderApproveDisapprovePresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(BaseApproveResponse resp) {
        try {
            checkResponse(resp);
            BaseApproveResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // A data block whose success flag is false is treated like missing details, so the
            // listener gets an EmptyResult rather than the decision.
            if (!data.getSuccess()) {
                throw new MissingDataException(errorContext, "Details");
            }

            // callback
            if (listener != null) {
                // TRUE for an approval and FALSE for a rejection, the same value that was passed
                // to approveOrder.
                listener.onResult(new TaskResult(isApproved, requestTag));
            }
        } catch (Exception ex) {
            // Errors from checkResponse or from the two checks above end here: a dialog shows the
            // exception message and the listener gets an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    public void approveOrder(Long orderId, Boolean isApproved) {
        // Stored before the request is sent so the asynchronous response handler can report it.
        this.isApproved = isApproved;
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        approveDisapproveDTO.setId(orderId);
        approveDisapproveDTO.setIsApproved(isApproved);
        Call<BaseApproveResponse> apiCall =
                apiService.create(OrderService2.class).approveOrder(approveDisapproveDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                OrderApproveDisapprovePresenter.this.hideProgress();
                if (OrderApproveDisapprovePresenter.this.listener != null) {
                    OrderApproveDisapprovePresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> resp) {
                OrderApproveDisapprovePresenter.this.hideProgress();
                OrderApproveDisapprovePresenter.this.handleResponse(resp.body());
            }
        });
    }
}

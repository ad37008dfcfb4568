/*
 * Creates an expense claim on the server and reports the new claim's id to the ResultListener.
 * save posts the DTO through addExpenseClaim with progress shown and the call registered. The
 * callback passes the body to handleResponse, which requires a data block holding an id. Failures
 * and rejected replies reach the listener as an EmptyResult tagged with requestKey.
 */
package app.expense2;

import android.content.Context;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.ExpenseClaimApi;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class ExpenseClaimCreator extends BaseTask {

    /**
     * Result tag taken from the class name's hash, so listeners can tell creation results from
     * other tasks' results.
     */
    public static Integer requestKey = ExpenseClaimCreator.class.getName().hashCode();

    public ExpenseClaimCreator(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The claim is posted as given. Unlike the competitor saver, there is no null early return
     * here.
     */
    public void save(final ExpenseClaimDTO expenseClaim) {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = api.create(ExpenseClaimApi.class).addExpenseClaim(expenseClaim);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Treats a returned id as proof of creation. A missing data block throws "Data" and a missing
     * id throws "Details", so the listener gets a Long only for a stored claim.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            // validation
            checkResponse(response);
            // null check for the data
            BaseAddResponseData data = response.getData();
            if (data == null) {
                // data missing
                throw new MissingDataException(errorContext, "Data");
            }
            Long expenseClaimId = data.getId();
            if (expenseClaimId == null) {
                // details missing
                throw new MissingDataException(errorContext, "Details");
            }
            // all seems ok - callback
            if (listener != null) {
                listener.onResult(new ApiResponse(expenseClaimId, requestKey));
            }
        } catch (Exception e) {
            // Any Exception from the checks is shown in an error dialog, and then the listener
            // receives an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }
}

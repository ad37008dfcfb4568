/*
 * Fetches one expense claim by id from the pharma API and hands the ExpenseClaimDTO to the
 * ResultListener. load enqueues the request with progress shown. handleResponse runs
 * checkResponse, then requires both the data block and the claim inside it. Any failure reaches
 * the listener as an EmptyResult tagged with requestKey.
 */
package app.expense2;

import android.content.Context;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.response.ExpenseClaimDetailsResponse;
import com.dalveno.generic.response.ExpenseClaimDetailsResponseData;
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

public class ExpenseClaimDetailsLoader extends BaseTask {

    /**
     * Result tag derived from the class name's hash and attached to every ApiResponse from this
     * loader.
     */
    public static Integer requestKey = ExpenseClaimDetailsLoader.class.getName().hashCode();

    public ExpenseClaimDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The id goes to getExpenseClaim unchecked. There is no null early return like the one in the
     * competitor details loader.
     */
    public void load(Long expenseClaimId) {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        Call<ExpenseClaimDetailsResponse> call = api.create(ExpenseClaimApi.class).getExpenseClaim(expenseClaimId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExpenseClaimDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<ExpenseClaimDetailsResponse> response) {
                hideProgress();
                // The raw body is passed on. Any Exception it leads to, including one caused by a
                // null body, is caught inside handleResponse.
                handleResponse(response.body());
            }
        });
    }

    /**
     * Unwraps two levels, data and then expenseClaim. A missing level throws MissingDataException
     * naming it ("Data" or "Details"), and the listener receives the DTO only when both are
     * present.
     */
    private void handleResponse(ExpenseClaimDetailsResponse response) {
        try {
            // validation
            checkResponse(response);
            // null check for the data
            ExpenseClaimDetailsResponseData data = response.getData();
            if (data == null) {
                // data missing
                throw new MissingDataException(errorContext, "Data");
            }
            ExpenseClaimDTO expenseClaim = data.getExpenseClaim();
            if (expenseClaim == null) {
                // details missing
                throw new MissingDataException(errorContext, "Details");
            }
            // all seems ok - callback
            if (listener != null) {
                listener.onResult(new ApiResponse(expenseClaim, requestKey));
            }
        } catch (Exception e) {
            // The exception message is shown in an error dialog, and the listener is still called
            // with an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }
}

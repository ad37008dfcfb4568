/*
 * Sends an approve or disapprove decision for one expense claim and reports the decision back once
 * the server confirms it. approve stores the flag, builds an ApproveDisapproveDTO and obtains its
 * call from approveCall, which a subclass can override to hit another endpoint. The callback hides
 * progress and hands the body to handleResponse. handleResponse echoes the stored flag on success
 * and sends an EmptyResult otherwise.
 */
package app.expense2;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class ExpenseClaimApprover extends BaseTask {

    /**
     * Result tag from the class name's hash. Subclasses inherit this same value.
     */
    public static Integer requestKey = ExpenseClaimApprover.class.getName().hashCode();
    /**
     * Set anew by each approve call and read when the response is handled, so it holds the flag of
     * the most recent call.
     */
    private Boolean isApproved;

    public ExpenseClaimApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * One method covers both outcomes: true approves and false disapproves. Neither the id nor the
     * flag is checked for null here.
     */
    public void approve(Long expenseClaimId, Boolean isApproved) {
        this.isApproved = isApproved;
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(expenseClaimId);
        dto.setIsApproved(isApproved);
        // Going through approveCall lets a subclass send the same body to a different endpoint
        // while reusing the progress, callback and response handling below.
        Call<BaseApproveResponse> call = approveCall(api, dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /** The approval call; a claim of another kind posts the same body to its own endpoint. */
    protected Call<BaseApproveResponse> approveCall(Retrofit api, ApproveDisapproveDTO dto) {
        return api.create(ExpenseClaimApi.class).approveExpenseClaim(dto);
    }

    /**
     * Success needs a data block and a true success flag. A false flag is thrown as
     * MissingDataException "Details" and ends as the dialog and an EmptyResult. On success the
     * listener gets the flag that was sent, not a value read from the reply: approve(7, true)
     * yields true.
     */
    private void handleResponse(BaseApproveResponse response) {
        try {
            // validation
            checkResponse(response);
            // null check for the data
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                // data missing
                throw new MissingDataException(errorContext, "Data");
            }
            Boolean success = data.getSuccess();
            if (!success) {
                // approval not successful
                throw new MissingDataException(errorContext, "Details");
            }
            // all seems ok - callback
            if (listener != null) {
                listener.onResult(new ApiResponse(isApproved, requestKey));
            }
        } catch (Exception e) {
            // Shows the exception message in an error dialog and still notifies the listener with
            // an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }

}

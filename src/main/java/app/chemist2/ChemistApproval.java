/*
 * Sends one approve-or-disapprove request for a chemist and reports the outcome to a
 * ResultListener. approveChemist stores the requested flag in a field, builds the request body and
 * enqueues the call. The callback hides the progress indicator and passes the body to
 * handleApprovalResponse. Each path ends in a listener call tagged with requestCode. On success
 * the payload is the stored flag. On a network failure, or when any response check throws, the
 * payload is an EmptyResult.
 */
package app.chemist2;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.support.ApiClientFactory;

import api.ChemistService;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class ChemistApproval extends BaseTask {

    /**
     * Derived from the fully qualified class name, so a listener shared by several tasks can
     * compare it to tell which task produced a result.
     */
    public static Integer requestCode = ChemistApproval.class.getName().hashCode();

    /**
     * Holds the flag from the latest approveChemist call so the success path can echo it back; a
     * second call made before the first answers overwrites it.
     */
    private Boolean approved;

    public ChemistApproval(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApprovalResponse(BaseSuccessResponse r) {
        try {
            checkResponse(r);
            BaseSuccessResponseData data = r.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");

            Boolean success = data.getSuccess();
            // A false value, or a null that fails to unbox, sends control to the catch block, so
            // the user sees the error dialog and the listener gets EmptyResult instead of the
            // flag.
            if (!success) throw new MissingDataException(errorContext, "Details");

            // The payload is the flag stored when the request was sent, not a value read from the
            // response.
            if (listener != null) listener.onResult(new ApiResponse(approved, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    public void approveChemist(Long chemistId, Boolean isApproved) {
        approved = isApproved;
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        ApproveDisapproveDTO chemist = new ApproveDisapproveDTO();
        chemist.setId(chemistId);
        chemist.setIsApproved(isApproved);
        Call<BaseSuccessResponse> apiCall = apiService.create(ChemistService.class).approveChemist(chemist);
        showProgress();
        addCall(apiCall);
        // enqueue returns at once; the outcome arrives later through onFailure or onSuccess.
        apiCall.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                handleApprovalResponse(response.body());
            }
        });
    }
}

/*
 * Wraps a claim id and a decision in an ApproveDisapproveDTO, posts it to
 * MileageClaimApi.approveMileageClaim and reports under KEY. submit fills the DTO, shows progress,
 * registers and enqueues the call. handleResponse requires a body, a data block and a Success
 * value that StringUtils.isTrue accepts. Any failure shows an error dialog and sends EmptyResult.
 */
package request;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.MileageClaimApi;

import app.support.ApiClientFactory;
import app.util.StringUtils;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;

/**
 * Approves or rejects a mileage claim; the listener gets the decision sent. A refused decision
 * (Success false) is shown as an error and reported as EmptyResult.
 */
public class MileageClaimApprovalRequest extends BaseTask {
    public static final Integer KEY = MileageClaimApprovalRequest.class.getName().hashCode();

    public MileageClaimApprovalRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Neither argument is checked; id and approved go into the DTO as given, and approved is
     * echoed to the listener on success.
     */
    public void submit(Long id, Boolean approved) {
        ApproveDisapproveDTO approval = new ApproveDisapproveDTO();
        approval.setId(id);
        approval.setIsApproved(approved);
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // Unlike the tour plan approval, the decision travels inside the request here.
        Call<BaseApproveResponse> call = apiService.create(MileageClaimApi.class).approveMileageClaim(approval);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                DialogUtils.showDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), KEY));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                // A null body from an unsuccessful HTTP code is handled by handleResponse's catch,
                // not here.
                handleResponse(response.body(), approved);
            }
        });
    }

    private void handleResponse(BaseApproveResponse response, Boolean approved) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // The error text is a fixed resource string, not anything the server returned.
            if (!StringUtils.isTrue(data.getSuccess())) {
                throw new Exception(context.getString(R.string.common_internal_server_error));
            }
            // The listener gets the approved argument, not a value read from the response.
            if (listener != null) listener.onResult(new ApiResponse(approved, KEY));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), KEY));
        }
    }
}

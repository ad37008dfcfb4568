/*
 * Approves or disapproves one survey response, with an optional note, and reports the requested
 * flag back to a listener. approveSurveyRespondent saves the flag in approved, fills an
 * ApproveDisapproveDTO with the id, flag and note, and enqueues it through the createPharmaApi
 * client rather than the one the payment requests use. The callback hides progress and passes the
 * reply to handleApproveResponse. That handler demands a data block with a true success flag
 * before giving the listener the stored flag. A failed check or any exception shows an error
 * dialog and yields an EmptyResult, and a network failure yields an EmptyResult without a dialog.
 */
package app.survey2;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.SurveyRespondentService;

import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.support.ApiClientFactory;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;
import app.util.StringUtils;

public class SurveyRespondentApproveRequest extends BaseTask {

    public static Integer requestCode = SurveyRespondentApproveRequest.class.getName().hashCode();
    /**
     * Written by approveSurveyRespondent and read only when the reply is handled, so overlapping
     * calls on one instance both report the flag of the last call.
     */
    private Boolean approved;

    public SurveyRespondentApproveRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // A false success flag counts as an error under the "Details" label, so the listener
            // then receives an EmptyResult, not the flag.
            if (!data.getSuccess()) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                // Echoes the requested decision, for example false after a successful disapproval;
                // no approval flag is read from the reply itself.
                ApiResponse result = new ApiResponse(approved, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }

    public void approveSurveyRespondent(Long surveyRespondentId, Boolean isApproved, String approvalNote) {
        // Set before the request is enqueued so the value is already in place when the
        // asynchronous reply arrives.
        this.approved = isApproved;
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        ApproveDisapproveDTO approveDisapprove = new ApproveDisapproveDTO();
        approveDisapprove.setId(surveyRespondentId);
        approveDisapprove.setIsApproved(isApproved);
        approveDisapprove.setApprovalNote(StringUtils.trimToNull(approvalNote));

        Call<BaseApproveResponse> apiCall =
                api.create(SurveyRespondentService.class).approveSurveyRespondent(approveDisapprove);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Network failures reach the listener only as an EmptyResult, with no
                        // dialog shown.
                        hideProgress();
                        if (listener != null) {
                            ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseApproveResponse> callResponse) {
                        hideProgress();
                        BaseApproveResponse response = callResponse.body();
                        handleApproveResponse(response);
                    }
                });
    }
}

/*
 * Sends an approve or disapprove decision for one doctor id through DoctorService.approveDoctor.
 * When the server confirms success, it hands the same decision back to the listener.
 * submitApproval stores the flag in a field, wraps the id and flag in an ApproveDisapproveDTO and
 * enqueues the call; handleApprovalResponse reads that field once the response arrives. Failures
 * and rejections report EmptyResult under requestTag.
 */
package app.doctor;

import android.content.Context;

import api.DoctorService;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import app.support.ApiClientFactory;

import util.DialogUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DoctorApprovalTask extends BaseTask {
    public static Integer requestTag = DoctorApprovalTask.class.getName().hashCode();
    /**
     * Set by submitApproval and read in handleApprovalResponse; if calls overlap on one instance,
     * each response reports the flag of the latest call.
     */
    private Boolean approved;

    public DoctorApprovalTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApprovalResponse(BaseSuccessResponse response) {
        try {
            checkResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // A response whose success flag is false is treated like missing details: it goes to
            // the catch, shows a dialog and yields EmptyResult.
            if (!data.getSuccess()) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                // The result is the requested flag, not a value read from the response; after
                // submitApproval(5L, false) the listener gets Boolean false.
                listener.onResult(new ApiResponse(approved, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context,
                    R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }
        }
    }

    public void submitApproval(Long id, Boolean approved) {
        this.approved = approved;
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        approveDisapproveDTO.setId(id);
        approveDisapproveDTO.setIsApproved(approved);
        Call<BaseSuccessResponse> call = apiService.create(DoctorService.class).approveDoctor(approveDisapproveDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {

            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                handleApprovalResponse(response.body());
            }

        });
    }

}

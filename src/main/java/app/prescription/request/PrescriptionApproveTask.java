/*
 * Approves or un-approves one prescription through the pharma API and echoes the requested state
 * back to the listener. approve stores the flag, sends the ID and flag in an ApproveDisapproveDTO,
 * and enqueues the call with progress shown. The callback hides progress, then either reports an
 * EmptyResult or lets handleResponse check the server's success flag. On success, handleResponse
 * delivers the stored flag.
 */
package app.prescription.request;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.PrescriptionService;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import exception.MissingDataException;
import app.support.ApiClientFactory;
import util.DialogUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Calls the API to approve/ un-approve a prescription
 */
public class PrescriptionApproveTask extends BaseTask {

    /**
     * Class-level tag from the class name's hash, shared by all instances and set on every result
     * this task sends.
     */
    public static Integer requestId = PrescriptionApproveTask.class.getName().hashCode();

    /**
     * Written by approve and read later in the callback. A second approve on the same instance
     * before the first response arrives overwrites the value the first response will report.
     */
    private Boolean approved;

    public PrescriptionApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener gets the approved value the request was sent with, not a value read from the
     * response. A false success flag raises MissingDataException, and a null one fails when
     * unboxed; both reach the catch block, show an error dialog and deliver an EmptyResult.
     */
    private void handleResponse(BaseApproveResponse data) {
        try {
            checkResponse(data);
            BaseApproveResponseData responseData = data.getData();
            if (responseData == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            Boolean success = responseData.getSuccess();
            if (!success) {
                throw new MissingDataException(errorContext, "Details");
            } else {
                if (listener != null) {
                    ApiResponse result = new ApiResponse(approved, requestId);
                    listener.onResult(result);
                }
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                listener.onResult(result);
            }
        }
    }

    /**
     * Approves the prescription
     *
     * @param id       ID of prescription to approve
     * @param approved selection
     */
    public void approve(Long id, Boolean approved) {
        // Stored before the call is built so handleResponse, running later on the callback, can
        // report it.
        this.approved = approved;
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        // The flag is sent as given, so false asks the server to un-approve.
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> callPext = apiService.create(PrescriptionService.class).approvePrescription(dto);
        // Progress is shown before enqueue and both callback paths hide it before anything is
        // reported.
        showProgress();
        addCall(callPext);
        ApiCallback<BaseApproveResponse> callback = new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse data = response.body();
                handleResponse(data);
            }
        };
        callPext.enqueue(callback);
    }
}

/*
 * Fetches one prescription by ID from the pharma API and hands its PrescriptionDTO to the
 * listener. loadDetails builds the call, shows progress, registers it with the base task and
 * enqueues it. The callback hides progress, then either reports an EmptyResult on failure or
 * passes the body to handleResponse. handleResponse unwraps the DTO, or shows an error dialog and
 * reports an EmptyResult.
 */
package app.prescription.request;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.PrescriptionDetailsResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponseData;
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
 * Calls the API to load prescription details
 */
public class PrescriptionDetailsTask extends BaseTask {

    /**
     * Shared by all instances; derived from the class name's hash and attached to every result so
     * listeners can match it to this task.
     */
    public static Integer requestId = PrescriptionDetailsTask.class.getName().hashCode();

    public PrescriptionDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener receives the unwrapped PrescriptionDTO. A null data object or null prescription
     * throws MissingDataException, and any exception leads to the error dialog plus an EmptyResult
     * tagged with requestId.
     */
    private void handleResponse(PrescriptionDetailsResponse data) {
        try {
            checkResponse(data);
            PrescriptionDetailsResponseData responseData = data.getData();
            if (responseData == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            PrescriptionDTO dto = responseData.getPrescription();
            if (dto == null) {
                throw new MissingDataException(errorContext, "Details");
            } else {
                if (listener != null) {
                    ApiResponse result = new ApiResponse(dto, requestId);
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
     * Loads the details
     *
     * @param id ID
     */
    public void loadDetails(Long id) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // The ID goes to the service unchanged; this method does not check it for null.
        Call<PrescriptionDetailsResponse> callPext = apiService.create(PrescriptionService.class).getPrescriptionDetails(id);
        // Progress is shown before enqueue, and each callback path hides it first, so exactly one
        // hide follows each request.
        showProgress();
        addCall(callPext);
        ApiCallback<PrescriptionDetailsResponse> callback = new ApiCallback<PrescriptionDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<PrescriptionDetailsResponse> response) {
                hideProgress();
                PrescriptionDetailsResponse data = response.body();
                handleResponse(data);
            }
        };
        callPext.enqueue(callback);
    }

}

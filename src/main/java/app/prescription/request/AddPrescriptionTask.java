/*
 * Sends a new prescription to the pharma API and reports the created record's ID to the listener.
 * add builds the Retrofit call, shows progress, registers the call with the base task and enqueues
 * it. Its callback hides progress, then either reports an EmptyResult on failure or passes the
 * body to handleResponse. handleResponse checks the body and delivers the ID, or shows an error
 * dialog and delivers an EmptyResult.
 */
package app.prescription.request;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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
 * Calls the API to add a new prescription
 */
public class AddPrescriptionTask extends BaseTask {

    /**
     * Computed from the class name, so every instance shares one value. Listeners can tell this
     * task's results from other task types by it, but not one instance from another.
     */
    public static Integer requestId = AddPrescriptionTask.class.getName().hashCode();

    public AddPrescriptionTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A non-null listener gets exactly one result. That is the Long ID on success, or an
     * EmptyResult after any exception. Exceptions include the MissingDataException thrown when
     * data or its ID is null, and the failure a null body causes once getData is called.
     */
    private void handleResponse(BaseAddResponse data) {
        try {
            checkResponse(data);
            BaseAddResponseData responseData = data.getData();
            if (responseData == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            Long id = responseData.getId();
            if (id == null) {
                throw new MissingDataException(errorContext, "Details");
            } else {
                if (listener != null) {
                    ApiResponse result = new ApiResponse(id, requestId);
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
     * Adds the prescription
     *
     * @param dto dto
     */
    public void add(PrescriptionDTO dto) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> callPext = apiService.create(PrescriptionService.class).addPrescription(dto);
        // Progress is shown before enqueue, and both callback paths hide it first, so the
        // indicator is cleared however the request ends.
        showProgress();
        addCall(callPext);
        ApiCallback<BaseAddResponse> callback = new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    ApiResponse result = new ApiResponse(new EmptyResult(), requestId);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse data = response.body();
                handleResponse(data);
            }
        };
        callPext.enqueue(callback);
    }
}

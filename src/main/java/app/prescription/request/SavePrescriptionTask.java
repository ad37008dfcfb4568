/*
 * Sends edited prescription data to the pharma API and reports the saved record's ID to the
 * listener. save replaces a null DTO, builds and registers the call, shows progress and enqueues
 * it. The callback hides progress, then either reports an EmptyResult on failure or passes the
 * body to handleResponse. handleResponse delivers the ID, or shows an error dialog and delivers an
 * EmptyResult.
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
 * Calls the API to save (edit) prescription data
 */
public class SavePrescriptionTask extends BaseTask {

    /**
     * Class-wide tag from the class name's hash, shared by all instances and set on every result.
     */
    public static Integer requestId = SavePrescriptionTask.class.getName().hashCode();

    public SavePrescriptionTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A non-null listener gets one result per response: the Long ID when data and ID are present,
     * otherwise an EmptyResult after the error dialog. A null body also ends in the catch block
     * once getData is called on it.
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
     * Saves (edits) the prescription; a null dto is sent as an empty one
     *
     * @param dto dto
     */
    public void save(PrescriptionDTO dto) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // Because of this line, editPrescription never receives null; an empty PrescriptionDTO is
        // sent instead.
        if (dto == null) dto = new PrescriptionDTO();
        Call<BaseAddResponse> callPext = apiService.create(PrescriptionService.class).editPrescription(dto);
        // Progress is shown before enqueue, and each callback path hides it first, so it is
        // cleared however the request ends.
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

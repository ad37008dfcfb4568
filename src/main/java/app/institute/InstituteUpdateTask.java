/*
 * Builds a call through the pharma API client, shows progress, registers the call with BaseTask
 * and enqueues it. Both callback paths hide progress before reporting. A received response goes
 * through handleResponse, which checks the body and takes out the new id. Every outcome reaches
 * the listener under the same requestCode, carrying either the id or an EmptyResult.
 */
package app.institute;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.InstituteApi;
import app.support.ApiClientFactory;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * Sends a new location and image of an institute. The listener gets the institute id, or an
 * EmptyResult on any failure.
 */
public class InstituteUpdateTask extends BaseTask {
    /**
     * Taken from the class name's hashCode, so every instance reports the same code and listeners
     * can tell this task's results apart.
     */
    public static Integer requestCode = InstituteUpdateTask.class.getName().hashCode();

    public InstituteUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            // Anything thrown from here to the listener call falls into the catch below, including
            // a null data block or a null id.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new ApiResponse(id, requestCode));
            }
        } catch (Exception e) {
            // On failure the exception's message is shown in an error dialog, and EmptyResult is
            // still reported so the caller gets an answer either way.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    public void updateLocationAndImage(InstituteDTO institute) {
        Call<BaseAddResponse> call = ApiClientFactory.createPharmaApi(context)
                .create(InstituteApi.class).updateLocationAndImage(institute);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Unlike handleResponse, this path shows no dialog of its own before reporting
                // EmptyResult.
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

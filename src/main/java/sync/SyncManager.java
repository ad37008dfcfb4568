/*
 * Re-fetches one institute's details by id. sync skips a null id; otherwise it builds an
 * InstituteApi details call, shows progress, registers the call for cancel and enqueues it with an
 * ApiCallback. A 2xx body goes to handleResponse, which needs a success status, data and an
 * institute inside that data before delivering the InstituteDTO. A missing part shows an error
 * dialog and delivers an EmptyResult, while transport and HTTP failures deliver one without a
 * dialog.
 */
package sync;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.InstituteDetailsResponse;
import com.dalveno.generic.response.InstituteDetailsResponseData;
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
 * Loads one institute from the server again, so the screen can store its new state. The listener
 * gets the InstituteDTO, or an EmptyResult on any failure, tagged INSTITUTE_SYNC_TYPE.
 */
public class SyncManager extends BaseTask {
    /**
     * The class-name hash, shared by all instances; listeners match on it like the requestTag of
     * other tasks.
     */
    public static Integer INSTITUTE_SYNC_TYPE = SyncManager.class.getName().hashCode();

    public SyncManager(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(InstituteDetailsResponse response) {
        try {
            checkResponse(response);
            InstituteDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // The wrapper and the institute are checked separately, so the MissingDataException
            // names the absent level: "Data" for the wrapper, "Details" for the institute.
            InstituteDTO institute = data.getInstitute();
            if (institute == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new ApiResponse(institute, INSTITUTE_SYNC_TYPE));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), INSTITUTE_SYNC_TYPE));
            }
        }
    }

    /**
     * A null id sends nothing.
     */
    public void sync(Long instituteId) {
        // Nothing is delivered for a null id, so a caller waiting on the listener will not hear
        // back.
        if (instituteId == null) return;
        Call<InstituteDetailsResponse> call = ApiClientFactory.createPharmaApi(context)
                .create(InstituteApi.class).getDetails(instituteId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<InstituteDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), INSTITUTE_SYNC_TYPE));
            }

            @Override
            public void onSuccess(Response<InstituteDetailsResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

/*
 * Sends a chemist location update and reports the id returned by the server. updateLocation passes
 * the request to the service as given and enqueues the call. The callback hides progress and hands
 * the body to handleLocationUpdateResponse. That handler requires a data wrapper and an id, and
 * sends the id to the listener. Any failed check shows an error dialog and sends an EmptyResult,
 * while a network failure sends only the EmptyResult.
 */
package app.chemist2;

import android.content.Context;

import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class ChemistLocationUpdate extends BaseTask {

    /**
     * Class-name hash used to tag this task's ApiResponse objects.
     */
    public static Integer requestCode = ChemistLocationUpdate.class.getName().hashCode();

    public ChemistLocationUpdate(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleLocationUpdateResponse(BaseAddResponse r) {
        try {
            checkResponse(r);
            BaseAddResponseData data = r.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");

            // The response reuses the add-style shape, so success is signalled by an id in the
            // data.
            Long chemistId = data.getId();
            if (chemistId == null) throw new MissingDataException(errorContext, "Details");

            // The listener gets the returned id as a Long, tagged with this task's requestCode.
            if (listener != null) listener.onResult(new ApiResponse(chemistId, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    /**
     * Unlike the fetch and create tasks, this method runs no check on its argument before building
     * and sending the call.
     */
    public void updateLocation(ChemistLocationUpdateRequest request) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> apiCall = apiService.create(ChemistService.class).updateChemistLocation(request);
        showProgress();
        // Registered with the task before enqueue so the call is tracked by the time a callback
        // can fire.
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleLocationUpdateResponse(response.body());
            }
        });
    }
}

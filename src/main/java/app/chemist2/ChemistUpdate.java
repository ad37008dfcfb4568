/*
 * Sends an edited chemist record to the server and reports the id that comes back. updateChemist
 * skips a null DTO and otherwise enqueues the edit request. The callback hides progress and passes
 * the body to handleUpdateResponse. That handler requires data and an id, treating either gap as a
 * MissingDataException. On success the listener gets the id. On failure it gets an EmptyResult,
 * and failed response checks also show an error dialog.
 */
package app.chemist2;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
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

public class ChemistUpdate extends BaseTask {

    /**
     * Identifies this task's results to a shared listener; derived from the class name hash.
     */
    public static Integer requestCode = ChemistUpdate.class.getName().hashCode();

    public ChemistUpdate(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleUpdateResponse(BaseAddResponse r) {
        try {
            checkResponse(r);
            BaseAddResponseData data = r.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");

            // Success is judged only by a non-null id in the response data.
            Long chemistId = data.getId();
            if (chemistId == null) throw new MissingDataException(errorContext, "Details");

            // The id is delivered to the listener under this task's requestCode, the same request
            // code used on every path.
            if (listener != null) listener.onResult(new ApiResponse(chemistId, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    public void updateChemist(ChemistDTO chemist) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // A null DTO returns without any request, progress indicator or listener call.
        if (chemist == null) return;
        // The edit goes through the service's editChemist method, with the DTO as the request
        // body.
        Call<BaseAddResponse> apiCall = apiService.create(ChemistService.class).editChemist(chemist);
        showProgress();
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
                handleUpdateResponse(response.body());
            }
        });
    }
}

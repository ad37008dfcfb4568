/*
 * Loads one chemist's full record by id and hands the ChemistDTO to a ResultListener. fetchDetails
 * guards against a null id, then enqueues the request. The callback hides progress and passes the
 * body to handleDetailsResponse. That handler requires a data wrapper and a chemist inside it. If
 * either check fails, the user sees an error dialog and the listener receives an EmptyResult with
 * the same requestCode. A network failure produces only the EmptyResult.
 */
package app.chemist2;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistDetailsResponseData;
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

public class ChemistDetails extends BaseTask {

    /**
     * Class-name hash attached to each result so a listener can route it.
     */
    public static Integer requestCode = ChemistDetails.class.getName().hashCode();

    public ChemistDetails(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleDetailsResponse(ChemistDetailsResponse r) {
        try {
            checkResponse(r);
            ChemistDetailsResponseData data = r.getData();
            // A missing data wrapper and a missing chemist raise the same exception type and
            // differ only in the label passed, "Data" or "Details".
            if (data == null) throw new MissingDataException(errorContext, "Data");

            ChemistDTO chemist = data.getChemist();
            if (chemist == null) throw new MissingDataException(errorContext, "Details");

            // The unwrapped ChemistDTO is the payload, so the listener has to cast it back from
            // the ApiResponse.
            if (listener != null) listener.onResult(new ApiResponse(chemist, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    public void fetchDetails(Long chemistId) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // A null id ends the call here, with no progress shown and no listener notified.
        if (chemistId == null) return;
        Call<ChemistDetailsResponse> apiCall = apiService.create(ChemistService.class).getChemistDetails(chemistId);
        showProgress();
        // Registered before enqueue so the task already tracks the call when a callback can fire.
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ChemistDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<ChemistDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }
}

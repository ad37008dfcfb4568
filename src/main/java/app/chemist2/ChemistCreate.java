/*
 * Submits a new chemist to the server and reports the id that comes back. createChemist ignores a
 * null DTO and otherwise enqueues the add request. The callback hides progress and passes the body
 * to handleCreateResponse. That handler walks response, data and id, turning any gap into
 * MissingDataException. On success the listener receives the id as a Long. On any failure it
 * receives an EmptyResult, and response failures also show an error dialog.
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

public class ChemistCreate extends BaseTask {

    /**
     * Tag identifying this task's results to a listener, taken from the class name's hash.
     */
    public static Integer requestCode = ChemistCreate.class.getName().hashCode();

    public ChemistCreate(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleCreateResponse(BaseAddResponse r) {
        try {
            checkResponse(r);
            BaseAddResponseData data = r.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");

            // The id read from the response data; a null id counts as a failed create.
            Long chemistId = data.getId();
            if (chemistId == null) throw new MissingDataException(errorContext, "Details");

            // Only the id is forwarded; callers that need the full record have to fetch it
            // separately, for example with ChemistDetails.
            if (listener != null) listener.onResult(new ApiResponse(chemistId, requestCode));
        } catch (Exception e) {
            // e.getMessage() can be null for exceptions thrown without a message, such as a
            // NullPointerException from a null body.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    public void createChemist(ChemistDTO chemist) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // A null DTO returns silently with no request and no listener call.
        if (chemist == null) return;
        Call<BaseAddResponse> apiCall = apiService.create(ChemistService.class).addChemist(chemist);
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
                handleCreateResponse(response.body());
            }
        });
    }
}

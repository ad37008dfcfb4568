/*
 * Fetches a chemist's return balance and reports the balance DTO to a ResultListener.
 * fetchReturnBalance returns early on a null id; otherwise it enqueues the request. The callback
 * hides progress and passes the body to handleReturnBalanceResponse. That handler unwraps
 * response, data and DTO, throwing MissingDataException at the first missing level. The catch
 * block shows an error dialog and sends an EmptyResult. A network failure sends the EmptyResult
 * without a dialog.
 */
package app.chemist2;

import android.content.Context;

import com.dalveno.generic.dto.ChemistReturnBalanceDTO;
import com.dalveno.generic.response.ChemistReturnBalanceBalanceResponseData;
import com.dalveno.generic.response.ChemistReturnBalanceResponse;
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

public class ChemistReturnBalance extends BaseTask {

    /**
     * Tag computed from the class name and attached to every result this task sends.
     */
    public static Integer requestCode = ChemistReturnBalance.class.getName().hashCode();

    public ChemistReturnBalance(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleReturnBalanceResponse(ChemistReturnBalanceResponse r) {
        try {
            checkResponse(r);
            // The data type name is used as it stands; it wraps the return balance DTO read on the
            // next step.
            ChemistReturnBalanceBalanceResponseData data = r.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");

            ChemistReturnBalanceDTO balance = data.getDto();
            // A missing DTO is reported with the label "Details", a missing wrapper with "Data".
            if (balance == null) throw new MissingDataException(errorContext, "Details");

            // Only the inner DTO reaches the listener, tagged with this task's requestCode.
            if (listener != null) listener.onResult(new ApiResponse(balance, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    public void fetchReturnBalance(Long chemistId) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // A null id returns before progress is shown, so the listener is never called for it.
        if (chemistId == null) return;
        Call<ChemistReturnBalanceResponse> apiCall = apiService.create(ChemistService.class).getChemistReturnBalance(chemistId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ChemistReturnBalanceResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden before the listener runs, on the failure path as on the
                // success path.
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<ChemistReturnBalanceResponse> response) {
                hideProgress();
                handleReturnBalanceResponse(response.body());
            }
        });
    }
}

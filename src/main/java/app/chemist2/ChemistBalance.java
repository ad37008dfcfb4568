/*
 * Fetches a chemist's balance details and reports them to a ResultListener. fetchBalance enqueues
 * the request, and the callback hides progress before handing the body to handleBalanceResponse.
 * That handler unwraps the body, then the data, then the DTO. It rejects a missing level by
 * throwing MissingDataException, which its own catch block turns into an error dialog and an
 * EmptyResult. A network failure skips the dialog and sends only the EmptyResult.
 */
package app.chemist2;

import android.content.Context;

import com.dalveno.generic.dto.ChemistBalanceDetailsDto;
import com.dalveno.generic.response.ChemistBalanceResponse;
import com.dalveno.generic.response.ChemistBalanceResponseData;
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

public class ChemistBalance extends BaseTask {

    /**
     * Class-name hash used to tag every ApiResponse this task sends, letting a shared listener
     * tell this task's results apart.
     */
    public static Integer requestCode = ChemistBalance.class.getName().hashCode();

    public ChemistBalance(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleBalanceResponse(ChemistBalanceResponse r) {
        try {
            checkResponse(r);
            ChemistBalanceResponseData data = r.getData();
            // The strings "Data" and "Details" name which level of the response was absent, so the
            // dialog shows where unwrapping stopped.
            if (data == null) throw new MissingDataException(errorContext, "Data");

            ChemistBalanceDetailsDto balance = data.getDto();
            if (balance == null) throw new MissingDataException(errorContext, "Details");

            // Only the inner DTO reaches the listener; the outer response and data wrappers are
            // dropped.
            if (listener != null) listener.onResult(new ApiResponse(balance, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    public void fetchBalance(Long chemistId) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // A null id returns before any progress indicator, request or listener call, so the caller
        // gets no result at all; the Retrofit instance built above is discarded.
        if (chemistId == null) return;
        Call<ChemistBalanceResponse> apiCall = apiService.create(ChemistService.class).getChemistBalance(chemistId);
        showProgress();
        // The call is registered with the task before it is enqueued, so it is already tracked by
        // the time a callback can fire.
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ChemistBalanceResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<ChemistBalanceResponse> response) {
                hideProgress();
                handleBalanceResponse(response.body());
            }
        });
    }
}

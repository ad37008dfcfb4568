/*
 * Fetches a chemist's booked amount through the client from createDmsApi rather than the pharma
 * client the other tasks use. It forwards the whole response object to a ResultListener. Unlike
 * its neighbours, this task runs no checkResponse and shows no error dialog. Every failure reaches
 * the caller only as an EmptyResult tagged with requestCode.
 */
package app.chemist2;

import android.content.Context;

import com.dalveno.generic.response.ChemistBookedAmountResponse;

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

public class ChemistBookedAmount extends BaseTask {

    /**
     * Tag attached to each ApiResponse from this task, computed from the class name.
     */
    public static Integer requestCode = ChemistBookedAmount.class.getName().hashCode();

    public ChemistBookedAmount(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleBookedAmountResponse(ChemistBookedAmountResponse r) {
        try {
            // A null body is the only case rejected; any other body is passed through as is.
            if (r == null) throw new MissingDataException(errorContext, "Data");

            // The listener receives the entire response object, not an unwrapped data field.
            if (listener != null) listener.onResult(new ApiResponse(r, requestCode));
        } catch (Exception e) {
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    public void fetchBookedAmount(Long chemistId) {
        // A null id returns before anything is started, so the listener is never called.
        if (chemistId == null) return;
        Call<ChemistBookedAmountResponse> apiCall = ApiClientFactory.createDmsApi(context).create(ChemistService.class).getChemistBookedAmount(chemistId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ChemistBookedAmountResponse>(context) {
            @Override
            public void onFailure(Call<ChemistBookedAmountResponse> call, Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<ChemistBookedAmountResponse> response) {
                hideProgress();
                handleBookedAmountResponse(response.body());
            }
        });
    }
}

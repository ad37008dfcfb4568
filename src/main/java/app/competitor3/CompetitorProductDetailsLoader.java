/*
 * Fetches one competitor product's details by id over the pharma Retrofit API and hands the
 * product DTO to the ResultListener. load builds the call, shows progress, registers the call with
 * addCall and enqueues it. The callback hides progress and passes the body to handleResponse.
 * handleResponse checks the body step by step and reports either the DTO or an EmptyResult, both
 * tagged with requestKey.
 */
package app.competitor3;

import android.content.Context;

import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.response.CompetitorProductDetailsResponse;
import com.dalveno.generic.response.CompetitorProductDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.CompetitorProductService;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class CompetitorProductDetailsLoader extends BaseTask {

    /**
     * Tag put on every ApiResponse this task sends. It comes from the hash of the class name, so a
     * listener shared by several tasks can tell which one answered.
     */
    public static Integer requestKey = CompetitorProductDetailsLoader.class.getName().hashCode();

    public CompetitorProductDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null id returns at once: no request is made, no progress is shown and the listener is
     * never called, so a caller waiting for a result gets nothing.
     */
    public void load(Long id) {
        if (id == null) {
            return;
        }
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        Call<CompetitorProductDetailsResponse> call = api.create(CompetitorProductService.class).getCompetitorProductDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CompetitorProductDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Progress is hidden first on both paths, so the indicator is gone before the
                // listener runs.
                hideProgress();
                if (listener != null) {
                    // A failed call reaches the listener as an EmptyResult, not an error object,
                    // so listeners must check the result's type and not only requestKey.
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<CompetitorProductDetailsResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Checks the body in stages: checkResponse, then the data block, then its dto. A missing piece
     * throws MissingDataException naming what was absent ("Data" or "Details"). Any Exception,
     * including one caused by a null body, lands in the catch.
     */
    private void handleResponse(CompetitorProductDetailsResponse response) {
        try {
            // validation
            checkResponse(response);
            // null check for the data
            CompetitorProductDetailsResponseData data = response.getData();
            if (data == null) {
                // data missing
                throw new MissingDataException(errorContext, "Data");
            }
            CompetitorProductDTO competitorProduct = data.getDto();
            if (competitorProduct == null) {
                // details missing
                throw new MissingDataException(errorContext, "Details");
            }
            // all seems ok - callback
            if (listener != null) {
                listener.onResult(new ApiResponse(competitorProduct, requestKey));
            }
        } catch (Exception e) {
            // The exception message is shown in an error dialog, and the listener still gets an
            // EmptyResult under the same requestKey.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }
}

/*
 * Loads one market by id from the pharma API and hands its MarketDTO to the listener. loadMarket
 * shows progress, registers and enqueues the call. The callback hides progress and either sends an
 * EmptyResult on transport failure or passes the body to handleDetailsResponse. That method
 * requires a checked response, a data block and a market; otherwise it shows the exception's
 * message in an error dialog and sends an EmptyResult instead.
 */
package app.market;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.MarketDetailsResponse;
import com.dalveno.generic.response.MarketDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.FeatureFlags;
import app.support.ApiClientFactory;
import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;

import util.DialogUtils;

public class MarketDetailsTask extends BaseTask {
    public static Integer logTag = MarketDetailsTask.class.getName().hashCode();

    public MarketDetailsTask(Context mContext, ResultListener listener) {
        super(mContext, listener);
    }

    /**
     * The id goes straight into getDetails; a null id is not checked here.
     */
    public void loadMarket(Long id){
        Call<MarketDetailsResponse> apiCall = ApiClientFactory
                .createPharmaApi(context)
                .create(FeatureFlags.class)
                .getDetails(id);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<MarketDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable th) {
                // No dialog is shown on this path, so within this class the listener's EmptyResult
                // is the only sign of the failure.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), logTag));
                }
            }

            @Override
            public void onSuccess(retrofit2.Response<MarketDetailsResponse> resp) {
                hideProgress();
                handleDetailsResponse(resp.body());
            }
        });
    }

    private void handleDetailsResponse(MarketDetailsResponse resp) {
        try {
            checkResponse(resp);
            MarketDetailsResponseData responseData = resp.getData();
            if(responseData == null) throw new MissingDataException(errorContext,"Data");
            // A data block with no market is reported as missing Details rather than passed on as
            // null.
            MarketDTO marketDTO = responseData.getMarket();
            if(marketDTO == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new ApiResponse(marketDTO, logTag));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), logTag));
            }
        }
    }
}

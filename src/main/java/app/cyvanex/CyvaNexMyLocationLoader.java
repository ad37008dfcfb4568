/*
 * Fetches the user's location record from the CyvaNex service and hands it to the listener. load
 * builds the Retrofit client, shows progress, registers the call through addCall and enqueues it;
 * each callback hides progress before doing anything else. A successful response is checked and
 * unpacked by handleMyLocationResponse, and any exception there shows an error dialog with its
 * message. The listener, when set, gets an ApiResponse tagged with requestId that carries either
 * the location DTO or an EmptyResult.
 */
package app.cyvanex;

import android.content.Context;

import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
import com.dalveno.generic.response.CyvaNexGetMyLocationResponse;
import com.dalveno.generic.response.CyvaNexGetMyLocationResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.CyvaNexService;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * Loads my location dto
 */
public class CyvaNexMyLocationLoader extends BaseTask {

    /**
     * A hash of the class name, fixed for this class, that tags every ApiResponse this loader
     * emits so a listener can tell its results apart.
     */
    public static Integer requestId = CyvaNexMyLocationLoader.class.getName().hashCode();

    public CyvaNexMyLocationLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data block raises MissingDataException labelled "Data". The location itself is not
     * checked, so a null location is passed on as the result.
     */
    private void handleMyLocationResponse(CyvaNexGetMyLocationResponse response) {
        try {
            checkResponse(response);
            CyvaNexGetMyLocationResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            UserDistanceWiseCyvaNexDto myLocation = data.getMyLocation();
            if (listener != null) {
                listener.onResult(new ApiResponse(myLocation, requestId));
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<CyvaNexGetMyLocationResponse> call = apiService.create(CyvaNexService.class).getMyLocation();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CyvaNexGetMyLocationResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure reports an EmptyResult without showing a dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }

            }

            @Override
            public void onSuccess(retrofit2.Response<CyvaNexGetMyLocationResponse> response) {
                hideProgress();
                CyvaNexGetMyLocationResponse body = response.body();
                handleMyLocationResponse(body);
            }
        });
    }
}

/*
 * Sends one TA/DA claim through PelreRaApi.claimByZaltaRo and reports the outcome to the listener
 * under requestKey. claim shows progress, registers the call with BaseTask and enqueues it, and
 * both callback paths hide progress first. A transport failure sends only an EmptyResult. A reply
 * that fails checkResponse, or that lacks data or an id, shows its message in an error dialog
 * before the EmptyResult is sent.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.PelreRaApi;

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

/**
 * Claims TA/DA for a tour plan day. On success the listener gets the new claim's id; otherwise the
 * error dialog is shown and an EmptyResult sent.
 */
public class PelreRaClaimer extends BaseTask {

    /**
     * Taken from the hash of the class name, so it is the same for every instance and lets
     * listeners recognise this task's replies by tag.
     */
    public static Integer requestKey = PelreRaClaimer.class.getName().hashCode();

    public PelreRaClaimer(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void claim(ClaimTaDaByZaltaRoDTO claim) {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = api.create(PelreRaApi.class).claimByZaltaRo(claim);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            // A missing id counts as a failure, so the listener receives either a non-null id or
            // an EmptyResult.
            if (data == null || data.getId() == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            if (listener != null) {
                listener.onResult(new ApiResponse(data.getId(), requestKey));
            }
        } catch (Exception e) {
            // checkResponse failures and the MissingDataException both end here, as would an
            // exception thrown by the listener's onResult above. In every case the message is
            // shown and an EmptyResult follows.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }
}

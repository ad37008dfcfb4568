/*
 * Posts a MileageClaimDTO to MileageClaimApi.addMileageClaim and reports the outcome under KEY.
 * submit builds the service, shows progress, registers and enqueues the call. onSuccess hands the
 * body to handleResponse, which requires a data block carrying an id. Transport failures and bad
 * bodies both show an error dialog and send EmptyResult, so the listener hears back on both
 * callback paths.
 */
package request;

import android.content.Context;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.MileageClaimApi;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;

/**
 * Sends a new mileage claim; the listener gets the id it was stored under.
 */
public class MileageClaimAddRequest extends BaseTask {
    /**
     * Hash of this class's qualified name, used to tag every result this task sends.
     */
    public static final Integer KEY = MileageClaimAddRequest.class.getName().hashCode();

    public MileageClaimAddRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void submit(MileageClaimDTO mileageClaim) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = apiService.create(MileageClaimApi.class).addMileageClaim(mileageClaim);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                DialogUtils.showDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), KEY));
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
            // A missing data block and a missing id fail alike, so a non-empty result always
            // carries a non-null id.
            if (data == null || data.getId() == null) throw new MissingDataException(errorContext, "Data");
            // The listener receives only the stored id; the rest of the response is dropped.
            if (listener != null) listener.onResult(new ApiResponse(data.getId(), KEY));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), KEY));
        }
    }
}

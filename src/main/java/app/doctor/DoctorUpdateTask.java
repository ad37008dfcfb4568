/*
 * Sends a DoctorDTO through DoctorService.addDoctor and reports the id the server returns.
 * updateDoctor passes the argument on unchanged, shows progress, then registers and enqueues the
 * call. The success callback forwards the body to handleUpdateResponse, which requires data and an
 * id before it reports the Long id under requestTag. Every error path reports EmptyResult instead.
 */
package app.doctor;

import android.content.Context;

import api.DoctorService;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import app.support.ApiClientFactory;

import util.DialogUtils;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DoctorUpdateTask extends BaseTask {
    public static Integer requestTag = DoctorUpdateTask.class.getName().hashCode();

    public DoctorUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * checkResponse runs first; a body it accepts must still have data ("Data") and an id
     * ("Details"). Any exception in these steps is shown in an error dialog and answered with
     * EmptyResult.
     */
    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            if (listener != null) {
                listener.onResult(new ApiResponse(id, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context,
                    R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }
        }
    }

    public void updateDoctor(DoctorDTO doctorDTO) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = apiService.create(DoctorService.class).addDoctor(doctorDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable throwable) {
                // Both callbacks hide progress first, so the indicator clears whatever the
                // outcome.
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleUpdateResponse(response.body());
            }

        });
    }

}

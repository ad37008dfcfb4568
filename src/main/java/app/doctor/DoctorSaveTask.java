/*
 * Sends a DoctorDTO through DoctorService.editDoctor and reports the id in the response.
 * saveDoctor replaces a null argument with a new DoctorDTO, then shows progress, registers the
 * call and enqueues it. handleSaveResponse checks the body and sends the listener either the Long
 * id or, after an error dialog, an EmptyResult, tagged with requestTag.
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

public class DoctorSaveTask extends BaseTask {
    public static Integer requestTag = DoctorSaveTask.class.getName().hashCode();

    public DoctorSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Both the data wrapper and its id must be present; if either is missing, a
     * MissingDataException is thrown, and the catch turns it into a dialog and an EmptyResult.
     */
    private void handleSaveResponse(BaseAddResponse response) {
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

    public void saveDoctor(DoctorDTO doctorDTO) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // A null argument becomes an empty DoctorDTO, so the request always carries an object
        // rather than null.
        doctorDTO = doctorDTO == null ? new DoctorDTO() : doctorDTO;

        Call<BaseAddResponse> call = apiService.create(DoctorService.class).editDoctor(doctorDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                // This callback shows no dialog; it only hides progress before EmptyResult goes
                // out.
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleSaveResponse(response.body());
            }

        });
    }

}

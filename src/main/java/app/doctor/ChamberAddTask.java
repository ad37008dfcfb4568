/*
 * Sends a new chamber to the server through DoctorService.addDoctorChamber and reports the id of
 * the created record to a ResultListener. addChamber builds the call, shows progress, registers
 * the call with BaseTask and enqueues it. The callback hides progress and hands the body to
 * handleAddResponse, which checks it. Every result the listener gets carries requestTag: a Long id
 * on success, an EmptyResult otherwise.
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

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChamberAddTask extends BaseTask {
    /**
     * Built from the class name, so each task class has its own tag and a listener shared by
     * several tasks can tell their results apart.
     */
    public static Integer requestTag = ChamberAddTask.class.getName().hashCode();

    public ChamberAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception lands in the catch, whether from checkResponse or from the two missing-data
     * checks; the catch shows its message in an error dialog and then reports EmptyResult.
     */
    private void handleAddResponse(BaseAddResponse response) {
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

    public void addChamber(ChamberDTO chamberDTO) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = apiService.create(DoctorService.class).addDoctorChamber(chamberDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable throwable) {
                // Unlike handleAddResponse, this callback shows no dialog itself; it only hides
                // progress and reports EmptyResult.
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }

        });
    }


}

/*
 * Submits a DoctorDTO through DoctorService.createSurveyDoctor and reports the id the server
 * assigns. addDoctor creates the call, shows progress, registers the call with BaseTask and
 * enqueues it. The success callback passes the body to handleAddResponse, which checks it and
 * sends either the Long id or an EmptyResult to the listener under requestTag. handleAddResponse
 * and the failure callback both show an error dialog before they report EmptyResult.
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

public class DoctorAddTask extends BaseTask {
    /**
     * Class-name hash attached to every ApiResponse this task produces.
     */
    public static Integer requestTag = DoctorAddTask.class.getName().hashCode();

    public DoctorAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data object and a missing id both raise MissingDataException, labelled "Data" and
     * "Details". The catch turns these, and anything checkResponse throws, into an error dialog
     * plus EmptyResult.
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

    public void addDoctor(DoctorDTO doctorDTO) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = apiService.create(DoctorService.class).createSurveyDoctor(doctorDTO);
        // Progress goes up before the call is registered and enqueued, and each callback starts
        // with hideProgress, so the indicator comes down on either outcome.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            // A transport failure or a rejection shows its message, then reports EmptyResult.
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                DialogUtils.showDialog(context, R.string.dialog_title_error, throwable.getMessage());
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

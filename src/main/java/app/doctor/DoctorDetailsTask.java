/*
 * Fetches one doctor's details by id through DoctorService.getDoctorDetails and passes the
 * DoctorDTO to a ResultListener. loadDetails shows progress, then registers and enqueues the call.
 * The success callback hands the body to handleDetailsResponse, which requires both the data
 * wrapper and its doctor before it reports. Every failure, whether in transport or in these
 * checks, ends in an EmptyResult tagged with requestTag.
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
import com.dalveno.generic.response.DoctorDetailsResponse;
import com.dalveno.generic.response.DoctorDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DoctorDetailsTask extends BaseTask {
    public static Integer requestTag = DoctorDetailsTask.class.getName().hashCode();

    public DoctorDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Checks run from the outside in: checkResponse, then the data wrapper ("Data"), then the
     * doctor ("Details"). The first one that fails skips the rest, and its message is shown in an
     * error dialog.
     */
    private void handleDetailsResponse(DoctorDetailsResponse response) {
        try {
            checkResponse(response);
            DoctorDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            DoctorDTO details = data.getDoctor();
            if (details == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            if (listener != null) {
                listener.onResult(new ApiResponse(details, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context,
                    R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }
        }
    }

    public void loadDetails(Long id) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<DoctorDetailsResponse> call = apiService.create(DoctorService.class).getDoctorDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorDetailsResponse>(context) {

            @Override
            public void onFailure(Throwable throwable) {
                // Only progress is cleared here before the EmptyResult goes out; this callback
                // shows no dialog.
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<DoctorDetailsResponse> response) {
                hideProgress();
                // body() may be null; handleDetailsResponse still ends in its catch then, at the
                // latest when getData is called on null.
                handleDetailsResponse(response.body());
            }

        });
    }


}

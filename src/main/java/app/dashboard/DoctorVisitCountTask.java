/*
 * Fetches the doctor visit count for the dashboard from the standard endpoint and delivers it to a
 * ResultListener. load() creates the service, shows progress, registers the call with the base
 * task and enqueues it. On failure the callback hides progress and reports EmptyResult; on success
 * it hides progress and passes the body to handleResponse. That method checks the response and its
 * data, then sends the DcrCountDTO tagged with requestId, turning any thrown exception into
 * EmptyResult.
 */
package app.dashboard;

import android.content.Context;

import com.dalveno.generic.dto.DcrCountDTO;
import com.dalveno.generic.response.MobileDashboardDoctorVisitCountResponse;
import com.dalveno.generic.response.MobileDashboardDoctorVisitCountResponseData;

import api.DashboardService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class DoctorVisitCountTask extends BaseTask {
    /**
     * Derived from the class name's hash, so it is the same value on every run and lets a shared
     * listener recognise results coming from this task.
     */
    public static Integer requestId = DoctorVisitCountTask.class.getName().hashCode();

    public DoctorVisitCountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The stack trace is only logged; the user sees no dialog. A null response or data becomes
     * EmptyResult through MissingDataException, but a null DTO is passed on unchanged.
     */
    private void handleResponse(MobileDashboardDoctorVisitCountResponse response) {
        try {
            checkResponse(response);
            // data
            if (response == null) throw new MissingDataException(this.errorContext, "Data");
            MobileDashboardDoctorVisitCountResponseData data = response.getData();
            // details
            if (data == null) throw new MissingDataException(this.errorContext, "Details");
            DcrCountDTO dcrCountDTO = data.getDcrCountDTO();
            // result
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(dcrCountDTO, requestId));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void load() {
        // call api
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        Call<MobileDashboardDoctorVisitCountResponse> call = api.create(DashboardService.class).fetchDoctorVisitCount();

        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<MobileDashboardDoctorVisitCountResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }
            }
            @Override
            public void onSuccess(Response<MobileDashboardDoctorVisitCountResponse> response) {
                hideProgress();
                // body() is null when Retrofit gets an unsuccessful HTTP status, so the null case
                // is handled inside handleResponse.
                handleResponse(response.body());
            }
        });
    }
}

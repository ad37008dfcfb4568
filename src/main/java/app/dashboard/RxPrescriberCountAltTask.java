/*
 * Fetches the dashboard prescription and prescriber counts from the alternate endpoint and
 * delivers them to a ResultListener. load() builds the Retrofit service, shows progress, registers
 * the call with the base task and enqueues it. The callback hides progress, then reports
 * EmptyResult on failure or passes the body to handleResponse. That method unwraps the data and
 * sends the count DTO under requestId; any exception, including one caused by a null body, becomes
 * EmptyResult.
 */
package app.dashboard;

import android.content.Context;

import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;
import com.dalveno.generic.response.MobileDashboardRxAndPrescriberCountResponse;
import com.dalveno.generic.response.MobileDashboardRxAndPrescriberCountResponseData;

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

public class RxPrescriberCountAltTask extends BaseTask {
    /**
     * Hash of the fully qualified class name; it tags each result this task sends so a shared
     * listener can tell where it came from.
     */
    public static Integer requestId = RxPrescriberCountAltTask.class.getName().hashCode();

    public RxPrescriberCountAltTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * There is no explicit null check on the response here: a null body makes getData (or
     * checkResponse) throw, and the catch turns that into EmptyResult. Errors are only logged. The
     * count DTO is not null-checked and is delivered as-is.
     */
    private void handleResponse(MobileDashboardRxAndPrescriberCountResponse response) {
        try {
            checkResponse(response);
            // data
            MobileDashboardRxAndPrescriberCountResponseData data = response.getData();
            // details
            if (data == null) throw new MissingDataException(this.errorContext, "Details");
            MobileDashboardRxAndPrescriberCountDTO countDTO = data.getCount();
            // result
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(countDTO, requestId));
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
        Call<MobileDashboardRxAndPrescriberCountResponse> call = api.create(DashboardService.class).fetchRxAndPrescriberCountAlt();

        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<MobileDashboardRxAndPrescriberCountResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }
            }
            @Override
            public void onSuccess(Response<MobileDashboardRxAndPrescriberCountResponse> response) {
                hideProgress();
                // body() is null for unsuccessful HTTP statuses; handleResponse relies on its
                // catch block to handle that.
                handleResponse(response.body());
            }
        });
    }
}

/*
 * Loads a single doctor visit by id from the pharma API and delivers its DoctorVisitDTO to a
 * ResultListener. loadDetails() enqueues the lookup with progress shown, and the success callback
 * passes the body to handleResponse. That method requires the response data and the visit inside
 * it to be present. A failure of any kind ends with an EmptyResult under this class's request id.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.response.DoctorVisitDetailsResponse;
import com.dalveno.generic.response.DoctorVisitDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.DoctorVisitApi;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class DoctorVisitDetailsPresenter extends BaseTask {

    public static Integer requestId = DoctorVisitDetailsPresenter.class.getName().hashCode();

    public DoctorVisitDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data block is reported as "Data" and a missing visit as "Details". Both messages,
     * like any other Exception, go to an error dialog before the EmptyResult is sent.
     */
    private void handleResponse(DoctorVisitDetailsResponse response) {
        try {
            checkResponse(response);
            DoctorVisitDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            DoctorVisitDTO event = data.getDoctorVisit();
            if (event == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(event, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * The id is passed to the API unchecked. Nothing is stored on the instance, so repeated calls
     * share only the listener and base-task state.
     */
    public void loadDetails(Long id) {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        Call<DoctorVisitDetailsResponse> call = api.create(DoctorVisitApi.class).getDoctorVisit(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorVisitDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<DoctorVisitDetailsResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

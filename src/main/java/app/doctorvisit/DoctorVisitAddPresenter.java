/*
 * Submits a new doctor visit to the pharma API and reports the id of the created record to a
 * ResultListener. save() posts the DTO with progress shown around the asynchronous call. On a
 * reply, handleResponse checks the response, then its data, then the id. Any missing piece or
 * other Exception shows an error dialog and reports an EmptyResult instead, and a transport
 * failure in onFailure also reports an EmptyResult, though it shows no dialog here.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class DoctorVisitAddPresenter extends BaseTask {

    public static Integer requestId = DoctorVisitAddPresenter.class.getName().hashCode();

    public DoctorVisitAddPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener receives the Long id itself, not the DTO. A null id is reported as missing
     * "Details" and a null data block as missing "Data".
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(id, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * The DTO is sent as given with no null check, and the presenter stores no reference to it, so
     * separate saves share only the listener and base-task state.
     */
    public void save(DoctorVisitDTO doctorVisit) {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = api.create(DoctorVisitApi.class).addDoctorVisit(doctorVisit);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

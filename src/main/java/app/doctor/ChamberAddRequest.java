/*
 * Sends a chamber to the doctor service and reports the outcome to a ResultListener. submitChamber
 * builds the Retrofit service, shows progress, hands the call to the base task and enqueues it.
 * The callback hides progress and passes the body to handleAddResponse. A valid response delivers
 * the returned id, and the failure paths deliver an EmptyResult; both are tagged with requestId.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.DoctorService;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import app.support.ApiClientFactory;
import util.DialogUtils;

public class ChamberAddRequest  extends BaseTask {

    /**
     * Derived from the class name so a listener shared by several tasks can tell which task
     * produced a TaskResult; every result from this class carries it.
     */
    public static Integer requestId = ChamberAddRequest.class.getName().hashCode();

    public ChamberAddRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Handles the response from the API, processes data and notifies listener
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            // Any exception thrown in this block, whether from checkResponse or the null checks
            // below, lands in the catch, so the listener receives either the id or an EmptyResult.
            checkResponse(response);
            // Extract data container
            BaseAddResponseData dto = response.getData();
            // Check first data is missing
            if (dto == null) throw new MissingDataException(errorContext, "Data");
            Long id = dto.getId();
            if (id == null) throw new MissingDataException(errorContext, "Details");

            // The success payload is the id from the response data as a Long, for example
            // TaskResult(42L, requestId).
            if (listener != null)
                listener.onResult(new TaskResult(id, requestId));

        } catch (Exception ex) {
            // The exception message is shown under the generic error title before the listener is
            // told.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void submitChamber(ChamberDTO chamber) {
        // Create the API interface
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        DoctorService service = api.create(DoctorService.class);
        Call<BaseAddResponse> call = service.updateDoctorChamber(chamber);
        // Progress is shown before enqueueing, and both callbacks hide it first, so it is
        // dismissed whichever way the call ends.
        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable th) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();

                BaseAddResponse body = response.body();
                handleAddResponse(body);
            }
        });
    }
}

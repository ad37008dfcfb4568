/*
 * Updates a doctor's designation through the doctor service. Callers set both ids with the setters
 * and then call load. If either id is null, load returns before any request, progress or listener
 * call. Otherwise the request DTO is enqueued with progress shown, and handleAddResponse turns the
 * body into the returned id or an EmptyResult; each result is tagged with requestId.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.UpdateDoctorDesignationRequestDto;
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

public class DoctorDesignationUpdate  extends BaseTask {

    /**
     * Built from the class name so a shared listener can match results to this task type.
     */
    public static Integer requestId = DoctorDesignationUpdate.class.getName().hashCode();
    private Long doctorId;
    private Long designationId;
    public DoctorDesignationUpdate(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void load() {
        // In this case the return is silent, so the listener receives nothing at all for this
        // load.
        if (doctorId == null || designationId == null) return;
        // Create the API interface
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        DoctorService service = api.create(DoctorService.class);
        // Prepare request data
        UpdateDoctorDesignationRequestDto requestDto = new UpdateDoctorDesignationRequestDto();
        requestDto.setDoctorId(doctorId);
        requestDto.setDesignationId(designationId);

        // The DTO carries only the two ids, copied from the fields at the time load runs.
        Call<BaseAddResponse> call = service.updateDoctorDesignation(requestDto);
        // Progress stays visible until one of the callbacks below hides it.
        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable th) {
                // A failed call shows no dialog here and only delivers an EmptyResult.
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

    /**
     * Handles the response from the API, processes data and notifies listener
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            // Any exception in this block, from checkResponse or the two null checks, goes to the
            // catch, which shows the error dialog and sends an EmptyResult instead of the id.
            checkResponse(response);
            // Extract data container
            BaseAddResponseData dto = response.getData();
            // Check first data is missing
            if (dto == null) throw new MissingDataException(errorContext, "Data");
            Long id = dto.getId();
            if (id == null) throw new MissingDataException(errorContext, "Details");

            // The payload is the id from the response data as a Long, not the response itself.
            if (listener != null)
                listener.onResult(new TaskResult(id, requestId));

        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * Has to be called before load, because load reads the field when it builds the request.
     */
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }
}

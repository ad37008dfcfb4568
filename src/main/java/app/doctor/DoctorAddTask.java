package app.doctor;

import android.content.Context;

import api.DoctorService;

import app.exception.MissingDataException;

import app.network.ApiCallback;
import app.network.ApiResponse;
import app.network.BaseTask;
import app.network.EmptyResult;
import app.network.ResultListener;

import app.support.ApiClientFactory;

import app.util.DialogUtils;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import qd.b_2;
import qd.t_2;
import qd.u_2;

/**
 * Creates a survey doctor. The listener gets the new id, or an EmptyResult when the call or the
 * response checks fail.
 */
public class DoctorAddTask extends BaseTask {
    /**
     * The class-name hash separates this task's results from those of other tasks sharing a
     * listener.
     */
    public static Integer requestTag = DoctorAddTask.class.getName().hashCode();

    public DoctorAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Missing data or id is raised as an error. The error is shown in a dialog and still ends with
     * an EmptyResult for the listener.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorSource, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(errorSource, "Details");
            }

            if (listener != null) {
                listener.onResult(new ApiResponse(id, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showAlert(context,
                    R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }
        }
    }

    public void addDoctor(DoctorDTO doctorDTO) {
        u_2 apiService = ApiClientFactory.createPharmaApi(context);
        b_2<BaseAddResponse> call = apiService.b(DoctorService.class).createSurveyDoctor(doctorDTO);
        showProgress();
        addCall(call);
        call.A(new ApiCallback<BaseAddResponse>(context) {

            // A transport failure shows no dialog here and only reports EmptyResult.
            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(t_2<BaseAddResponse> response) {
                // Hidden before handling so progress is not left up on either path.
                hideProgress();
                handleAddResponse(response.a());
            }

        });
    }


}

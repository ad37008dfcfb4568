/*
 * Sends an active-only search to the doctor image type service on the pharma API, then passes the
 * returned list to the listener, tagged with requestTag. load starts the call. The success
 * callback hands the body to handleResponse, which throws a MissingDataException when the data or
 * its list is null. Such errors, and any thrown by checkResponse, end in an error dialog and an
 * EmptyResult. A transport failure sends the EmptyResult without a dialog.
 */
package doctorimagetype;

import android.content.Context;

import com.dalveno.generic.dto.DoctorImageTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorImageTypeListResponse;
import com.dalveno.generic.response.DoctorImageTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.DoctorImageTypeService;
import app.support.ApiClientFactory;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;
import util.DialogUtils;

/**
 * Downloads the active doctor image types. The listener gets the list of records, or an EmptyResult
 * after an error.
 */
public class DoctorImageTypeListTask extends BaseTask {

    /**
     * The hash of the class name tags the results so a listener can pick them out.
     */
    public static Integer requestTag = DoctorImageTypeListTask.class.getName().hashCode();

    public DoctorImageTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(DoctorImageTypeListResponse response) {
        try {
            // Anything thrown here or by the two null checks goes to the catch block, which shows
            // the exception's message.
            checkResponse(response);
            DoctorImageTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<DoctorImageTypeDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
            // An empty list still counts as success; only a null list is treated as missing.
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        Call<DoctorImageTypeListResponse> call = apiService.create(DoctorImageTypeService.class).listDoctorImageTypes(criteria);
        // The progress indicator is shown before the call is queued and hidden in both callbacks
        // before the listener is notified.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorImageTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<DoctorImageTypeListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

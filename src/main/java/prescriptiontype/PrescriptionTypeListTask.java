/*
 * Builds an active-only search criterion, sends it asynchronously through the pharma API client
 * and reports the reply to the listener under requestTag. The reply must pass checkResponse and
 * carry both its data and its content list; the list is then passed on unchanged, with no paging
 * involved. Any exception on that path shows an error dialog and gives the listener an
 * EmptyResult. A transport failure also gives an EmptyResult, but no dialog.
 */
package prescriptiontype;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;
import com.dalveno.generic.response.PrescriptionTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.PrescriptionTypeApi;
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
 * Downloads the active prescription types. The listener gets the list of records, or an EmptyResult
 * after an error.
 */
public class PrescriptionTypeListTask extends BaseTask {

    /**
     * Class-name hash that lets a shared listener tell this task's results from those of other
     * tasks.
     */
    public static Integer requestTag = PrescriptionTypeListTask.class.getName().hashCode();

    public PrescriptionTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(PrescriptionTypeListResponse response) {
        try {
            checkResponse(response);
            PrescriptionTypeListResponseData data = response.getData();
            // A missing data block and a missing list raise MissingDataException with different
            // labels, "Data" and "List", so the two cases can be told apart.
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<PrescriptionTypeDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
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
        Call<PrescriptionTypeListResponse> call = apiService.create(PrescriptionTypeApi.class).listPrescriptionTypes(criteria);
        // Progress is shown after the call is built and hidden first in both callbacks, before any
        // result or dialog follows.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<PrescriptionTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<PrescriptionTypeListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

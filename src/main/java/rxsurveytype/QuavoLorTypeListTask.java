/*
 * Requests active QuavoLor types through QuavoLorTypeApi on the pharma client and passes the
 * returned content list to the listener under requestTag. load builds a SearchCriteriaDTO, shows
 * progress, registers and enqueues the call. onSuccess hands the body to handleResponse. Results
 * are wrapped in TaskResult, as in the other download tasks.
 */
package rxsurveytype;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorTypeListResponse;
import com.dalveno.generic.response.QuavoLorTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.QuavoLorTypeApi;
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
 * Downloads the active Rx survey (QuavoLor) types. The listener gets the list of records, or an
 * EmptyResult after an error.
 */
public class QuavoLorTypeListTask extends BaseTask {

    /**
     * Hash of this class's qualified name, tagging every result this task sends.
     */
    public static Integer requestTag = QuavoLorTypeListTask.class.getName().hashCode();

    public QuavoLorTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(QuavoLorTypeListResponse response) {
        try {
            checkResponse(response);
            QuavoLorTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // The records come from getContent; a null content fails, while an empty one is
            // delivered normally.
            List<QuavoLorTypeDTO> list = data.getContent();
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
        // Only active is set on the criteria; no paging fields are sent.
        criteria.setActive(true);
        Call<QuavoLorTypeListResponse> call = apiService.create(QuavoLorTypeApi.class).listQuavoLorTypes(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<QuavoLorTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A transport failure reaches the listener only as EmptyResult, with no dialog.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<QuavoLorTypeListResponse> response) {
                hideProgress();
                // A null body from an unsuccessful HTTP code ends in handleResponse's catch.
                handleResponse(response.body());
            }
        });
    }
}

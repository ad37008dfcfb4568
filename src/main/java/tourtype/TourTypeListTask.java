/*
 * Fetches the active tour types in one unpaged request. load sends a criteria with only the active
 * flag through the pharma API, shows the progress dialog and registers the call for cancel. A 2xx
 * reply reaches handleResponse, which checks the status, the data and the content list before
 * handing the list on. A missing part shows an error dialog and delivers an EmptyResult, while a
 * transport or HTTP failure delivers an EmptyResult silently.
 */
package tourtype;

import android.content.Context;

import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import com.dalveno.generic.response.TourTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.TourTypeApi;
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
 * Downloads the active tour types. The listener gets the list of records, or an EmptyResult after
 * an error.
 */
public class TourTypeListTask extends BaseTask {

    /**
     * The class-name hash, so all instances share this tag.
     */
    public static Integer requestTag = TourTypeListTask.class.getName().hashCode();

    public TourTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A present but empty list is delivered as it is; only a null data or a null content is
     * treated as missing.
     */
    private void handleResponse(TourTypeListResponse response) {
        try {
            checkResponse(response);
            TourTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<TourTypeDTO> list = data.getContent();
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
        // No paging values are set, unlike the fetch-all sub speciality task.
        criteria.setActive(true);
        Call<TourTypeListResponse> call = apiService.create(TourTypeApi.class).listTourTypes(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<TourTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is hidden before the listener runs on both the failure path and the
                // success path.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<TourTypeListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

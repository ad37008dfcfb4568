/*
 * Fetches the active site types in one unpaged request. load builds a SearchCriteriaDTO with only
 * the active flag, sends it through the pharma API, shows the progress dialog and registers the
 * call for cancel. ApiCallback routes a 2xx reply to handleResponse, which needs a body with a
 * success status, data and a content list before passing the list on. A missing part becomes an
 * error dialog plus an EmptyResult, while transport or HTTP failures give an EmptyResult without a
 * dialog.
 */
package sitetype;

import android.content.Context;

import com.dalveno.generic.dto.SiteTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteTypeListResponse;
import com.dalveno.generic.response.SiteTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.SiteTypeApi;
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
 * Downloads the active site types. The listener gets the list of records, or an EmptyResult after
 * an error.
 */
public class SiteTypeListTask extends BaseTask {

    /**
     * The class-name hash, so every instance shares this tag.
     */
    public static Integer requestTag = SiteTypeListTask.class.getName().hashCode();

    public SiteTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(SiteTypeListResponse response) {
        try {
            checkResponse(response);
            SiteTypeListResponseData data = response.getData();
            // An empty but present list is passed on as it is; only a null data or a null content
            // counts as missing.
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<SiteTypeDTO> list = data.getContent();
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
        // Unlike SubSpecialityListTask, no page number or page size is sent.
        criteria.setActive(true);
        Call<SiteTypeListResponse> call = apiService.create(SiteTypeApi.class).listSiteTypes(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SiteTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // hideProgress runs first on both paths, so the dialog is gone before the listener
                // reacts.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<SiteTypeListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

/*
 * Sends an active-only search to the institute API on the pharma server and passes the returned
 * list to the listener, tagged with requestTag. load starts the call. The success callback hands
 * the body to handleResponse, which throws a MissingDataException when the data or its list is
 * null. Those errors, and any from checkResponse, show an error dialog and send an EmptyResult. A
 * transport failure sends only the EmptyResult.
 */
package institute;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteListResponse;
import com.dalveno.generic.response.InstituteListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.InstituteApi;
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
 * Downloads the active institutes. The listener gets the list of records, or an EmptyResult after
 * an error.
 */
public class InstituteListTask extends BaseTask {

    /**
     * The hash of the class name tags these results for the listener.
     */
    public static Integer requestTag = InstituteListTask.class.getName().hashCode();

    public InstituteListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(InstituteListResponse response) {
        try {
            // Anything thrown here or by the null checks goes to the catch, which shows its
            // message.
            checkResponse(response);
            InstituteListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<InstituteDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
            // An empty list is passed on as success; only a null list counts as missing.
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
        Call<InstituteListResponse> call = apiService.create(InstituteApi.class).listInstitutes(criteria);
        // Progress is shown before the call and hidden in both callbacks before the result goes
        // out.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<InstituteListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<InstituteListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

/*
 * Sends an active-only search to the doctor visit type service on the pharma API, then passes the
 * content list to the listener, tagged with requestTag. load starts the call. On success the
 * callback calls handleResponse, which throws a MissingDataException when the data or its list is
 * absent. Those errors, and any from checkResponse, lead to an error dialog and an EmptyResult. A
 * network failure sends only the EmptyResult, with no dialog here.
 */
package doctorvisittype;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitTypeListResponse;
import com.dalveno.generic.response.DoctorVisitTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.DoctorVisitTypeApi;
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
 * Downloads the active doctor visit types. The listener gets the list of records, or an EmptyResult
 * after an error.
 */
public class DoctorVisitTypeListTask extends BaseTask {

    /**
     * The hash of the class name is the tag that identifies these results for a shared listener.
     */
    public static Integer requestTag = DoctorVisitTypeListTask.class.getName().hashCode();

    public DoctorVisitTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(DoctorVisitTypeListResponse response) {
        try {
            // An exception from checkResponse or from the null checks below is caught below and
            // its message shown.
            checkResponse(response);
            DoctorVisitTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<DoctorVisitTypeDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
            // An empty list passes through as success; only null is reported as missing.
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
        Call<DoctorVisitTypeListResponse> call = apiService.create(DoctorVisitTypeApi.class).listDoctorVisitTypes(criteria);
        // Progress is shown before the call and hidden in both callbacks before any result reaches
        // the listener.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorVisitTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<DoctorVisitTypeListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

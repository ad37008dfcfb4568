/*
 * Sends an active-only search to the doctor category service on the pharma API, then passes the
 * content list of the response to the listener, tagged with requestTag. load is the entry point.
 * On success the callback calls handleResponse, which turns missing data or a missing list into a
 * MissingDataException. Every error in the body therefore ends in the same error dialog followed
 * by an EmptyResult. A network failure skips the dialog and sends only the EmptyResult.
 */
package doctorcategory;

import android.content.Context;

import com.dalveno.generic.dto.DoctorCategoryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorCategoryListResponse;
import com.dalveno.generic.response.DoctorCategoryListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.DoctorCategoryService;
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
 * Downloads the active doctor categories. The listener gets the list of records, or an EmptyResult
 * after an error.
 */
public class DoctorCategoryListTask extends BaseTask {

    /**
     * The hash of the class name tags the results so a listener can route them.
     */
    public static Integer requestTag = DoctorCategoryListTask.class.getName().hashCode();

    public DoctorCategoryListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(DoctorCategoryListResponse response) {
        try {
            // Whatever checkResponse or the null checks below throw lands in the catch, which
            // shows the exception's message.
            checkResponse(response);
            DoctorCategoryListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<DoctorCategoryDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
            // An empty list is passed on as it is; only a null list counts as an error.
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
        Call<DoctorCategoryListResponse> call = apiService.create(DoctorCategoryService.class).listDoctorCategories(criteria);
        // The progress indicator is hidden on both callback paths before the listener hears
        // anything.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorCategoryListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<DoctorCategoryListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

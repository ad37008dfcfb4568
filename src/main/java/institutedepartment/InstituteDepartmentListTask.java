/*
 * Fetches active institute departments from the pharma API, 100 records to a request, across all
 * pages. load fills each request from the current page number and page size. handleResponse checks
 * the response, calls updatePaging and then passes the page's records to the listener, tagged with
 * requestTag. A null data or list throws a MissingDataException, which shows an error dialog and
 * sends an EmptyResult. A network failure sends only the EmptyResult.
 */
package institutedepartment;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDepartmentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteDepartmentListResponse;
import com.dalveno.generic.response.InstituteDepartmentListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.InstituteDepartmentApi;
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
 * Downloads the active institute departments, page by page. The listener gets the list of records,
 * or an EmptyResult after an error.
 */
public class InstituteDepartmentListTask extends BaseTask {

    /**
     * The hash of the class name is the tag that listeners compare against.
     */
    public static Integer requestTag = InstituteDepartmentListTask.class.getName().hashCode();

    public InstituteDepartmentListTask(Context context, ResultListener listener) {
        super(context, listener);
        // Every page is fetched in turn; the listener gets each page's records and isCompleted()
        // turns true with the last one.
        setPageSize(100);
        setFetchAll(true);
    }

    private void handleResponse(InstituteDepartmentListResponse response) {
        try {
            // An exception from checkResponse or from the null checks below is caught below and
            // its message shown.
            checkResponse(response);
            InstituteDepartmentListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<InstituteDepartmentDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
            // Paging is updated before the listener is called, so the listener sees whether this
            // was the last page.
            updatePaging(data);
            // Each result holds a single page, so the listener must add up the pages itself to get
            // the whole list.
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
        // The paging fields are read on each load, so every request asks for the page the task is
        // currently on.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        Call<InstituteDepartmentListResponse> call = apiService.create(InstituteDepartmentApi.class).listInstituteDepartments(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<InstituteDepartmentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A failed request delivers an EmptyResult in place of that page's records.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<InstituteDepartmentListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

/*
 * Fetches one page of active specialities, with only id and name, and hands the list to a
 * ResultListener. load takes pageNumber and recordsPerPage from the base task, so paging is set
 * there before loading. The callback hides progress and passes the body to handleResponse, which
 * checks it, updates paging from the response and reports the content list. A failed call or a
 * failed check sends an EmptyResult with the same requestCode instead, and a failed check also
 * shows an error dialog.
 */
package app.speciality;

import android.content.Context;

import app.support.ApiClientFactory;

import api.SpecialityApi;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.response.SpecialityListResponse;
import com.dalveno.generic.response.SpecialityListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DialogUtils;

/**
 * Presenter object for fetching data
 */
public class SpecialityPresenter extends BaseTask {

    /**
     * Derived from the class name, so the listener can tell this presenter's results apart from
     * those of other tasks.
     */
    public static Integer requestCode = SpecialityPresenter.class.getName().hashCode();
    /**
     * Public constructor for class
     *
     * @param context  current context
     * @param listener result callback listener
     */
    public SpecialityPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(SpecialityListResponse response) {
        try {
            checkResponse(response);
            SpecialityListResponseData data = response.getData();
            if (data == null) {
                // A missing data block or content list becomes an exception, so it reaches the
                // catch below like a failed check.
                throw new MissingDataException(errorContext, "Data");
            }
            // check if details is available or not
            List<SpecialityDTO> details = data.getContent();
            if (details == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // update pagination information
            updatePaging(data);
            // update footer information
            updatePaging(data);
            // execute onResult()
            if (listener != null) {
                ApiResponse apiResponse = new ApiResponse(details, requestCode);
                listener.onResult(apiResponse);
            }
        } catch (Exception ex) {
            // The dialog shows the exception's message; the listener then still gets an
            // EmptyResult so it learns that the request ended.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    @Override
    public void load() {
        Retrofit service = ApiClientFactory.createPharmaApi(context);
        // fetching rest api
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // The page number and page size are fields inherited from the base task, read when load
        // runs.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        // Only the id and name of each speciality are requested.
        searchCriteria.setResponseFields("Id,Name");
        Call<SpecialityListResponse> call = service.create(SpecialityApi.class).search(searchCriteria);
        // Progress is shown before the call is queued and hidden first in both callbacks.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SpecialityListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A failed call reports an EmptyResult without any dialog from this method.
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<SpecialityListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

}

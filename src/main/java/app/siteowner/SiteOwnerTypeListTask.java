/*
 * Fetches the active site owner types from the pharma API and passes the list to the listener.
 * load builds criteria with only the active flag and the requested fields, then shows progress,
 * registers the call and enqueues it. The callback hides progress and either sends an EmptyResult
 * on transport failure or hands the body to handleResponse. That method checks the response and
 * requires a data block and a list; any exception becomes an error dialog and an EmptyResult.
 */
package app.siteowner;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteOwnerTypeDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;
import com.dalveno.generic.response.SiteOwnerTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.SiteOwnerTypeApi;
import app.support.ApiClientFactory;
import exception.MissingDataException;

import java.util.List;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

public class SiteOwnerTypeListTask extends BaseTask {
    public static Integer logTag = SiteOwnerTypeListTask.class.getName().hashCode();
    public SiteOwnerTypeListTask(Context mContext, ResultListener listener) {
        super(mContext, listener);
    }

    @Override
    public void load() {
        // Api Service
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // creating search criteria
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // No page number or page size is set, and handleResponse never updates paging, so each
        // load issues a single request.
        searchCriteriaDTO.setActive(true);
        // Only Id and Name are requested for each type.
        searchCriteriaDTO.setResponseFields("Id,Name");
        // API call
        Call<SiteOwnerTypeListResponse> apiCall = apiService
                .create(SiteOwnerTypeApi.class)
                .getList(searchCriteriaDTO);
        // Progress bar
        showProgress();
        addCall(apiCall);
        // API call execute
        apiCall.enqueue(new ApiCallback<SiteOwnerTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable th) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), logTag));
                }
            }

            @Override
            public void onSuccess(retrofit2.Response<SiteOwnerTypeListResponse> resp) {
                hideProgress();
                handleResponse(resp.body());
            }
        });
    }

    private void handleResponse(SiteOwnerTypeListResponse resp) {
        try {
            checkResponse(resp);
            // Getting Data
            SiteOwnerTypeListResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<SiteOwnerTypeDTO> items = data.getContent();
            if (items == null) {
                throw new MissingDataException(errorContext, "List");
            }
            if (listener != null) {
                listener.onResult(new ApiResponse(items, logTag));
            }
        } catch (Exception ex) {
            // The error text is the exception's own message; for an exception created without one,
            // getMessage returns null.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), logTag));
            }
        }
    }
}

/*
 * Fetches one page of active distribution routes from the pharma API and hands the route list to
 * the task's ResultListener. load builds a SearchCriteriaDTO from the paging fields inherited from
 * BaseTask, shows progress, registers the call and enqueues it. The anonymous ApiCallback then
 * hides progress and either sends an EmptyResult on transport failure or passes the body to
 * handleResponse. handleResponse validates the body, updates paging from the response data and
 * delivers the items; any exception there becomes an error dialog plus an EmptyResult.
 */
package app.distribution;

import android.content.Context;

import com.dalveno.generic.dto.DistributionRouteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributionRouteListResponse;
import com.dalveno.generic.response.DistributionRouteListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.DistributionRouteApi;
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

public class DistributionRouteListTask extends BaseTask {
    /**
     * Hash of the fully qualified class name, attached to every ApiResponse this task sends so the
     * receiver can see which task it came from.
     */
    public static Integer logTag = DistributionRouteListTask.class.getName().hashCode();

    public DistributionRouteListTask(Context mContext, ResultListener listener) {
        super(mContext, listener);
    }

    @Override
    public void load() {
        // Api Service
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // creating search criteria
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // The page requested comes from BaseTask state, so which page loads depends on how paging
        // stood when load was called.
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordsPerPage);
        // Requests Id, Name and Code for each route, and only the Id of its SalesCenter.
        searchCriteriaDTO.setResponseFields("Id,Name,Code,SalesCenter(Id)");
        // API call
        Call<DistributionRouteListResponse> apiCall = apiService
                .create(DistributionRouteApi.class)
                .getList(searchCriteriaDTO);
        // Progress bar
        showProgress();
        // The call is handed to the base task before it is enqueued, so it is already registered
        // by the time a callback can run.
        addCall(apiCall);
        // API call execute
        apiCall.enqueue(new ApiCallback<DistributionRouteListResponse>(context) {
            @Override
            public void onFailure(Throwable th) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), logTag));
                }
            }

            @Override
            public void onSuccess(retrofit2.Response<DistributionRouteListResponse> resp) {
                hideProgress();
                handleResponse(resp.body());
            }
        });
    }

    private void handleResponse(DistributionRouteListResponse resp) {
        try {
            checkResponse(resp);
            // Getting Data
            DistributionRouteListResponseData data = resp.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // An empty list is valid and is delivered as is; only a missing list is treated as an
            // error.
            List<DistributionRouteDTO> items = data.getContent();
            if (items == null) {
                throw new MissingDataException(errorContext, "List");
            }
            updatePaging(data);
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new ApiResponse(items, logTag));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), logTag));
            }
        }
    }
}

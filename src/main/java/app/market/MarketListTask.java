/*
 * Loads every page of active markets from the pharma API, one request per page, and delivers each
 * page's markets to the listener as that page arrives. load builds paged search criteria from
 * BaseTask's page fields and enqueues the call. handleListResponse validates the body and updates
 * paging. While the response says it is not the last page, it advances the page and calls load
 * again. A transport failure or an exception while handling sends an EmptyResult, with a dialog in
 * the handling case.
 */
package app.market;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketListResponse;
import com.dalveno.generic.response.MarketListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.FeatureFlags;
import app.support.ApiClientFactory;
import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;
import app.util.StringUtils;

public class MarketListTask extends BaseTask {
    public static Integer logTag = MarketListTask.class.getName().hashCode();

    public MarketListTask(Context mContext, ResultListener listener) {
        super(mContext, listener);
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // creating search criteria
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordsPerPage);
        // Requests each market's level with its Id, Name and Rank, and only ids for its parent
        // list and effective price list.
        searchCriteriaDTO.setResponseFields("Id,Name,Code,MarketLevel(Id,Name,Rank),ParentList(Id)," +
                "EffectivePriceList(Id)");
        Call<MarketListResponse> apiCall = apiService
                .create(FeatureFlags.class)
                .getList(searchCriteriaDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<MarketListResponse>(context) {
            @Override
            public void onFailure(Throwable th) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), logTag));
                }
            }

            @Override
            public void onSuccess(retrofit2.Response<MarketListResponse> resp) {
                hideProgress();
                handleListResponse(resp.body());
            }
        });
    }

    private void handleListResponse(MarketListResponse resp) {
        try{
            checkResponse(resp);
            MarketListResponseData responseData = resp.getData();
            if(responseData == null) throw new MissingDataException(errorContext,"Data");
            List<MarketDTO> items = responseData.getContent();
            if(items == null) throw new MissingDataException(errorContext, "Details");
            updatePaging(responseData);
            // load the following page while this one is not the last
            if(StringUtils.isFalse(responseData.getLast())){
                nextPage();
                load();
            }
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

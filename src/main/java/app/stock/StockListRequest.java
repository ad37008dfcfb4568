/*
 * Loads one page of sales center stock for a chemist. load builds active-only criteria from
 * ownerId, fields and the task's page number and page size, and enqueues the call; handleResponse
 * then wraps the content in a CustomPaginatedListResponse for the listener. Set ownerId and fields
 * before load, because they are read only when the criteria are built. Every outcome reaches the
 * listener under requestCode: a page on success and an EmptyResult on failure, so a listener must
 * check the data's type.
 */
package app.stock;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.generic.response.StockListResponse;
import com.dalveno.generic.response.StockListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.StockService;
import app.support.ApiClientFactory;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * Pages through the stock of the sales center serving a chemist (the owner), handing each page
 * on with whether it was the last.
 */
public class StockListRequest extends BaseTask {

    /**
     * Derived from the hashCode of the class name, so it is the same on every run, and listeners
     * can tell this task's results apart by their tag.
     */
    public static Integer requestCode = StockListRequest.class.getName().hashCode();
    private Long ownerId;
    private String fields;

    public StockListRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    @Override
    public void load() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        criteria.setChemistId(ownerId);
        criteria.setResponseFields(fields);
        Call<StockListResponse> call = ApiClientFactory.createPharmaApi(context).create(StockService.class).listSalesCenterStock(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<StockListResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                hideProgress();
                // The listener gets an EmptyResult under the same requestCode, so it hears of
                // network failures too.
                if (listener != null) listener.onResult(new ApiResponse<>(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<StockListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(StockListResponse response) {
        try {
            checkResponse(response);
            StockListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<StockDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
            CustomPaginatedListResponse<StockDTO> page = new CustomPaginatedListResponse<>();
            page.setList(list);
            // A missing last flag counts as the end: null or true make allDataFetched true, and
            // only an explicit false keeps paging open.
            page.setAllDataFetched(!Boolean.FALSE.equals(data.getLast()));
            updatePaging(data);
            if (listener != null) listener.onResult(new ApiResponse<>(page, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ApiResponse<>(new EmptyResult(), requestCode));
        }
    }
}

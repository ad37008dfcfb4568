/*
 * Lists active product brands through the pharma API client, one page per request, with a page
 * size of 100 and fetchAll set in the constructor. Each reply is checked, must carry data and a
 * list, and goes through updatePaging before the page's list reaches the listener under
 * requestTag. A failure at any step reports an EmptyResult; only a rejected reply also shows a
 * dialog. An EmptyResult can therefore arrive after earlier pages have already been delivered.
 */
package productbrand;

import android.content.Context;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandListResponse;
import com.dalveno.generic.response.ProductBrandListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.ProductBrandApi;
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
 * Downloads the active product brands, page by page. The listener gets the list of records, or an
 * EmptyResult after an error.
 */
public class ProductBrandListTask extends BaseTask {

    /**
     * Class-name hash that marks every page this task reports.
     */
    public static Integer requestTag = ProductBrandListTask.class.getName().hashCode();

    public ProductBrandListTask(Context context, ResultListener listener) {
        super(context, listener);
        // Every page is fetched in turn; the listener gets each page's records and isCompleted()
        // turns true with the last one.
        setPageSize(100);
        setFetchAll(true);
    }

    private void handleResponse(ProductBrandListResponse response) {
        try {
            checkResponse(response);
            ProductBrandListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<ProductBrandDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
            // Runs before the listener is told, so the paging state reflects this page when the
            // listener reacts. Only the list, not the page data, is passed on.
            updatePaging(data);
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
        // Read from the base task each time load runs, so every page request carries the paging
        // current at that moment.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        Call<ProductBrandListResponse> call = apiService.create(ProductBrandApi.class).listProductBrands(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductBrandListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ProductBrandListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

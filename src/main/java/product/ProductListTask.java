/*
 * Fetches one page of active products. The criterion's paging comes from the base task's
 * pageNumber and recordsPerPage, and the request goes out through the pharma API client. A good
 * reply must carry data and a content list; the data goes through updatePaging and then, whole
 * rather than just its list, to the listener under requestTag. Errors in the reply show a dialog
 * and report an EmptyResult; a transport failure reports an EmptyResult only.
 */
package product;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductListResponse;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.ProductApi;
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
 * Downloads one page of the active products (the page and its size set by the caller). The
 * listener gets the whole page, so that it can tell the last one, or an EmptyResult after an
 * error.
 */
public class ProductListTask extends BaseTask {

    /**
     * Class-name hash that keeps this task's tag distinct from those of other tasks sharing a
     * listener.
     */
    public static Integer requestTag = ProductListTask.class.getName().hashCode();

    public ProductListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ProductListResponse response) {
        try {
            checkResponse(response);
            ProductListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            if (data.getContent() == null) throw new MissingDataException(errorContext, "List");
            // Called before the listener is told, so the base task's paging state is current when
            // the listener reacts to this page.
            updatePaging(data);
            if (listener != null) listener.onResult(new TaskResult(data, requestTag));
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
        // Read from the base task at the moment load runs, so the page must be set before each
        // call.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        Call<ProductListResponse> call = apiService.create(ProductApi.class).listProducts(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ProductListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

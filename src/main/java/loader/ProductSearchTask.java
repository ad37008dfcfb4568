/*
 * Builds a name search over active products and competitor products, sends it asynchronously
 * through the pharma API client, and turns the reply into one TaskResult tagged with KEY for the
 * listener. A caller sets the search text and the wait flag, then calls start, which marks the
 * task active before load runs; cancel clears that mark before the base class cancels. A failed
 * call and a rejected reply both hand the listener an EmptyResult. Only a rejected reply can show
 * the user an error, and only when wait is set.
 */
package loader;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndCompetitorProductListResponse;
import com.dalveno.generic.response.ProductAndCompetitorProductListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.ProductApi;
import app.support.ApiClientFactory;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;
import util.DialogUtils;

/**
 * Searches the active products and competitor products whose name holds the search text (all of
 * them for an empty text). The listener gets the list found, or an EmptyResult after an error.
 */
public class ProductSearchTask extends BaseTask {

    /**
     * Derived from the class name, so a listener shared with other tasks can tell this task's
     * results apart.
     */
    public static Integer KEY = ProductSearchTask.class.getName().hashCode();
    /**
     * Read by load when the criterion is built, so it must be set before start or load is called.
     */
    private String searchText;
    /** Whether the user waits on this search (a typed one): only then is an error shown. */
    private boolean wait;
    private boolean active;

    public ProductSearchTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    /** Whether the search has started and was not cancelled. */
    public boolean isActive() {
        return active;
    }

    public void start() {
        // Set before load so isActive already reads true while the request is in flight.
        active = true;
        load();
    }

    @Override
    public void cancel() {
        active = false;
        super.cancel();
    }

    private void handleResponse(ProductAndCompetitorProductListResponse response) {
        try {
            checkResponse(response);
            ProductAndCompetitorProductListResponseData data = response.getData();
            // A reply without data or without its content list counts as an error and goes to the
            // catch block below.
            if (data == null || data.getContent() == null) throw new MissingDataException(errorContext, "Data");
            if (listener != null) listener.onResult(new TaskResult(data.getContent(), KEY));
        } catch (Exception ex) {
            if (wait) DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // The listener still gets its EmptyResult here whether or not the dialog was shown.
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), KEY));
        }
    }

    @Override
    public void load() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setName(searchText);
        Call<ProductAndCompetitorProductListResponse> call = ApiClientFactory.createPharmaApi(context)
                .create(ProductApi.class).listProductsAndCompetitorProducts(criteria);
        // Progress is shown only once the call is built, and each callback hides it before
        // anything is reported.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductAndCompetitorProductListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog here, even when wait is set; the listener
                // only gets an EmptyResult.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), KEY));
            }

            @Override
            public void onSuccess(Response<ProductAndCompetitorProductListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

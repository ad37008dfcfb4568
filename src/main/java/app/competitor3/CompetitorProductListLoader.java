/*
 * Loads a page of active competitor products from the pharma API and delivers the product list to
 * the ResultListener. load builds a SearchCriteriaDTO from BaseTask's paging fields and enqueues
 * the call with progress shown. handleResponse checks the data and content, passes the data to
 * BaseTask's updatePaging, and then notifies the listener. Failures reach the listener as an
 * EmptyResult under requestKey.
 */
package app.competitor3;

import android.content.Context;

import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorProductListResponse;
import com.dalveno.generic.response.CompetitorProductListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.CompetitorProductService;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class CompetitorProductListLoader extends BaseTask {

    /**
     * Result tag made from the class name's hash, so a shared listener can tell this task's
     * answers apart.
     */
    public static Integer requestKey = CompetitorProductListLoader.class.getName().hashCode();

    public CompetitorProductListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Asks for the page held in BaseTask's pageNumber and only for active products.
     */
    @Override
    public void load() {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        searchCriteria.setPageNumber(pageNumber);
        // Writes 500 into the inherited recordsPerPage field. Any page size set on the task
        // beforehand is replaced on every load.
        recordsPerPage = 500;
        searchCriteria.setRecordsPerPage(recordsPerPage);
        // Limits the server reply to these fields. The nested Competitor(Id,Name) form asks for
        // only the id and name of each product's competitor, so other fields arrive unset.
        searchCriteria.setResponseFields("Id,Code,Name,Competitor(Id,Name),TradePrice");
        Call<CompetitorProductListResponse> call = api.create(CompetitorProductService.class).listCompetitorProducts(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CompetitorProductListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<CompetitorProductListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Delivers the content list itself, not the wrapper data, so the listener receives a List of
     * CompetitorProductDTO. An empty list is accepted; only a null list is rejected, as "List".
     */
    private void handleResponse(CompetitorProductListResponse response) {
        try {
            // validation
            checkResponse(response);
            // null check for the data
            CompetitorProductListResponseData data = response.getData();
            if (data == null) {
                // data missing
                throw new MissingDataException(errorContext, "Data");
            }
            List<CompetitorProductDTO> competitorProductList = data.getContent();
            if (competitorProductList == null) {
                // list missing
                throw new MissingDataException(errorContext, "List");
            }
            // BaseTask's updatePaging receives the page data before the listener is notified, so
            // whatever it records is in place when the listener runs.
            updatePaging(data);
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new ApiResponse(competitorProductList, requestKey));
            }
        } catch (Exception e) {
            // Any Exception from the checks shows its message in an error dialog, and the listener
            // then gets an EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }

}

/*
 * Fetches the active brands of one competitor from the pharma API and hands them to a
 * ResultListener. loadBrands builds the search criteria, shows progress, registers the call with
 * the base task and enqueues it. The callback hides progress, then either reports an EmptyResult
 * on failure or passes the reply body to handleResponse. handleResponse checks the reply and sends
 * the brand list, or shows an error dialog and sends an EmptyResult. Each result sent from this
 * class carries loaderId, and results are dropped when no listener is set.
 */
package app.competitor2;

import android.content.Context;

import com.dalveno.generic.dto.CompetitorBrandDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorBrandListResponse;
import com.dalveno.generic.response.CompetitorBrandListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import api.CompetitorBrandService;

import app.support.ApiClientFactory;

import task.BaseTask;
import task.ApiCallback;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * কম্পিটার-ব্র্যান্ড লোডার
 */
public class CompetitorBrandLoader extends BaseTask {

    /**
     * Built from the class name's hash, so every instance shares the same value, and every
     * TaskResult sent from this class is tagged with it.
     */
    public static Integer loaderId = CompetitorBrandLoader.class.getName().hashCode();

    public CompetitorBrandLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Any exception raised in the try block, including the missing data and missing list cases,
     * becomes an error dialog plus an EmptyResult. The listener therefore still gets a result when
     * the reply is unusable.
     */
    private void handleResponse(CompetitorBrandListResponse response) {
        try {
            // হেডার চেক করা হচ্ছে
            checkResponse(response);

            // ডাটা চেক করা হচ্ছে
            CompetitorBrandListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");

            // কম্পিটার-ব্র্যান্ড তালিকা চেক করা হচ্ছে
            List<CompetitorBrandDTO> list = data.getList();
            if (list == null) throw new MissingDataException(errorContext, "List");

            // A list that is present but empty is not an error here; it is delivered as is.
            if (listener != null) {
                listener.onResult(new TaskResult(list, loaderId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }

    /**
     * competitorId is not checked, so a null value goes into the criteria unchanged.
     */
    public void loadBrands(Long competitorId) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setCompetitorId(competitorId);
        searchCriteriaDTO.setActive(true);
        // The field selection string is passed through exactly as written here.
        searchCriteriaDTO.setResponseFields("Competitor(Id),Name");
        Call<CompetitorBrandListResponse> task = apiService.create(CompetitorBrandService.class).listCompetitorBrands(searchCriteriaDTO);
        // Progress is shown before the call is enqueued and hidden first in both callbacks, so it
        // is cleared on failure as well as success.
        showProgress();
        addCall(task);
        task.enqueue(new ApiCallback<CompetitorBrandListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                CompetitorBrandLoader.this.hideProgress();
                if (CompetitorBrandLoader.this.listener != null) {
                    CompetitorBrandLoader.this.listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<CompetitorBrandListResponse> response) {
                CompetitorBrandLoader.this.hideProgress();
                // The body is passed on without a null check; handleResponse's catch turns any
                // exception the checks throw into the error path.
                CompetitorBrandLoader.this.handleResponse(response.body());
            }
        });
    }
}

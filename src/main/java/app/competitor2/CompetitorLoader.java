/*
 * Fetches the list of active competitors from the pharma API and hands it to a ResultListener.
 * load builds criteria that set only the active flag, shows progress, registers the call with the
 * base task and enqueues it. The callback hides progress, then reports an EmptyResult on failure
 * or passes the body to handleResponse. handleResponse requires both the data block and the list,
 * sending the list on success. Otherwise it shows an error dialog and sends an EmptyResult, all
 * tagged with loaderId.
 */
package app.competitor2;

import android.content.Context;

import com.dalveno.generic.dto.CompetitorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorListResponse;
import com.dalveno.generic.response.CompetitorListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.CompetitorService;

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
 * কম্পিটার লোডার
 */
public class CompetitorLoader extends BaseTask {

    /**
     * Same hash of the class name for every instance; it tags every TaskResult this class sends.
     */
    public static Integer loaderId = CompetitorLoader.class.getName().hashCode();

    public CompetitorLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Exceptions from the checks, a null data block or a null list all end in the catch block,
     * which shows the message in a dialog and still reports an EmptyResult.
     */
    private void handleResponse(CompetitorListResponse response) {
        try {
            // হেডার চেক করা হচ্ছে
            checkResponse(response);

            // ডাটা চেক করা হচ্ছে
            CompetitorListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");

            // কম্পিটার তালিকা চেক করা হচ্ছে
            List<CompetitorDTO> list = data.getList();
            if (list == null) throw new MissingDataException(errorContext, "List");

            // An empty but non-null list passes the checks and is delivered as a normal result.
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

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Active is the only criterion set, so no competitor id, paging or date filter is sent.
        searchCriteriaDTO.setActive(true);
        Call<CompetitorListResponse> task = apiService.create(CompetitorService.class).listCompetitors(searchCriteriaDTO);
        // Progress is turned on before enqueueing and turned off first thing in both callbacks.
        showProgress();
        addCall(task);
        task.enqueue(new ApiCallback<CompetitorListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                CompetitorLoader.this.hideProgress();
                if (CompetitorLoader.this.listener != null) {
                    CompetitorLoader.this.listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<CompetitorListResponse> response) {
                CompetitorLoader.this.hideProgress();
                // The reply body goes to handleResponse unchecked; its try block covers a null or
                // malformed body.
                CompetitorLoader.this.handleResponse(response.body());
            }
        });
    }
}

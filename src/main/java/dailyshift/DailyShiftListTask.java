/*
 * Fetches the active daily shifts. load() builds the criteria, shows progress, registers the
 * Retrofit call with BaseTask, and enqueues it. A successful response is checked in
 * handleResponse, and the daily shift list is delivered to the listener. A transport failure, or
 * any exception during checking, delivers an EmptyResult instead, and checking errors also show an
 * error dialog. Every result is tagged with requestTag.
 */
package dailyshift;

import android.content.Context;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyShiftListResponse;
import com.dalveno.generic.response.DailyShiftListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.DailyShiftApi;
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
 * Downloads the active daily shifts. The listener gets the list of records, or an EmptyResult after
 * an error.
 */
public class DailyShiftListTask extends BaseTask {

    /**
     * Derived from the class name's hash, so it is the same on every run and lets listeners
     * recognise this task's results.
     */
    public static Integer requestTag = DailyShiftListTask.class.getName().hashCode();

    public DailyShiftListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(DailyShiftListResponse response) {
        // All failures below, including the missing-data checks, are caught, so the listener is
        // told exactly once.
        try {
            checkResponse(response);
            DailyShiftListResponseData data = response.getData();
            // Missing data or a missing list is treated as an error and ends in an EmptyResult.
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<DailyShiftDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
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
        // Restricts the request to active shifts.
        criteria.setActive(true);
        Call<DailyShiftListResponse> call = apiService.create(DailyShiftApi.class).listDailyShifts(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DailyShiftListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden on both paths. A failure gives the listener an EmptyResult
                // without an error dialog.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<DailyShiftListResponse> response) {
                hideProgress();
                // A null body makes checkResponse or getData throw, and the catch turns that into
                // a dialog and an EmptyResult.
                handleResponse(response.body());
            }
        });
    }
}

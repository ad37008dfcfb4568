/*
 * Asks the tour-plan list endpoint for one page of active plans and hands the result to a
 * ResultListener. The plans belong either to the user or to the subordinates, optionally for a
 * single day. load() builds the criteria from the setters and BaseTask's paging values, shows
 * progress, registers the call and enqueues it. The callback hides progress and passes the body on
 * to handleResponse. Both network and response failures end in an EmptyResult answer, so a set
 * listener is always told something.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZaltaRoListResponse;
import com.dalveno.generic.response.ZaltaRoListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import api.ZaltaRoApi;

import app.support.ApiClientFactory;
import app.support.UserSession;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import util.DateUtils;
import util.DialogUtils;

/**
 * Counts the tour plans of a day: one page is asked for and its total is what callers read.
 */
public class ZaltaRoCountRequest extends BaseTask {

    /**
     * Each answer is tagged with the hash of the class name, so a listener serving several
     * requests can tell this one's results apart.
     */
    public static Integer requestCode = ZaltaRoCountRequest.class.getName().hashCode();

    private Calendar date;
    /**
     * 0 counts the user's own plans; 1 and 2 count the plans of the user's subordinates.
     */
    private int scope = 0;
    /**
     * True hands the listener the whole page data (with its totals) instead of the plans.
     */
    private boolean fullResponse;

    public ZaltaRoCountRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setFullResponse(boolean fullResponse) {
        this.fullResponse = fullResponse;
    }

    private void handleResponse(ZaltaRoListResponse response) {
        try {
            // Any exception from checking or reading the response is shown in an error dialog and
            // then reported as EmptyResult.
            checkResponse(response);
            ZaltaRoListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            if (listener != null) {
                // With fullResponse false the listener gets only the content list; with true it
                // gets the whole data object around it.
                listener.onResult(new ApiResponse(fullResponse ? data : data.getContent(), requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Any other scope, including the default 0, filters by the signed-in user's id instead.
        if (scope == 1 || scope == 2) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            criteria.setUserId(UserSession.getUserId(context));
        }
        // Using the same date as both bounds limits the count to that one day. Without a date, no
        // date bounds are sent.
        if (date != null) {
            criteria.setFromDate(DateUtils.formatDate(date));
            criteria.setToDate(DateUtils.formatDate(date));
        }
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        Call<ZaltaRoListResponse> call = apiService.create(ZaltaRoApi.class).listTourPlans(criteria);
        // Progress is shown before enqueueing and hidden in both callbacks.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ZaltaRoListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<ZaltaRoListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

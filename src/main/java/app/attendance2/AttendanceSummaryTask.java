/*
 * Requests per-market attendance counts from the attendance API, limited by an optional
 * AttendanceSummaryFilter. setFilter must come before load. load maps the filter's dates and
 * market into a SearchCriteriaDTO, asks only for the market, user count and attended count fields,
 * and enqueues the call with progress shown. onSummaryResponse checks the reply and hands the list
 * of market summaries to the listener, or an EmptyResult on any failure, both tagged with
 * requestId.
 */
package app.attendance2;

import android.content.Context;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponse;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

import api.AttendanceApi;

import app.search.AttendanceSummaryFilter;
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

import util.DateUtils;
import util.DialogUtils;

/**
 * Task to get attendance summary
 */

public class AttendanceSummaryTask extends BaseTask {
    /**
     * May stay null. In that case load sends only the active flag and the response fields, with no
     * date or market restriction.
     */
    private AttendanceSummaryFilter filter;

    public static Integer requestId = AttendanceSummaryTask.class.getName().hashCode();

    public AttendanceSummaryTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void onSummaryResponse(AttendanceSummaryByMarketListResponse response) {
        try {
            checkResponse(response);
            AttendanceSummaryByMarketListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // Unlike the list task, no paging data is read or passed on, and load sends no page
            // number or page size.
            List<AttendanceSummaryByMarketDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(list, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void setFilter(AttendanceSummaryFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit retrofit = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if (filter != null) {
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            // A filter without a market leaves the market list unset. With one, the single id
            // comes from the market's owner id.
            if (filter.getMarket() != null)
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getOwnerId()));
        }
        // Each entry asks for the market's id, name and code, plus its user count and attended
        // count.
        String responseFields = "Id,Market(Id,Name,Code),UserCount,AttendedCount";
        searchCriteria.setResponseFields(responseFields);
        Call<AttendanceSummaryByMarketListResponse> call = retrofit.create(AttendanceApi.class).getAttendanceSummaryByMarket(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<AttendanceSummaryByMarketListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                AttendanceSummaryTask.this.hideProgress();
                if (AttendanceSummaryTask.this.listener != null) AttendanceSummaryTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<AttendanceSummaryByMarketListResponse> apiResponse) {
                // Progress is hidden before the body is checked, so an error dialog from
                // onSummaryResponse appears after the indicator has gone.
                AttendanceSummaryTask.this.hideProgress();
                AttendanceSummaryTask.this.onSummaryResponse(apiResponse.body());
            }
        });
    }
}

/*
 * Loads the current user's attendance report from the period start returned by
 * DateUtils.startOfMonth up to now. load needs no setters: it reads the user id from UserSession,
 * builds the date range from the device clock and enqueues the request with progress shown.
 * onReportResponse returns the single report object from the response data, or an EmptyResult on
 * any failure, both tagged with requestId.
 */
package app.attendance2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceReportDTO;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponse;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import api.AttendanceApi;

import app.support.ApiClientFactory;
import app.support.UserSession;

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
 * Task to get user attendance report
 */

public class UserAttendanceReportTask extends BaseTask {
    public static Integer requestId = UserAttendanceReportTask.class.getName().hashCode();

    public UserAttendanceReportTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void onReportResponse(UserAttendanceReportDetailsResponse response) {
        try {
            checkResponse(response);
            UserAttendanceReportDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // The result is one report DTO rather than a list, taken from the data's report field.
            // A missing report counts as a failure.
            UserAttendanceReportDTO dto = data.getReport();
            if (dto == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(dto, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    @Override
    public void load() {
        Retrofit retrofit = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Always the signed-in user, because this task has no way to request another user's
        // report.
        searchCriteria.setUserId(UserSession.getUserId(context));
        // The range starts wherever DateUtils.startOfMonth places the current period's start.
        Calendar fromDate = DateUtils.startOfMonth(Calendar.getInstance());
        searchCriteria.setFromDate(DateUtils.formatDate(fromDate));
        // The end of the range is the moment load runs, taken from a second Calendar.getInstance
        // call. Only its formatted form reaches the server.
        Calendar toDate = Calendar.getInstance();
        searchCriteria.setToDate(DateUtils.formatDate(toDate));
        Call<UserAttendanceReportDetailsResponse> call = retrofit.create(AttendanceApi.class).getAttendanceReport(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<UserAttendanceReportDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                UserAttendanceReportTask.this.hideProgress();
                // Network failures deliver an EmptyResult without showing a dialog here. Only
                // problems in the response body reach DialogUtils, through onReportResponse.
                if (UserAttendanceReportTask.this.listener != null) UserAttendanceReportTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<UserAttendanceReportDetailsResponse> apiResponse) {
                UserAttendanceReportTask.this.hideProgress();
                UserAttendanceReportTask.this.onReportResponse(apiResponse.body());
            }
        });
    }
}

/*
 * Fetches a page of attendance records from the attendance API using filters set on the task
 * beforehand. The setters must be called before load, which turns them into a SearchCriteriaDTO
 * together with the inherited paging values and the current user from UserSession. onListResponse
 * checks the response and passes it to updatePaging. It then delivers the records to the listener
 * as the plain list or, when grouped, wrapped with the attendance type in a SurveyListResponse2.
 * Any failure delivers an EmptyResult under listRequestId.
 */
package app.attendance2;

import app.db.model.Project;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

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

import app.log.Logger;

import app.model2.SurveyListResponse2;

/**
 * Task to get list of attendance
 */

public class AttendanceListTask extends BaseTask {
    /**
     * Chooses the user filter in load and is copied into grouped results. Values other than 1 to 4
     * leave both userId and notUserId null, so no user filter is applied.
     */
    private int attendanceType;
    private Calendar fromDate;
    private Calendar toDate;
    private Project market;
    /**
     * When true, the list is wrapped together with attendanceType so a listener collecting several
     * lists can tell which type each page belongs to.
     */
    private boolean grouped;
    private String approveFilter;

    private Long userRoleId;

    public static Integer listRequestId = AttendanceListTask.class.getName().hashCode();

    public AttendanceListTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void onListResponse(AttendanceListResponse response) {
        try {
            checkResponse(response);
            AttendanceListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<UserAttendanceDTO> list = data.getContent();
            // A null list is an error, whereas an empty list passes through and reaches the
            // listener as an empty result.
            if (list == null) throw new MissingDataException(errorContext, "List");
            // The response data goes to updatePaging before the listener is notified, so it is
            // handled before the caller reacts to this page.
            updatePaging(data);
            if (listener != null) {
                if (grouped) {
                    SurveyListResponse2 listResponse = new SurveyListResponse2();
                    listResponse.setType(attendanceType);
                    listResponse.setList(list);
                    listener.onResult(new TaskResult(listResponse, listRequestId));
                } else {
                    listener.onResult(new TaskResult(list, listRequestId));
                }
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), listRequestId));
        }
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setMarket(Project market) {
        this.market = market;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    @Override
    public void load() {
        Retrofit retrofit = ApiClientFactory.createPharmaApi(context);
        Logger.log("type: %d", attendanceType);
        Long userId = null;
        Long notUserId = null;
        // Types 1 and 2 filter by the current user, types 3 and 4 exclude the current user
        switch (attendanceType) {
            case 1:
            case 2:
                userId = UserSession.getUserId(context);
                break;
            case 3:
            case 4:
                notUserId = UserSession.getUserId(context);
                break;
        }
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        searchCriteria.setUserId(userId);
        searchCriteria.setNotUserId(notUserId);
        searchCriteria.setFromDate(DateUtils.formatDate(fromDate));
        searchCriteria.setToDate(DateUtils.formatDate(toDate));
        searchCriteria.setApproveFilter(approveFilter);
        searchCriteria.setUserRoleId(userRoleId);
        // Without a market, no market list is sent. With one, the list holds a single id taken
        // from the market's owner id rather than from the project itself.
        if (market != null)
            searchCriteria.setMarketIdList(Collections.singletonList(market.getOwnerId()));
        // The sort order is fixed to descending, and the task offers no setter to change it.
        searchCriteria.setSortOrder("desc");
        // Names the fields the server should fill in, with nested selections in parentheses. For
        // example, CreatedBy brings the creator's id, name, code, user type and role, with its
        // market level id and rank.
        String responseFields = "Id,CreatedBy(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),AttendanceTime,IsApproved,ApprovedBy(Id,Name),ApprovedAt,Shift(Id,Name),AttendanceType,Latitude,Longitude,Note,SelfieImage";
        searchCriteria.setResponseFields(responseFields);
        Call<AttendanceListResponse> call = retrofit.create(AttendanceApi.class).getAttendanceList(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<AttendanceListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                AttendanceListTask.this.hideProgress();
                // A network failure delivers an EmptyResult under listRequestId, the same tag as a
                // successful page, so listeners must check the result type.
                if (AttendanceListTask.this.listener != null) AttendanceListTask.this.listener.onResult(new TaskResult(new EmptyResult(), listRequestId));
            }

            @Override
            public void onSuccess(Response<AttendanceListResponse> apiResponse) {
                AttendanceListTask.this.hideProgress();
                AttendanceListTask.this.onListResponse(apiResponse.body());
            }
        });
    }
}

/*
 * Fetches one page of leave entries and hands it to the listener. Callers set the optional filter
 * and the user type, then call load. load builds a SearchCriteriaDTO from those fields and the
 * inherited paging values, enqueues the call, and passes the reply to handleListResponse. The
 * listener, if set, receives the leave list on success, or an EmptyResult on a network failure or
 * on any error raised while checking the reply.
 */
package app.leave;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveListResponse;
import com.dalveno.generic.response.UserLeaveListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.LeaveService;

import app.search.ReportDateFilter;
import app.support.ApiClientFactory;
import app.support.UserSession;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import util.DialogUtils;

/**
 * Task for fetching user leave list
 *
 */
public class UserLeaveListTask extends BaseTask {

  /**
   * Built from the class name, so every instance shares this value; it tags each ApiResponse this
   * task sends, including EmptyResult ones.
   */
  public static Integer requestId = UserLeaveListTask.class.getName().hashCode();
  private ReportDateFilter leaveFilter;
  /**
   * Stays 0 if setUserType is never called, which falls into the branch that restricts results to
   * the current user's own id.
   */
  private int userType;

  public UserLeaveListTask(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  public void setLeaveFilter(ReportDateFilter leaveFilter) {
    this.leaveFilter = leaveFilter;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  @Override
  public void load() {
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(true);
    criteria.setPageNumber(pageNumber);
    criteria.setRecordsPerPage(recordsPerPage);

    // Without a filter, no approval, date or role constraint is added; only activity, paging, user
    // scope, sort order and fields are sent.
    if (leaveFilter != null) {
      criteria.setApproveFilter(leaveFilter.getKeyword());
      // Both dates go through DateUtils.formatDate before being set, so the criteria carries
      // formatted values rather than the filter's own date objects.
      criteria.setFromDate(DateUtils.formatDate(leaveFilter.getStartDate()));
      criteria.setToDate(DateUtils.formatDate(leaveFilter.getEndDate()));
      // The product is optional within the filter; when present, its id is sent as the user role
      // id.
      if (leaveFilter.getProduct() != null) {
        criteria.setUserRoleId(leaveFilter.getProduct().getId());
      }
    }

    // user types 4 and 5 list their subordinates' entries, all others only their own
    if (userType == 4 || userType == 5) {
      criteria.setSubOrdinatesOnly(true);
    } else {
      criteria.setUserId(UserSession.getUserId(context));
    }
    criteria.setSortOrder("desc");
    // Only these fields are requested, nested user role and market level included; a field read
    // from a UserLeaveDTO may need to be added here.
    String responseFields = "Id,CreatedAt,IsApproved,ApprovalList(Id),User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),LeaveType(Id,Name),FromDate,ToDate,Note";
    criteria.setResponseFields(responseFields);
    Call<UserLeaveListResponse> userLeaveListResponseApiCall = apiService
            .create(LeaveService.class).getList(criteria);
    // Progress is shown before enqueueing, and both callbacks hide it before doing anything else,
    // so it is cleared on either path.
    showProgress();
    addCall(userLeaveListResponseApiCall);
    userLeaveListResponseApiCall.enqueue(new ApiCallback<UserLeaveListResponse>(context) {

      @Override
      public void onFailure(Throwable t) {
        // No dialog is shown on this path; the listener just gets an EmptyResult.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ApiResponse(new EmptyResult(), requestId));
        }
      }

      @Override
      public void onSuccess(Response<UserLeaveListResponse> response) {
        hideProgress();
        handleListResponse(response.body());
      }
    });
  }

  /**
   * Checks run in order: checkResponse first, then null data (labelled "Data"), then a null
   * content list (labelled "Details"). An empty list passes. updatePaging runs only after both
   * null checks, so a rejected reply does not reach it.
   */
  private void handleListResponse(UserLeaveListResponse response) {
    try {
      checkResponse(response);
      UserLeaveListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }
      List<UserLeaveDTO> userLeaveList = data.getContent();
      if (userLeaveList == null) {
        throw new MissingDataException(errorContext, "Details");
      }
      updatePaging(data);
      if (listener != null) {

        listener.onResult(new ApiResponse(userLeaveList, requestId));
      }
    } catch (Exception ex) {
      // Any exception from the checks lands here: its message goes into an error dialog and the
      // listener gets an EmptyResult.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestId));
      }
    }
  }
}

/*
 * Fetches one page of seen rx entries, optionally narrowed by doctor, approval filter and user
 * type, and hands the list to the listener. Callers use the setters, then call load. load turns
 * those fields and the inherited paging values into a SearchCriteriaDTO, enqueues the call, and
 * routes the reply through handleListResponse. On success the listener receives the list; on a
 * network failure or a failed check it receives an EmptyResult.
 */
package synorio;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.SynoRioListResponse;
import com.dalveno.generic.response.SynoRioListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

import api.SynoRioService;

import app.search.SynoRioApprovalFilter;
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
 * Task for fetching seen rx list
 *
 */
public class SynoRioListTask extends BaseTask {

  public static Integer requestId = SynoRioListTask.class.getName().hashCode();
  /**
   * Sent as is, even when null; unlike the filter, there is no null check before it is set on the
   * criteria.
   */
  private Long doctorId;
  private int userType;
  /**
   * Read only inside load, so changing it later affects only the next load.
   */
  private SynoRioApprovalFilter leaveFilter;

  public SynoRioListTask(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  public void setDoctorId(Long doctorId) {
    this.doctorId = doctorId;
  }

  public void setFilter(SynoRioApprovalFilter leaveFilter) {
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
    // The doctor id is always set here, before the filter and user-type branches add their own
    // constraints.
    criteria.setDoctorId(doctorId);

    if (leaveFilter != null) {
      // The filter's status becomes the approve filter, and its start and end dates are formatted
      // by DateUtils before being set.
      criteria.setApproveFilter(leaveFilter.getStatus());
      criteria.setFromDate(DateUtils.formatDate(leaveFilter.getStartDate()));
      criteria.setToDate(DateUtils.formatDate(leaveFilter.getEndDate()));
      if (leaveFilter.getProject() != null) {
        // The project's owner id is wrapped in a one-element list, since the criteria takes a list
        // of market ids; with no project, no market constraint is sent.
        criteria.setMarketIdList(Collections.singletonList(leaveFilter.getProject().getOwnerId()));
      }
    }
    // user types 4 and 5 list their subordinates' entries, all others only their own
    if (userType == 4 || userType == 5) {
      criteria.setSubOrdinatesOnly(true);
    } else {
      criteria.setUserId(UserSession.getUserId(context));
    }
    // Results are requested in descending sort order.
    criteria.setSortOrder("desc");
    // Fields named here are requested for each SynoRioDTO. A field read from the results may need
    // to be added to this list.
    String responseFields = "Id,User(Id,Name,Code),CreatedAt,RxCount,IsApproved,ApprovalList(Id)";
    criteria.setResponseFields(responseFields);
    Call<SynoRioListResponse> synoRioListResponseApiCall = apiService
            .create(SynoRioService.class).getList(criteria);
    // Progress is shown only after the criteria is complete and just before the call is registered
    // and enqueued.
    showProgress();
    addCall(synoRioListResponseApiCall);
    synoRioListResponseApiCall.enqueue(new ApiCallback<SynoRioListResponse>(context) {

      @Override
      public void onFailure(Throwable t) {
        // The indicator is hidden first so it is cleared on this path too, then the listener gets
        // an EmptyResult.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ApiResponse(new EmptyResult(), requestId));
        }
      }

      @Override
      public void onSuccess(Response<SynoRioListResponse> response) {
        hideProgress();
        handleListResponse(response.body());
      }
    });
  }

  /**
   * Checks run in order: checkResponse, then null data ("Data"), then a null content list
   * ("Details"). An empty list is a valid result and still reaches the listener.
   */
  private void handleListResponse(SynoRioListResponse response) {
    try {
      checkResponse(response);
      SynoRioListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }
      List<SynoRioDTO> synoRioList = data.getContent();
      if (synoRioList == null) {
        throw new MissingDataException(errorContext, "Details");
      }
      // Paging is updated only after both null checks pass.
      updatePaging(data);
      if (listener != null) {

        listener.onResult(new ApiResponse(synoRioList, requestId));
      }
    } catch (Exception ex) {
      // The exception message is shown in an error dialog, then the listener gets an EmptyResult.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestId));
      }
    }
  }
}

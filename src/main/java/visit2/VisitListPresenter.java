/*
 * Loads a page of visits and delivers either the plain list or, when grouping is on, a
 * SurveyListResponse2 that wraps the list with the user role and required-entity code. The setters
 * only store fields that load() reads while building the SearchCriteriaDTO, so they must be called
 * before load(); the values stay in place for later loads of further pages. The date filter, role
 * and entity code each add conditional criteria. The response path matches the other presenters:
 * progress is hidden, the body is checked, paging is updated from the data object, and any failure
 * gives the listener an EmptyResult.
 */
package visit2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitListResponse;
import com.dalveno.generic.response.VisitListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.VisitApi;

import app.model2.SurveyListResponse2;
import app.search.DateRangeQuery;
import app.support.ApiClientFactory;
import app.support.UserSession;

import exception.MissingDataException;

import java.util.List;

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

public class VisitListPresenter extends BaseTask {
  public static Integer requestTag = VisitListPresenter.class.getName().hashCode();

  /**
   * Passed into the criteria as is, null included; the same holds for siteId.
   */
  private Long chemistId;
  private Long siteId;
  /**
   * When null, no approval keyword and no date bounds are added to the request.
   */
  private DateRangeQuery dateFilter;
  /**
   * Chooses only the shape of the result sent to the listener, not which visits are requested.
   */
  private boolean grouped;
  /**
   * The int defaults to 0, so if setUserRole is never called the request takes the else branch and
   * is limited to the current user's id.
   */
  private int userRole;
  /**
   * The default 0 matches no branch in load(), so no required flag is set; only 1, 2 and 3 have an
   * effect.
   */
  private int requiredEntity;

  public VisitListPresenter(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  public void setChemistId(Long chemistId) {
    this.chemistId = chemistId;
  }

  public void setDateFilter(DateRangeQuery dateFilter) {
    this.dateFilter = dateFilter;
  }

  public void setGrouped(boolean grouped) {
    this.grouped = grouped;
  }

  public void setSiteId(Long siteId) {
    this.siteId = siteId;
  }

  public void setUserRole(int userRole) {
    this.userRole = userRole;
  }

  public void setRequiredEntity(int requiredEntity) {
    this.requiredEntity = requiredEntity;
  }

  /**
   * get API call for {@link VisitApi#getList(SearchCriteriaDTO)} create a task to load
   * list of visits
   */
  @Override
  public void load() {
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordsPerPage);
    searchCriteria.setChemistId(chemistId);
    searchCriteria.setSiteId(siteId);
    // The keyword becomes the approve filter, and both range ends are turned into strings by
    // DateUtils.formatDate.
    if (dateFilter != null) {
      searchCriteria.setApproveFilter(dateFilter.getKeyword());
      searchCriteria.setFromDate(DateUtils.formatDate(dateFilter.getStartDate()));
      searchCriteria.setToDate(DateUtils.formatDate(dateFilter.getEndDate()));
    }
    // roles 4 and 5 load the visits of subordinates, all others their own
    if (userRole == 4 || userRole == 5) {
      searchCriteria.setSubOrdinatesOnly(true);
    } else {
      searchCriteria.setUserId(UserSession.getUserId(context));
    }
    // visit required by filters
    if (requiredEntity == 1) {
      searchCriteria.setCustomerRequired(true);
    } else if (requiredEntity == 2) {
      searchCriteria.setSiteRequired(true);
    } else if (requiredEntity == 3) {
      searchCriteria.setDoctorRequired(true);
    }
    // sort order
    searchCriteria.setSortOrder("desc");

    // Parentheses select sub-fields of related objects, for example only Id and Name of VisitType;
    // VisitDTO properties left out of this list are not requested from the server.
    searchCriteria.setResponseFields("Id,VisitType(Id,Name),Chemist(Id,Name),Site(Id,Name),User(Id,Name,Code),CreatedAt,CheckInTime,CheckOutTime,"+
      "Duration,CheckInLatitude,CheckInLongitude,CheckOutLatitude,CheckOutLongitude,Note,FieldList(Field(Id,Name,DataType),Value),IsApproved,CanEdit,CanApprove,ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt)");

    Call<VisitListResponse> call =
        apiService.create(VisitApi.class).getList(searchCriteria);

    showProgress();
    addCall(call);
    call.enqueue(new ApiCallback<VisitListResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        VisitListPresenter.this.hideProgress();
        if (VisitListPresenter.this.listener != null) {
          VisitListPresenter.this.listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<VisitListResponse> response) {
        VisitListPresenter.this.hideProgress();
        onListResponse(response.body());
      }
    });
  }

  private void onListResponse(VisitListResponse response) {
    try {
      checkResponse(response);
      // get data object
      VisitListResponseData data = response.getData();
      if (data == null) throw new MissingDataException(errorContext, "Data");
      // get list
      List<VisitDTO> list = data.getContent();
      if (list == null) {
        // Reported as "List" here, so the dialog tells this failure apart from a missing data
        // object.
        throw new MissingDataException(errorContext, "List");
      }
      // update paging information
      updatePaging(data);
      // return response
      if (listener != null) {
        // SurveyListResponse2 wraps the list together with the role and entity code that shaped
        // the request, so the listener can lay it out by them.
        if(grouped) {
          SurveyListResponse2 surveyListResponse = new SurveyListResponse2();
          surveyListResponse.setUserRole(userRole);
          surveyListResponse.setRequiredEntity(requiredEntity);
          surveyListResponse.setList(list);
          listener.onResult(new ApiResponse(surveyListResponse, requestTag));
        } else {
          listener.onResult(new ApiResponse(list, requestTag));
        }
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
      }
    }
  }
}

/*
 * Loads a page of survey responses and hands the list to a listener. The results can be filtered
 * by customer, site, doctor or employee, by date range, approval state and survey type, and by the
 * user's role. Callers configure the request through the setters and then call load, which builds
 * a SearchCriteriaDTO from those fields plus the base task's pageNumber and recordsPerPage and
 * enqueues the call. handleListResponse checks the reply, requires the content list and calls
 * updatePaging with the data. Depending on wrapWithPaging, it then sends either the bare list or a
 * SurveyListResponse2 that also carries roleLevel and requiredType. Failures show an error dialog
 * and send an EmptyResult tagged with requestCode, like the other results.
 */
package app.survey2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.SurveyRespondentListResponse;
import com.dalveno.generic.response.SurveyRespondentListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.SurveyRespondentService;

import exception.MissingDataException;
import app.model2.SurveyListResponse2;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.search.DateRange;
import app.support.ApiClientFactory;
import app.support.UserSession;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;

public class SurveyRespondentListRequest extends BaseTask {

    public static Integer requestCode = SurveyRespondentListRequest.class.getName().hashCode();
    /**
     * Chooses whose records are queried, and is also copied into the wrapper so the receiver knows
     * which role the list was loaded for.
     */
    private int roleLevel;
    /**
     * Selects which required flag load sets; it stays 0 unless set, in which case no required flag
     * is sent. It is also copied into the wrapper.
     */
    private int requiredType;
    /**
     * Each of these ids is sent as is, so a null leaves that filter unset.
     */
    private Long chemistId;
    private Long siteId;
    private Long doctorId;
    private Long employeeId;
    /**
     * Optional; when null, no approval filter, date range or survey type is sent.
     */
    private DateRange surveyFilter;
    /**
     * When true, the listener gets a SurveyListResponse2 instead of a plain List, so the
     * listener's cast must match how this flag was set.
     */
    private boolean wrapWithPaging;

    public SurveyRespondentListRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(SurveyRespondentListResponse response) {
        try {
            checkResponse(response);
            SurveyRespondentListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<SurveyRespondentDTO> surveyRespondentList = data.getContent();
            // An empty list passes this check; only a missing one is an error.
            if (surveyRespondentList == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // updatePaging receives the data before the listener is called, so whatever it changes
            // is already in place when the listener runs.
            updatePaging(data);
            if (listener != null) {
                if (wrapWithPaging) {
                    // The wrapper is built fresh for each reply and reads roleLevel and
                    // requiredType at reply time, not request time, so a setter called in between
                    // shows up here.
                    SurveyListResponse2 wrapper = new SurveyListResponse2();
                    wrapper.setRoleLevel(roleLevel);
                    wrapper.setRequiredType(requiredType);
                    wrapper.setContent(surveyRespondentList);
                    ApiResponse result = new ApiResponse(wrapper, requestCode);
                    listener.onResult(result);
                } else {
                    ApiResponse result = new ApiResponse(surveyRespondentList, requestCode);
                    listener.onResult(result);
                }
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public void setSurveyFilter(DateRange surveyFilter) {
        this.surveyFilter = surveyFilter;
    }

    public void setWrapWithPaging(boolean wrapWithPaging) {
        this.wrapWithPaging = wrapWithPaging;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setRequiredType(int requiredType) {
        this.requiredType = requiredType;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    @Override
    public void load() {
        // Each call rebuilds the criteria from the current field values, so setters must run
        // before load to affect the request.
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        criteria.setChemistId(chemistId);
        criteria.setSiteId(siteId);
        criteria.setDoctorId(doctorId);
        criteria.setEmployeeId(employeeId);
        if (surveyFilter != null) {
            criteria.setApproveFilter(surveyFilter.getApproveFilter());
            criteria.setFromDate(DateUtils.formatDate(surveyFilter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(surveyFilter.getToDate()));
            // The survey type is optional within the filter; when present, its getPostId value is
            // sent as the survey type id.
            if (surveyFilter.getSurveyType() != null) {
                criteria.setSurveyTypeId(surveyFilter.getSurveyType().getPostId());
            }
        }
        // role levels 4 and 5 query their subordinates' records instead of their own
        if (roleLevel == 4 || roleLevel == 5) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            criteria.setUserId(UserSession.getUserId(context));
        }
        // 1: customer, 2: site, 3: doctor, 4: employee
        if (requiredType == 1) {
            // The branches are exclusive, so at most one required flag is set, and values outside
            // 1 to 4, including the default 0, set none.
            criteria.setCustomerRequired(true);
        } else if (requiredType == 2) {
            criteria.setSiteRequired(true);
        } else if (requiredType == 3) {
            criteria.setDoctorRequired(true);
        } else if (requiredType == 4) {
            criteria.setEmployeeRequired(true);
        }
        // The same descending sort order is sent with every request.
        criteria.setSortOrder("desc");
        // Names the fields the server is asked to return, with nested selections in parentheses,
        // down to each question's answers and options and the CanEdit and CanApprove flags; a
        // screen that needs another field must have it added here.
        String responseFields =
                "Id,CreatedBy(Id,Name,Code),CreatedAt,Survey(Id,Name),Chemist(Id,Name),Site(Id,Name),Doctor(Id,Name),Employee(Id,Name),QuestionList(Id,QuestionType,Question,AnswerList(Id,Option(Id,Option),Selected,Answer,ImageOrFile,Caption)),AchievedScore,IsApproved,ApprovalList(Id),CanEdit,CanApprove";
        criteria.setResponseFields(responseFields);
        Call<SurveyRespondentListResponse> apiCall =
                api.create(SurveyRespondentService.class).listSurveyRespondents(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<SurveyRespondentListResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // A transport failure shows no dialog and gives the listener only an
                        // EmptyResult, whatever wrapWithPaging is set to.
                        hideProgress();
                        if (listener != null) {
                            ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onSuccess(Response<SurveyRespondentListResponse> callResponse) {
                        hideProgress();
                        SurveyRespondentListResponse response = callResponse.body();
                        handleListResponse(response);
                    }
                });
    }
}

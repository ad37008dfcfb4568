/*
 * Loads a page of active exam respondents in descending order, optionally bounded by a date range,
 * and delivers the List<SurveyRespondentDTO> to the listener. setDateRange must be called before
 * load(), which reads the field when building the SearchCriteriaDTO. Paging comes from the
 * inherited pageNumber and recordsPerPage, and updatePaging runs on each accepted response before
 * the listener is notified. The long responseFields string decides which nested parts of each
 * respondent are requested.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.ExamRespondentListResponse;
import com.dalveno.generic.response.ExamRespondentListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.ExamRespondentApi;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import util.DialogUtils;

import app.search.DateRange;

/**
 * Respondent list loader
 */
public class ExamRespondentListLoader extends BaseTask {

    // Derived from SurveyRespondentAdder's class name, so both share this code
    public static Integer requestCode = SurveyRespondentAdder.class.getName().hashCode();

    /**
     * Null means no date filter. The value persists across loads until setDateRange is called
     * again, so later pages reuse the same range.
     */
    private DateRange dateRange;

    public ExamRespondentListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    private void handleRespondentListResponse(ExamRespondentListResponse response) {
        try {
            checkResponse(response);
            ExamRespondentListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<SurveyRespondentDTO> surveyRespondentList = data.getContent();
            // An absent list is tagged "Details", not "List" as in the other list loaders; an
            // empty list passes and is delivered.
            if (surveyRespondentList == null) throw new MissingDataException(errorContext, "Details");
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(surveyRespondentList, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createDefaultApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordsPerPage);
        // Both bounds are taken from the one range object whenever it is set; this code offers no
        // way to set only one of them.
        if (dateRange != null) {
            searchCriteria.setFromDate(DateUtils.formatDate(dateRange.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(dateRange.getToDate()));
        }
        // Only the order is set; no sort field is chosen in this code.
        searchCriteria.setSortOrder("desc");
        // Parentheses select sub-fields of related objects. For example, QuestionList asks for
        // each question's Id, QuestionType and Question, plus its AnswerList; each answer brings
        // its Option's Id and Option text. A respondent field that new UI reads must be added
        // here, or it is not requested.
        searchCriteria.setResponseFields(
                "Id,"
                        + "CreatedBy(Id,Name,Code),"
                        + "CreatedAt,"
                        + "Survey(Id,Name),"
                        + "Chemist(Id,Name),"
                        + "Site(Id,Name),"
                        + "Doctor(Id,Name),"
                        + "Employee(Id,Name),"
                        + "QuestionList(Id,QuestionType,Question,AnswerList(Id,Option(Id,Option),Selected,Answer,ImageOrFile,Caption)),"
                        + "AchievedScore,"
                        + "ExamScore,"
                        + "IsApproved,"
                        + "ApprovalList(Id),"
                        + "CanEdit,"
                        + "CanApprove"
        );
        // The request is built from the criteria above at call time, so changes to dateRange after
        // this line do not affect the request already in flight.
        Call<ExamRespondentListResponse> call = apiService.create(ExamRespondentApi.class).listExamRespondents(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExamRespondentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                ExamRespondentListLoader.this.hideProgress();
                if (ExamRespondentListLoader.this.listener != null) {
                    ExamRespondentListLoader.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ExamRespondentListResponse> apiResponse) {
                ExamRespondentListLoader.this.hideProgress();
                handleRespondentListResponse(apiResponse.body());
            }
        });
    }
}

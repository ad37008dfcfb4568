/*
 * Loads one page of active exams whose dates are bounded by today, asking the server for Id and
 * Name only, and delivers the List<SurveyDTO> to the listener. load() reads the inherited
 * pageNumber and recordsPerPage. The handler calls updatePaging with the response data before
 * notifying the listener, so whatever it records is in place when the listener runs. A bad
 * response gives a dialog plus an EmptyResult; a transport failure gives only the EmptyResult.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.ExamListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.Calendar;
import java.util.List;

import app.support.ApiClientFactory;

import api.ExamApi;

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

public class ExamListLoader extends BaseTask {

    public static Integer requestCode = ExamListLoader.class.getName().hashCode();

    public ExamListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleExamListResponse(ExamListResponse response) {
        try {
            checkResponse(response);
            ExamListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<SurveyDTO> examList = data.getContent();
            if (examList == null) throw new MissingDataException(errorContext, "List");
            // Runs only after both null checks pass, so a rejected response leaves paging
            // untouched.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(examList, requestCode));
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
        // One Calendar instance is formatted for both bounds, so the from and to values are
        // identical, both taken from the moment load() runs.
        Calendar calendar = Calendar.getInstance();
        searchCriteria.setExamFromDate(DateUtils.formatDate(calendar));
        searchCriteria.setExamToDate(DateUtils.formatDate(calendar));
        // Only Id and Name are requested; code that needs other SurveyDTO fields from this list
        // must add them to this string.
        searchCriteria.setResponseFields("Id,Name");
        Call<ExamListResponse> call = apiService.create(ExamApi.class).listExams(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExamListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                ExamListLoader.this.hideProgress();
                if (ExamListLoader.this.listener != null) {
                    ExamListLoader.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ExamListResponse> apiResponse) {
                ExamListLoader.this.hideProgress();
                handleExamListResponse(apiResponse.body());
            }
        });
    }
}

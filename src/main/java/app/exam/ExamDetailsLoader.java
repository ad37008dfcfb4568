/*
 * Fetches one exam's details by id through the default API client and delivers the SurveyDTO to
 * the listener. loadExamDetails enqueues the call, and the success path goes through
 * handleExamDetailsResponse. That method checks the response, then its data, then the details, in
 * that order. A failed check shows an error dialog. Both that and a transport failure give the
 * listener an EmptyResult, so a listener must test for it before treating the value as a
 * SurveyDTO.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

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

import util.DialogUtils;

public class ExamDetailsLoader extends BaseTask {

    public static Integer requestCode = ExamDetailsLoader.class.getName().hashCode();

    public ExamDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The two null checks tag the missing part as "Data" or "Details"; whichever exception is
     * thrown, its getMessage() becomes the dialog text.
     */
    private void handleExamDetailsResponse(ExamDetailsResponse response) {
        try {
            checkResponse(response);
            ExamDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            SurveyDTO examDetails = data.getExamDetails();
            if (examDetails == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(examDetails, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * Unlike joining and submitting, this call goes through createDefaultApi and sends no token.
     * addCall comes before showProgress here, but both run before enqueue, so the callback can
     * never hide progress before it is shown.
     */
    public void loadExamDetails(Long examId) {
        Retrofit apiService = ApiClientFactory.createDefaultApi(context);
        ExamApi respondentApi = apiService.create(ExamApi.class);
        // examId goes to the API unchecked; a null id is not rejected here.
        Call<ExamDetailsResponse> call = respondentApi.getExam(examId);
        addCall(call);
        showProgress();
        call.enqueue(new ApiCallback<ExamDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden first on both paths, so the indicator clears before the
                // listener is told anything.
                ExamDetailsLoader.this.hideProgress();
                if (ExamDetailsLoader.this.listener != null) {
                    ExamDetailsLoader.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ExamDetailsResponse> apiResponse) {
                ExamDetailsLoader.this.hideProgress();
                handleExamDetailsResponse(apiResponse.body());
            }
        });
    }
}

/*
 * Fetches one exam respondent record by id through the respondent API and passes the
 * SurveyRespondentDTO to the listener. The flow mirrors ExamDetailsLoader: the call is enqueued
 * with progress shown, then the response, its data and the respondent are checked in that order. A
 * missing part raises MissingDataException, shown in an error dialog and followed by an
 * EmptyResult. A transport failure gives an EmptyResult with no dialog from this class.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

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

import util.DialogUtils;

public class ExamRespondentDetailsLoader extends BaseTask {

    public static Integer requestCode = ExamRespondentDetailsLoader.class.getName().hashCode();

    public ExamRespondentDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * onResult is called inside the try, so an exception thrown by the listener itself is also
     * caught. The error dialog then appears, and the listener is called a second time, with an
     * EmptyResult.
     */
    private void handleRespondentDetailsResponse(ExamRespondentDetailsResponse response) {
        try {
            checkResponse(response);
            ExamRespondentDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            SurveyRespondentDTO surveyRespondent = data.getSurveyRespondent();
            if (surveyRespondent == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(surveyRespondent, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * respondentId goes to the API unchanged, and the request carries no token from TokenStore.
     */
    public void loadRespondentDetails(Long respondentId) {
        Retrofit apiService = ApiClientFactory.createDefaultApi(context);
        ExamRespondentApi respondentApi = apiService.create(ExamRespondentApi.class);
        Call<ExamRespondentDetailsResponse> call = respondentApi.getExamRespondent(respondentId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExamRespondentDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                ExamRespondentDetailsLoader.this.hideProgress();
                if (ExamRespondentDetailsLoader.this.listener != null) {
                    ExamRespondentDetailsLoader.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ExamRespondentDetailsResponse> apiResponse) {
                ExamRespondentDetailsLoader.this.hideProgress();
                handleRespondentDetailsResponse(apiResponse.body());
            }
        });
    }


}

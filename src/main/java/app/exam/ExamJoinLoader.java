/*
 * Joins an exam for the current user. load() sends a JoinExamRequest carrying examId, plus the
 * stored token, to the exam API, then passes the whole AnswerJoinResponseData to the listener if
 * its content is present. setExamId must be called before load(), because load reads the field
 * when it builds the request; an unset id goes out as null. A failed check shows a dialog; a
 * transport failure does not. Both end with an EmptyResult.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.AnswerJoinResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;
import app.support.TokenStore;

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

public class ExamJoinLoader extends BaseTask {

    public static Integer requestCode = ExamJoinLoader.class.getName().hashCode();

    /**
     * Public and mutable; each load() copies its current value into a new request, so changing it
     * between loads targets a different exam.
     */
    public Long examId;

    public ExamJoinLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    private void handleJoinResponse(AnswerJoinResponse response) {
        try {
            checkResponse(response);
            AnswerJoinResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // Only the content's presence is checked, not its size; an empty content still counts
            // as success, and the full data object, not just the content, is delivered.
            if (data.getContent() == null) throw new MissingDataException(errorContext, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestCode));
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
        // Uses the exam-specific client, as answer submission does, rather than the default client
        // used for exam details and lists.
        Retrofit apiService = ApiClientFactory.createExamApi(context);
        ExamApi examApi = apiService.create(ExamApi.class);
        JoinExamRequest joinExamRequest = new JoinExamRequest();
        joinExamRequest.setExamId(examId);
        String token = TokenStore.getToken(context);
        Call<AnswerJoinResponse> call = examApi.joinExam(token, joinExamRequest);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<AnswerJoinResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                ExamJoinLoader.this.hideProgress();
                if (ExamJoinLoader.this.listener != null) {
                    ExamJoinLoader.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<AnswerJoinResponse> apiResponse) {
                ExamJoinLoader.this.hideProgress();
                handleJoinResponse(apiResponse.body());
            }
        });
    }
}

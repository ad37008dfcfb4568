/*
 * Fetches the signed-in user's answer paper for one exam attendance and hands it to a
 * ResultListener. loadAnswerPaper sends the stored token with the attendance id, shows progress,
 * registers the call and enqueues it. The callback hides progress and reports an EmptyResult on
 * failure, or passes the body to handleResponse. Unlike the other loaders shown, a missing data
 * block is not an error here. The listener then receives a TaskResult wrapping null.
 */
package app.exam2;

import android.content.Context;

import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.response.ExamResultMyAnswerPaperResponse;
import com.dalveno.generic.response.ExamResultMyAnswerPaperResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.support.ApiClientFactory;
import app.support.TokenStore;

import api.ExamResultApi;

import task.BaseTask;
import task.ApiCallback;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * পরীক্ষার উত্তর লোডার
 */
public class ExamAnswerLoader extends BaseTask {

    /**
     * Class-name hash shared by all instances; it tags every TaskResult sent from this class.
     */
    public static Integer loaderId = ExamAnswerLoader.class.getName().hashCode();

    public ExamAnswerLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Only exceptions from the header check or from reading the body lead to the dialog and
     * EmptyResult; an absent data block or answer yields a null payload instead.
     */
    private void handleResponse(ExamResultMyAnswerPaperResponse response) {
        try {
            // হেডার চেক করা হচ্ছে
            checkResponse(response);

            // ডাটা চেক করা হচ্ছে
            ExamResultMyAnswerPaperResponseData data = response.getData();
            // Stays null when the reply has no data block, so listeners must handle a null answer
            // inside a normal TaskResult.
            ExamAnswerDto examAnswerDto = null;
            if (data != null) {
                examAnswerDto = data.getExamAnswer();
            }
            if (listener != null) {
                listener.onResult(new TaskResult(examAnswerDto, loaderId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }

    public void loadAnswerPaper(Long examAttendanceId) {
        // A null id returns before any work: no progress, no request and no result reaches the
        // listener.
        if (examAttendanceId == null) return;
        Retrofit apiService = ApiClientFactory.createExamApi(context);
        Call<ExamResultMyAnswerPaperResponse> apiCall =
                apiService.create(ExamResultApi.class).getMyAnswerPaper(TokenStore.getToken(context), examAttendanceId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ExamResultMyAnswerPaperResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                ExamAnswerLoader.this.hideProgress();
                if (ExamAnswerLoader.this.listener != null) {
                    ExamAnswerLoader.this.listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<ExamResultMyAnswerPaperResponse> response) {
                // Progress is hidden before handling in both callbacks, so it clears whatever the
                // outcome.
                ExamAnswerLoader.this.hideProgress();
                ExamAnswerLoader.this.handleResponse(response.body());
            }
        });
    }
}

/*
 * Asks the server whether a given user has any exam and passes the answer to the listener.
 * checkUserHasAnyExam enqueues the call through the default client with progress shown. The
 * handler checks the response and its data, then forwards isUserHasAnyExam. A failed check shows
 * an error dialog and sends an EmptyResult; a transport failure sends only the EmptyResult.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.response.UserHasAnyExamResponse;
import com.dalveno.generic.response.UserHasAnyExamResponseData;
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

public class UserExamChecker extends BaseTask {

    public static Integer requestCode = UserExamChecker.class.getName().hashCode();

    public UserExamChecker(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleUserHasAnyExamResponse(UserHasAnyExamResponse response) {
        try {
            checkResponse(response);
            UserHasAnyExamResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // Unlike the values in the sibling loaders, this one is not null-checked; whatever
            // isUserHasAnyExam returns is delivered as is.
            Boolean hasAnyExam = data.isUserHasAnyExam();
            if (listener != null) {
                listener.onResult(new TaskResult(hasAnyExam, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * userId goes to the API unchecked, and no token from TokenStore is sent.
     */
    public void checkUserHasAnyExam(Long userId) {
        Retrofit apiService = ApiClientFactory.createDefaultApi(context);
        ExamApi examApi = apiService.create(ExamApi.class);
        Call<UserHasAnyExamResponse> call = examApi.getUserHasAnyExam(userId);
        addCall(call);
        showProgress();
        // Progress is hidden on both paths before the listener or the handler runs.
        call.enqueue(new ApiCallback<UserHasAnyExamResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                UserExamChecker.this.hideProgress();
                if (UserExamChecker.this.listener != null) {
                    UserExamChecker.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<UserHasAnyExamResponse> apiResponse) {
                UserExamChecker.this.hideProgress();
                handleUserHasAnyExamResponse(apiResponse.body());
            }
        });
    }
}

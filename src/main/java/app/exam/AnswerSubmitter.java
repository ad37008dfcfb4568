/*
 * Submits one exam answer to the exam API with the stored token and reports the server's boolean
 * verdict to the listener under this class's request code. submitAnswer builds the call, shows
 * progress and enqueues it. The callback hides progress and, on success, hands the body to
 * handleSubmitResponse. Every path ends in one listener result: the boolean on success, or an
 * EmptyResult after a transport failure or a failed check.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class AnswerSubmitter extends BaseTask {

    /**
     * Hash of the fully qualified class name, so the value changes if the class is renamed or
     * moved; listeners match TaskResult codes against it.
     */
    public static Integer requestCode = AnswerSubmitter.class.getName().hashCode();

    public AnswerSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Failed checks, a null data block, or a null body (which fails in checkResponse or at
     * getData) all land in the catch. It shows ex.getMessage() in an error dialog and sends an
     * EmptyResult instead.
     */
    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // isValue() is stored in a primitive boolean, so result is never null; false is a real
            // server answer, distinct from the EmptyResult of the error path.
            boolean result = data.isValue();
            if (listener != null) {
                listener.onResult(new TaskResult(result, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    public void submitAnswer(SubmitAnswerRequest request) {
        Retrofit apiService = ApiClientFactory.createExamApi(context);
        ExamApi examApi = apiService.create(ExamApi.class);
        // The raw token from TokenStore is passed as is; unlike AuthHeaders.getBearerHeader, no
        // "Bearer " prefix is added here.
        String token = TokenStore.getToken(context);
        Call<BaseAddResponse> call = examApi.submitAnswer(token, request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                AnswerSubmitter.this.hideProgress();
                if (AnswerSubmitter.this.listener != null) {
                    AnswerSubmitter.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> apiResponse) {
                AnswerSubmitter.this.hideProgress();
                // Retrofit's body() is null when no body was parsed, for example on a non-2xx
                // response; the handler's catch then turns that into the error path.
                handleSubmitResponse(apiResponse.body());
            }
        });
    }
}

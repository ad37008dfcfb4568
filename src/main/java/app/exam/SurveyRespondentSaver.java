/*
 * Sends an edited exam respondent to the server and reports the id the server returns. The flow
 * matches SurveyRespondentAdder, except that editExamRespondent is called and results carry this
 * class's own request code. That lets a listener tell a save from an add. A failed check shows an
 * error dialog and then an EmptyResult; a transport failure gives only the EmptyResult.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class SurveyRespondentSaver extends BaseTask {

    public static Integer requestCode = SurveyRespondentSaver.class.getName().hashCode();

    public SurveyRespondentSaver(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Same checks as the add handler: a null data block is tagged "Data" and a null id "Details",
     * so success always delivers a non-null Long.
     */
    private void handleRespondentIdResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(id, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }


    public void saveRespondent(SurveyRespondentDTO surveyRespondent) {
        Retrofit apiService = ApiClientFactory.createDefaultApi(context);
        // A null argument becomes a new SurveyRespondentDTO on which this code sets no fields,
        // including no id, before sending it to the edit endpoint.
        if (surveyRespondent == null) {
            surveyRespondent = new SurveyRespondentDTO();
        }
        // respondent is the value actually sent, after any null substitution.
        final SurveyRespondentDTO respondent = surveyRespondent;
        ExamRespondentApi respondentApi = apiService.create(ExamRespondentApi.class);
        Call<BaseAddResponse> call = respondentApi.editExamRespondent(respondent);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                SurveyRespondentSaver.this.hideProgress();
                if (SurveyRespondentSaver.this.listener != null) {
                    SurveyRespondentSaver.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> apiResponse) {
                SurveyRespondentSaver.this.hideProgress();
                handleRespondentIdResponse(apiResponse.body());
            }
        });
    }
}

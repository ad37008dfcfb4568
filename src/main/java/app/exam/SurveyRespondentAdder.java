/*
 * Creates a new exam respondent record on the server and passes the returned id, a Long, to the
 * listener. addRespondent posts the DTO through the respondent API. The handler checks the
 * response, its data and the returned id before reporting. A failed check shows an error dialog
 * and then an EmptyResult; a transport failure gives only the EmptyResult.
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

public class SurveyRespondentAdder extends BaseTask {

    /**
     * ExamRespondentListLoader reports under this same value. A listener serving both gets a Long
     * id from this task and a list from that one under one code, so it must tell them apart by the
     * result's type.
     */
    public static Integer requestCode = SurveyRespondentAdder.class.getName().hashCode();

    public SurveyRespondentAdder(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleRespondentIdResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // A null id counts as missing data tagged "Details", so success always delivers a
            // non-null Long.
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


    public void addRespondent(SurveyRespondentDTO surveyRespondent) {
        Retrofit apiService = ApiClientFactory.createDefaultApi(context);
        // A null argument is replaced by a new, empty SurveyRespondentDTO, so the API call still
        // receives an object.
        if (surveyRespondent == null) {
            surveyRespondent = new SurveyRespondentDTO();
        }
        final SurveyRespondentDTO respondent = surveyRespondent;
        ExamRespondentApi respondentApi = apiService.create(ExamRespondentApi.class);
        Call<BaseAddResponse> call = respondentApi.addExamRespondent(respondent);
        // Registered with addCall before showProgress; both run before enqueue, so the callback
        // cannot run before progress is shown.
        addCall(call);
        showProgress();
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                SurveyRespondentAdder.this.hideProgress();
                if (SurveyRespondentAdder.this.listener != null) {
                    SurveyRespondentAdder.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> apiResponse) {
                SurveyRespondentAdder.this.hideProgress();
                handleRespondentIdResponse(apiResponse.body());
            }
        });
    }
}

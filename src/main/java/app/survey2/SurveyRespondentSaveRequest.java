/*
 * Submits a new survey response to the server and reports the id it was stored under to a
 * listener. saveSurveyRespondent creates the service from the createPharmaApi client, substitutes
 * an empty DTO for null, shows progress, registers the call with the base task and enqueues it.
 * The callback hides progress and hands the body to handleSaveResponse, which checks it and
 * requires a data block with an id. Missing parts or exceptions show an error dialog and send an
 * EmptyResult, and a network failure sends an EmptyResult without a dialog.
 */
package app.survey2;

import android.content.Context;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.SurveyRespondentService;

import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.support.ApiClientFactory;
import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

public class SurveyRespondentSaveRequest extends BaseTask {

    /**
     * Tag from the class name's hash that marks results as coming from a save rather than an
     * update, which returns the same Long id shape.
     */
    public static Integer requestCode = SurveyRespondentSaveRequest.class.getName().hashCode();

    public SurveyRespondentSaveRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Every exception inside the try, including MissingDataException and whatever checkResponse
     * throws, ends in the same dialog and EmptyResult.
     */
    private void handleSaveResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // The id read here is the one in the reply, not any id on the DTO that was sent.
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                ApiResponse result = new ApiResponse(id, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }

    public void saveSurveyRespondent(SurveyRespondentDTO surveyRespondent) {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        // A null argument still sends a request, with an empty SurveyRespondentDTO as the body, so
        // the outcome rests on how the server answers an empty body.
        if (surveyRespondent == null) {
            surveyRespondent = new SurveyRespondentDTO();
        }
        Call<BaseAddResponse> apiCall =
                api.create(SurveyRespondentService.class).addSurveyRespondent(surveyRespondent);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Progress is hidden on both outcomes before the result is handled.
                        hideProgress();
                        if (listener != null) {
                            ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> callResponse) {
                        hideProgress();
                        BaseAddResponse response = callResponse.body();
                        handleSaveResponse(response);
                    }
                });
    }
}

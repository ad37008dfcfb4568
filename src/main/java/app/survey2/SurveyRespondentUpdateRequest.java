/*
 * Sends an edited survey response to the server and reports the id from the reply to a listener.
 * updateSurveyRespondent creates the service from the createPharmaApi client, replaces a null
 * argument with an empty DTO, shows progress, registers the call with the base task and enqueues
 * it. On success handleUpdateResponse checks the body and requires a data block with an id.
 * Missing parts or exceptions produce an error dialog and an EmptyResult, and a network failure
 * produces an EmptyResult without a dialog.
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

public class SurveyRespondentUpdateRequest extends BaseTask {

    /**
     * Hash of the class name, which separates update results from save results even though both
     * carry a Long id.
     */
    public static Integer requestCode = SurveyRespondentUpdateRequest.class.getName().hashCode();

    public SurveyRespondentUpdateRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The reply has the same BaseAddResponse shape as a save, so the checks here match the save
     * handler's.
     */
    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // Taken from the reply rather than from the DTO that was sent.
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

    public void updateSurveyRespondent(SurveyRespondentDTO surveyRespondent) {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        // A null argument is not rejected: the request goes out with an empty SurveyRespondentDTO,
        // and the reply decides the result.
        if (surveyRespondent == null) {
            surveyRespondent = new SurveyRespondentDTO();
        }
        Call<BaseAddResponse> apiCall =
                api.create(SurveyRespondentService.class).editSurveyRespondent(surveyRespondent);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // A network failure shows no dialog; the listener only gets an
                        // EmptyResult.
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
                        handleUpdateResponse(response);
                    }
                });
    }
}

/*
 * Fetches one survey response by id and hands its SurveyRespondentDTO to a listener.
 * fetchSurveyRespondentDetails builds the service from the createPharmaApi client, shows progress,
 * registers the call with the base task and enqueues it. On success the body goes to
 * handleDetailsResponse, which checks it and requires a data block that holds a survey respondent.
 * If any part is missing or an exception is thrown, it shows an error dialog and sends an
 * EmptyResult instead. A network failure also ends in an EmptyResult, without a dialog, so both
 * outcomes reach a non-null listener tagged with requestCode.
 */
package app.survey2;

import android.content.Context;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.SurveyRespondentDetailsResponse;
import com.dalveno.generic.response.SurveyRespondentDetailsResponseData;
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

public class SurveyRespondentDetailsRequest extends BaseTask {

    /**
     * Tag computed from the class name's hash, which listeners compare to decide how to read the
     * payload.
     */
    public static Integer requestCode = SurveyRespondentDetailsRequest.class.getName().hashCode();

    public SurveyRespondentDetailsRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener gets either the DTO or an EmptyResult under the same requestCode, so it must
     * check the payload type before casting.
     */
    private void handleDetailsResponse(SurveyRespondentDetailsResponse response) {
        try {
            checkResponse(response);
            SurveyRespondentDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // A data block without a respondent is reported under the "Details" label rather than
            // "Data".
            SurveyRespondentDTO surveyRespondentDTO = data.getSurveyRespondent();
            if (surveyRespondentDTO == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                ApiResponse result = new ApiResponse(surveyRespondentDTO, requestCode);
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

    public void fetchSurveyRespondentDetails(Long surveyRespondentId) {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        Call<SurveyRespondentDetailsResponse> apiCall =
                api.create(SurveyRespondentService.class).getSurveyRespondentDetails(surveyRespondentId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
                new ApiCallback<SurveyRespondentDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Progress is hidden first on both outcomes, so the indicator goes away
                        // even when the listener gets nothing useful.
                        hideProgress();
                        if (listener != null) {
                            ApiResponse result = new ApiResponse(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onSuccess(Response<SurveyRespondentDetailsResponse> callResponse) {
                        hideProgress();
                        SurveyRespondentDetailsResponse response = callResponse.body();
                        handleDetailsResponse(response);
                    }
                });
    }
}

/*
 * Fetches one survey by id and hands its DTO to a ResultListener. loadSurvey skips a null id, then
 * shows progress, registers the call with the base task and enqueues it. The callback hides
 * progress and reports an EmptyResult on failure, or passes the body to handleResponse.
 * handleResponse needs a data block and a survey inside it before sending the survey. Otherwise it
 * shows an error dialog and sends an EmptyResult, tagged with loaderId.
 */
package app.survey3;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.response.QuavoLorDetailsResponse;
import com.dalveno.generic.response.QuavoLorDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.QuavoLorApi;

import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.ApiCallback;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * সার্ভে বিস্তারিত লোডার
 */
public class QuavoLorDetailsLoader extends BaseTask {

    /**
     * Class-name hash common to every instance and carried by every TaskResult this class sends.
     */
    public static Integer loaderId = QuavoLorDetailsLoader.class.getName().hashCode();

    public QuavoLorDetailsLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * A reply without the survey is an error here, unlike the exam answer loader, which passes
     * null on. Any exception from the checks ends in the dialog and EmptyResult.
     */
    private void handleResponse(QuavoLorDetailsResponse response) {
        try {
            // হেডার চেক করা হচ্ছে
            checkResponse(response);

            // ডাটা চেক করা হচ্ছে
            QuavoLorDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            QuavoLorDTO quavoLorDTO = data.getQuavoLor();
            if (quavoLorDTO == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                // The payload is the QuavoLorDTO from the reply.
                listener.onResult(new TaskResult(quavoLorDTO, loaderId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }

    public void loadSurvey(Long id) {
        // A null id returns with no request and no result reaching the listener.
        if (id == null) return;
        // API টাস্ক তৈরি করুন
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<QuavoLorDetailsResponse> task = apiService.create(QuavoLorApi.class).getQuavoLor(id);
        showProgress();
        addCall(task);
        task.enqueue(new ApiCallback<QuavoLorDetailsResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                QuavoLorDetailsLoader.this.hideProgress();
                if (QuavoLorDetailsLoader.this.listener != null) {
                    QuavoLorDetailsLoader.this.listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<QuavoLorDetailsResponse> response) {
                QuavoLorDetailsLoader.this.hideProgress();
                // Progress is cleared before handling in both callbacks; the body goes on
                // unchecked into the try block.
                QuavoLorDetailsLoader.this.handleResponse(response.body());
            }
        });
    }
}

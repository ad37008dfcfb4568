/*
 * Posts a survey to the edit endpoint and reports the id in the reply. createSurvey skips null
 * input, then shows progress, registers the call with the base task and enqueues it. The callback
 * hides progress and reports an EmptyResult on failure, or passes the body to handleResponse. That
 * method requires a data block and a non-null id, then sends the id. Otherwise it shows an error
 * dialog and sends an EmptyResult, tagged with loaderId.
 */
package app.survey3;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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
 * সার্ভে নির্মাতা
 */
public class QuavoLorCreator extends BaseTask {

    /**
     * Hash of this class's name, shared by every instance and placed on every TaskResult it sends.
     */
    public static Integer loaderId = QuavoLorCreator.class.getName().hashCode();

    public QuavoLorCreator(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Success needs both the data block and an id; any exception from those checks is shown in a
     * dialog and reported as an EmptyResult.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            // হেডার চেক করা হচ্ছে
            checkResponse(response);

            // ডাটা চেক করা হচ্ছে
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                // The listener receives the id from the reply as a Long, not the DTO that was
                // posted.
                listener.onResult(new TaskResult(id, loaderId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }

    /**
     * Posts an edited survey to the edit endpoint, while QuavoLorAdder adds a new one; replies are
     * handled identically.
     */
    public void createSurvey(QuavoLorDTO quavoLorDTO) {
        // Null input ends the call quietly, with no progress shown, no request and no result.
        if (quavoLorDTO == null) return;
        // API টাস্ক তৈরি করুন
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> task = apiService.create(QuavoLorApi.class).editQuavoLor(quavoLorDTO);
        showProgress();
        addCall(task);
        task.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                QuavoLorCreator.this.hideProgress();
                if (QuavoLorCreator.this.listener != null) {
                    QuavoLorCreator.this.listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                QuavoLorCreator.this.hideProgress();
                // Progress is hidden before handling, and the body goes on unchecked into
                // handleResponse's try block.
                QuavoLorCreator.this.handleResponse(response.body());
            }
        });
    }
}

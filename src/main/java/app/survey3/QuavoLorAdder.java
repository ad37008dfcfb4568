/*
 * Posts a new survey to the add endpoint and reports the id the server assigns. addSurvey skips
 * null input, then shows progress, registers the call with the base task and enqueues it. The
 * callback hides progress and reports an EmptyResult on failure, or passes the body to
 * handleResponse. That method requires a data block and an id, then sends the id as a Long.
 * Otherwise it shows an error dialog and sends an EmptyResult, all tagged with loaderId.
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
 * সার্ভে যোগকারী
 */
public class QuavoLorAdder extends BaseTask {

    /**
     * Class-name hash shared by every instance and attached to every TaskResult from this class.
     */
    public static Integer loaderId = QuavoLorAdder.class.getName().hashCode();

    public QuavoLorAdder(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * A reply counts as success only when both the data block and its id are present. Any
     * exception raised by those checks ends in the catch block.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            // হেডার চেক করা হচ্ছে
            checkResponse(response);

            // ডাটা চেক করা হচ্ছে
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            Long id = data.getId();
            // A missing id is reported with the label "Details", the same label the other survey
            // tasks use for their second check.
            if (id == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                // The payload is the new record's id, not the posted DTO.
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
     * নতুন সার্ভে যোগ করুন
     *
     * @param quavoLorDTO সার্ভে DTO
     */
    public void addSurvey(QuavoLorDTO quavoLorDTO) {
        // Null input returns silently, without progress, a request or a result to the listener.
        if (quavoLorDTO == null) return;
        // API টাস্ক তৈরি করুন
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // Uses the add endpoint; QuavoLorCreator posts an edited survey to edit instead and
        // handles the reply the same way.
        Call<BaseAddResponse> task = apiService.create(QuavoLorApi.class).addQuavoLor(quavoLorDTO);
        showProgress();
        addCall(task);
        task.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                QuavoLorAdder.this.hideProgress();
                if (QuavoLorAdder.this.listener != null) {
                    QuavoLorAdder.this.listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                QuavoLorAdder.this.hideProgress();
                // The body is handed over without a null check; handleResponse's try block covers
                // that case.
                QuavoLorAdder.this.handleResponse(response.body());
            }
        });
    }
}

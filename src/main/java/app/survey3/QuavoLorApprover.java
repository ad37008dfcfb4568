/*
 * Sends an approve or disapprove decision for one survey and reports the decision back.
 * approveSurvey stores the flag, builds an ApproveDisapproveDTO, shows progress, registers the
 * call and enqueues it. The callback hides progress and reports an EmptyResult on failure, or
 * passes the body to handleResponse. On a successful reply, the listener receives the stored flag
 * rather than anything read from the reply. The listener receives an EmptyResult on every failure
 * path.
 */
package app.survey3;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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
 * সার্ভে অনুমোদনকারী
 */
public class QuavoLorApprover extends BaseTask {

    /**
     * Class-name hash shared by all instances; every TaskResult from this class carries it.
     */
    public static Integer loaderId = QuavoLorApprover.class.getName().hashCode();

    /**
     * Shared between approveSurvey and the later reply handling. If calls overlap, each reply
     * reports the value from the most recent call.
     */
    private Boolean approved;

    public QuavoLorApprover(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            // হেডার চেক করা হচ্ছে
            checkResponse(response);

            // ডাটা চেক করা হচ্ছে
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // The server's success flag must be true; false is treated like missing detail and
            // goes to the error dialog and EmptyResult path.
            if (!data.getSuccess()) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                // Echoes the flag given to approveSurvey, so a listener learns which decision went
                // through.
                listener.onResult(new TaskResult(approved, loaderId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }

    /**
     * সার্ভে অনুমোদন করুন
     *
     * @param id         আইডি
     * @param isApproved অনুমোদন কিনা
     */
    public void approveSurvey(Long id, Boolean isApproved) {
        // Stored before the request is built, because handleResponse reads it only after the reply
        // arrives.
        approved = isApproved;
        // API টাস্ক তৈরি করুন
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        // id and isApproved are not checked and go into the DTO exactly as given.
        dto.setId(id);
        dto.setIsApproved(isApproved);
        Call<BaseApproveResponse> task = apiService.create(QuavoLorApi.class).approveQuavoLor(dto);
        showProgress();
        addCall(task);
        task.enqueue(new ApiCallback<BaseApproveResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                QuavoLorApprover.this.hideProgress();
                if (QuavoLorApprover.this.listener != null) {
                    QuavoLorApprover.this.listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                QuavoLorApprover.this.hideProgress();
                // The reply body is passed on without a null check; the try block in
                // handleResponse catches any failure from it.
                QuavoLorApprover.this.handleResponse(response.body());
            }
        });
    }
}

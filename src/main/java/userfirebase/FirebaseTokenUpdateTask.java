/*
 * Sends the device's Firebase token to the pharma service and reports the server's success flag.
 * setToken must be called before load, which wraps the token in a UserFirebaseInfoDTO and enqueues
 * the update with progress shown. The callback hands the body to onTokenResponse. The listener
 * receives the success value tagged with resultKey, or an EmptyResult on failure or on an invalid
 * response.
 */
package userfirebase;

import android.content.Context;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.support.ApiClientFactory;

import api.UserFirebaseApi;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class FirebaseTokenUpdateTask extends BaseTask {

    /**
     * Class-name hash used to tag every TaskResult from this task.
     */
    public static Integer resultKey = FirebaseTokenUpdateTask.class.getName().hashCode();

    public FirebaseTokenUpdateTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Token sent by the next load. When unset it is sent as null.
     */
    String token;

    /** Handle response */
    private void onTokenResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();

            if (listener != null) {
                // The result carries the server's success flag as returned, so a false flag still
                // arrives as a normal result, not as an EmptyResult.
                listener.onResult(new TaskResult(data.getSuccess(), resultKey));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultKey));
            }
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** send firebase token to server */
    @Override
    public void load() {
        Retrofit api = ApiClientFactory.createPharmaApi(context);

        UserFirebaseInfoDTO uf = new UserFirebaseInfoDTO();
        uf.setToken(token);

        Call<BaseApproveResponse> call = api.create(UserFirebaseApi.class).updateToken(uf);

        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultKey));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseApproveResponse> response) {
                        hideProgress();
                        onTokenResponse(response.body());
                    }
                });
    }
}

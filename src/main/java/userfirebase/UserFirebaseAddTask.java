/*
 * Registers a user together with a Firebase token on the pharma service and reports the id of the
 * created record. setUser and setToken must be called before load, which packs both into a
 * UserFirebaseInfoDTO and enqueues the add call. Unlike the other tasks, this one never shows or
 * hides progress, so it runs without any visible indicator. onAddResponse requires both a data
 * block and an id, and sends the listener the id or an EmptyResult after an error dialog.
 */
package userfirebase;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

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

public class UserFirebaseAddTask extends BaseTask {

    /**
     * Class-name hash that lets a shared listener recognise this task's results.
     */
    public static Integer resultKey = UserFirebaseAddTask.class.getName().hashCode();

    public UserFirebaseAddTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Both fields are copied into the request as they are at load time. Null values are sent
     * unchanged.
     */
    private String token;
    private UserDTO user;

    /** Handle response */
    private void onAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }

            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            if (listener != null) {
                listener.onResult(new TaskResult(id, resultKey));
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

    public void setUser(UserDTO user) {
        this.user = user;
    }

    /** add user firebase info to server */
    @Override
    public void load() {
        Retrofit api = ApiClientFactory.createPharmaApi(context);

        UserFirebaseInfoDTO uf = new UserFirebaseInfoDTO();
        uf.setUser(user);
        uf.setToken(token);

        Call<BaseAddResponse> call = api.create(UserFirebaseApi.class).addUserFirebaseInfo(uf);
        // The call is handed to the base task before it is enqueued, as in the other tasks. No
        // progress indicator surrounds it.
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure sends only an EmptyResult, with no dialog from this
                        // method and no progress to hide.
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), resultKey));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        onAddResponse(response.body());
                    }
                });
    }
}

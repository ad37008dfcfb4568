/*
 * Fetches the signed-in user's own record from the pharma API, stores it in UserSession and passes
 * it to a ResultListener. load enqueues getSelf, which takes no arguments. The success callback
 * passes the body to handleResponse, which requires both data and a user before saving and
 * delivering it under requestCode. An invalid response shows an error dialog, and it or a network
 * failure sends an EmptyResult instead.
 */
package v6;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserSelfResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;
import app.support.UserSession;

import api.UserApi;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/** User self task */
public class UserSelfTask extends BaseTask {

  /** Request code */
  public static Integer requestCode = UserSelfTask.class.getName().hashCode();

  public UserSelfTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Handle response
   *
   * @param body body
   */
  private void handleResponse(UserSelfResponse body) {
    try {
      checkResponse(body);
      UserSelfResponseData data = body.getData();
      if (data == null) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Data");
        throw ex;
      }
      UserDTO details = data.getUser();
      // Without a user object nothing is saved, so the session keeps whatever user it held before.
      if (details == null) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Details");
        throw ex;
      }
      // The user is saved before the listener runs, so code reacting to the result can read the
      // fresh user from the session. If saveUser throws, the listener gets an EmptyResult instead.
      UserSession.saveUser(context, details);
      if (this.listener != null) {
        ApiResponse response = new ApiResponse(details, requestCode);
        this.listener.onResult(response);
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (this.listener != null) {
        ApiResponse response = new ApiResponse(new EmptyResult(), requestCode);
        this.listener.onResult(response);
      }
    }
  }

  /* (non-Javadoc)
   * @see task.BaseTask#load()
   */
  @Override
  public void load() {
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    UserApi api = apiService.create(UserApi.class);
    Call<UserSelfResponse> call = api.getSelf();
    this.showProgress();
    this.addCall(call);
    call.enqueue(
        new ApiCallback<UserSelfResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            // A network failure leaves the stored user untouched, since only handleResponse calls
            // saveUser.
            hideProgress();
            if (listener != null) {
              ApiResponse response = new ApiResponse(new EmptyResult(), requestCode);
              listener.onResult(response);
            }
          }

          @Override
          public void onSuccess(Response<UserSelfResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

/*
 * Asks the pharma API for the current user's status and reports it to a ResultListener. load
 * enqueues getStatus with no arguments. handleResponse checks that data is present and that its
 * success flag is true before sending Boolean true under requestCode. Missing data, a false flag
 * or a network failure gives the listener an EmptyResult, and the response-side errors also show
 * an error dialog.
 */
package v6;

import android.content.Context;

import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;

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

/** User status task */
public class UserStatusTask extends BaseTask {
  /** Request code */
  public static Integer requestCode = UserStatusTask.class.getName().hashCode();

  public UserStatusTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(BaseSuccessResponse body) {
    try {
      checkResponse(body);
      BaseSuccessResponseData data = body.getData();
      if (data == null) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Data");
        throw ex;
      }
      boolean details = data.getSuccess();
      // A false status is not passed on as false. It raises the "Details" exception, so the user
      // sees an error dialog and the listener gets an EmptyResult.
      if (!details) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Details");
        throw ex;
      }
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

  @Override
  public void load() {
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    UserApi api = apiService.create(UserApi.class);
    // getStatus carries no request body or criteria, so every load sends the same request.
    Call<BaseSuccessResponse> call = api.getStatus();
    this.showProgress();
    this.addCall(call);
    call.enqueue(
        new ApiCallback<BaseSuccessResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              ApiResponse response = new ApiResponse(new EmptyResult(), requestCode);
              listener.onResult(response);
            }
          }

          @Override
          public void onSuccess(Response<BaseSuccessResponse> response) {
            // Progress is hidden first, so it is cleared on both the valid and the rejected paths
            // of handleResponse.
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

/*
 * Uploads a profile image through the pharma API and stores the image value the server returns.
 * uploadProfileImage enqueues the call with the caller's UserDTO. handleResponse requires data and
 * a non-empty image value, writes that value into UserSession, then sends it to the listener under
 * requestCode. Any invalid response shows an error dialog and, like a network failure, results in
 * an EmptyResult.
 */
package v6;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserUploadProfileImageResponse;
import com.dalveno.generic.response.UserUploadProfileImageResponseData;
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
import app.util.StringUtils;

/** Upload profile image task */
public class UploadProfileImageTask extends BaseTask {

  /** Request code */
  public static Integer requestCode = UploadProfileImageTask.class.getName().hashCode();

  public UploadProfileImageTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Handle response
   *
   * @param body body
   */
  private void handleResponse(UserUploadProfileImageResponse body) {
    try {
      checkResponse(body);
      UserUploadProfileImageResponseData data = body.getData();
      if (data == null) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Data");
        throw ex;
      }
      String details = data.getImage();
      // An image value that StringUtils.isEmpty flags counts as missing, so nothing is saved to
      // the session.
      if (StringUtils.isEmpty(details)) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Details");
        throw ex;
      }
      // The session is written before the listener is told, so a listener that reads UserSession
      // sees the new image. If saving throws, the catch shows an error and sends an EmptyResult
      // instead.
      UserSession.saveProfileImage(context, details);
      if (this.listener != null) {
        // The payload is the image value returned by the server, not anything taken from the
        // uploaded DTO.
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

  /** Upload profile image */
  public void uploadProfileImage(UserDTO userDTO) {
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    UserApi api = apiService.create(UserApi.class);
    Call<UserUploadProfileImageResponse> call = api.uploadProfileImage(userDTO);
    this.showProgress();
    this.addCall(call);
    call.enqueue(
        new ApiCallback<UserUploadProfileImageResponse>(context) {

          @Override
          public void onFailure(Throwable ex) {
            // A network failure leaves the stored profile image unchanged, because only
            // handleResponse writes to UserSession.
            hideProgress();
            if (listener != null) {
              ApiResponse response = new ApiResponse(new EmptyResult(), requestCode);
              listener.onResult(response);
            }
          }

          @Override
          public void onSuccess(Response<UserUploadProfileImageResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

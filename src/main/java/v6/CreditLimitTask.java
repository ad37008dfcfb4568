/*
 * Loads the current user's credit limit from the pharma API and passes it to a ResultListener.
 * load picks one of two endpoints by permission and enqueues the call. Both endpoints return the
 * same response type, so a single handleResponse serves either one. A response without data shows
 * an error dialog and, like a network failure, yields an EmptyResult under requestCode.
 */
package v6;

import android.content.Context;

import com.dalveno.generic.response.UserCreditLimitAndBookedAmountInfoResponse;
import com.dalveno.generic.response.UserCreditLimitAndBookedAmountInfoResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;
import app.support.PermissionChecker;

import api.UserApi;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;

import util.DialogUtils;

import app.model.enums.Permission;

/** Credit limit task */
public class CreditLimitTask extends BaseTask {

  /** Request code */
  public static Integer requestCode = CreditLimitTask.class.getName().hashCode();

  public CreditLimitTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Handle response
   *
   * @param body body
   */
  private void handleResponse(UserCreditLimitAndBookedAmountInfoResponse body) {
    try {
      checkResponse(body);
      UserCreditLimitAndBookedAmountInfoResponseData data = body.getData();
      if (data == null) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Data");
        throw ex;
      }

      if (this.listener != null) {
        // Only getCreditLimit() is forwarded, not the whole data object. It is not null-checked
        // here, so whatever the response holds reaches the listener.
        ApiResponse response = new ApiResponse(data.getCreditLimit(), requestCode);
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
    UserApi api = ApiClientFactory.createPharmaApi(context).create(UserApi.class);
    Call<UserCreditLimitAndBookedAmountInfoResponse> call;
    // With CHECK_MY_CREDIT_LIMIT_AND_BOOKED_DMS_INVOICE the call goes to
    // getCreditLimitAndBookedAmount, otherwise to the WithoutDms variant. The check runs on every
    // load, so a permission change applies from the next load.
    if (PermissionChecker.hasPermission(context, Permission.CHECK_MY_CREDIT_LIMIT_AND_BOOKED_DMS_INVOICE)) {
      call = api.getCreditLimitAndBookedAmount();
    } else {
      call = api.getCreditLimitAndBookedAmountWithoutDms();
    }
    this.showProgress();
    this.addCall(call);
    call.enqueue(
        new ApiCallback<UserCreditLimitAndBookedAmountInfoResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              ApiResponse response = new ApiResponse(new EmptyResult(), requestCode);
              listener.onResult(response);
            }
          }

          @Override
          public void onSuccess(
              Response<UserCreditLimitAndBookedAmountInfoResponse> response) {
            // Progress is cleared before handling, so it disappears even when the body fails
            // validation.
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

/*
 * Sends an approve or reject decision for a customer return to the pharma service and reports the
 * outcome only through message dialogs, with no listener results. approveReturn stores the
 * decision in a field so that onApproveResponse can later pick the status wording. The call is
 * enqueued with a plain Retrofit Callback that handles HTTP 401, successful bodies and JSON error
 * bodies separately. Both successful bodies and error payloads go through the same validation in
 * onApproveResponse.
 */
package telbedor;

import android.content.Context;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.CustomerReturnApi;

import auth.AuthHelper;
import task.BaseTask;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;
import app.util.StringUtils;

public class ApproveReturnTask extends BaseTask {

  /**
   * Decision from the latest approveReturn call. It is read in onApproveResponse to choose between
   * the approved and rejected wording.
   */
  private Boolean approve;

  public ApproveReturnTask(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * A missing data block, or a success flag of false, is thrown as MissingDataException so it ends
   * up in the same error dialog as any other failure.
   */
  private void onApproveResponse(BaseApproveResponse response) {
    try {
      checkResponse(response);

      BaseApproveResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException("Data");
      }

      boolean success = data.getSuccess();
      if (!success) {
        throw new MissingDataException("Success:false");
      }
      // Defaults to the rejected wording and switches to approved only when StringUtils.isTrue
      // accepts the stored decision.
      String approveStatus = context.getResources().getString(R.string.common_status_rejected);
      if (StringUtils.isTrue(approve)) approveStatus = context.getResources().getString(R.string.common_status_approved);
      showMessage(
          R.string.dialog_title_success,
          DialogUtils.formatString(context, R.string.return_approve_success_tv, approveStatus));
    } catch (Exception ex) {
      showMessage(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Approve return
   *
   * @param customerReturn CustomerReturnDTO
   * @param approve Boolean true to approve, false to reject
   */
  public void approveReturn(CustomerReturnDTO customerReturn, Boolean approve) {
    if (customerReturn == null) return;
    this.approve = approve;
    Retrofit api = ApiClientFactory.createPharmaApi(context);
    Call<BaseApproveResponse> call = api.create(CustomerReturnApi.class).approveReturn(customerReturn);
    showProgress();
    call.enqueue(
        new Callback<BaseApproveResponse>() {
          @Override
          public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
            hideProgress();
            showMessage(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
            hideProgress();
            // On 401 the token is refreshed and the user is told so. The request is not resent,
            // and an exception during the refresh is only printed.
            if (response.code() == 401) {
              try {
                AuthHelper.refreshToken(context);
                showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            } else {
              // A body is handled whenever it exists, even if the HTTP status was not successful.
              if (response.isSuccessful() || response.body() != null) {
                onApproveResponse(response.body());
              } else {
                try {
                  // Error responses are parsed as a BaseApproveResponse so that the server's own
                  // error payload is checked and shown. Read or parse failures are only printed,
                  // with no dialog.
                  String json = response.errorBody().string();
                  ObjectMapper om = new ObjectMapper();
                  BaseApproveResponse resp = om.readValue(json, BaseApproveResponse.class);
                  onApproveResponse(resp);
                } catch (Exception ex) {
                  ex.printStackTrace();
                }
              }
            }
          }
        });
  }
}

/*
 * Submits a PrimaryOrderDTO through the reOrderPrimaryOrder endpoint and reports the outcome to
 * the user in a message dialog. This class never calls the listener given to its constructor.
 * submit shows progress and enqueues the call. The callback hides progress, handles a 401 by
 * refreshing the token, and sends normal bodies or parsed error bodies to handleSubmitResponse.
 */
package app.primaryorder;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.PrimaryOrderApi;

import auth.AuthHelper;
import task.BaseTask;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrimaryOrderSubmitter extends BaseTask {

  public PrimaryOrderSubmitter(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleSubmitResponse(BaseAddResponse response) {
    try {
      // Success requires checkResponse to pass and the returned data to carry a non-null id. Any
      // failure along the way shows its exception message as an error instead.
      this.checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException("Data");
      }
      if (data.getId() == null) {
        throw new MissingDataException("Id");
      }
      showMessage(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
    } catch (Exception ex) {
      showMessage(R.string.dialog_title_error, ex.getMessage());
    }
  }

  public void submit(PrimaryOrderDTO dto) {
    Retrofit retrofit = ApiClientFactory.createDefaultApi(this.context);
    final PrimaryOrderApi api = retrofit.create(PrimaryOrderApi.class);
    Call<BaseAddResponse> call = api.reOrderPrimaryOrder(dto);
    showProgress();
    call.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            hideProgress();
            showMessage(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            hideProgress();
            try {
              // A 401 refreshes the token and tells the user, but submit is not re-run, so the
              // order is sent again only if the caller calls submit again.
              if (response.code() == 401) {
                AuthHelper.refreshToken(context);
                showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } else {
                if (response.isSuccessful() || response.body() != null) {
                  // Passed
                  handleSubmitResponse(response.body());
                } else {
                  // Failed access
                  String errorMessage = response.errorBody().string();
                  ObjectMapper mapper = new ObjectMapper();
                  BaseAddResponse failedResponse =
                      mapper.readValue(errorMessage, BaseAddResponse.class);
                  handleSubmitResponse(failedResponse);
                }
              }
            } catch (Exception ex) {
              // Read or parse errors are printed and shown as an error dialog, with no progress
              // left showing.
              ex.printStackTrace();
              showMessage(R.string.dialog_title_error, ex.getMessage());
            }
          }
        });
  }
}

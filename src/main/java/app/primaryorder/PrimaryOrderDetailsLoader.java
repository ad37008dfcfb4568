/*
 * Fetches a primary order preview from the server and passes the PrimaryOrderDTO to the listener.
 * loadDetails shows progress and enqueues the Retrofit call; the callback hides progress and
 * treats a 401 as a token to refresh. Both normal bodies and parsed error bodies go to
 * handleDetails, which validates them and delivers the result tagged with requestTag. Validation
 * errors and network failures are shown through showMessage.
 */
package app.primaryorder;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.PrimaryOrderApi;

import task.ApiResponse;
import auth.AuthHelper;
import task.BaseTask;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrimaryOrderDetailsLoader extends BaseTask {

  /**
   * Derived from the class name, so a listener shared by several tasks can tell which one produced
   * an ApiResponse.
   */
  public static Integer requestTag = PrimaryOrderDetailsLoader.class.getName().hashCode();

  public PrimaryOrderDetailsLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleDetails(PrimaryOrderDetailsResponse response) {
    try {
      // checkResponse comes from BaseTask. Anything it or the null checks below throw ends in an
      // error message, and then the listener is not called.
      this.checkResponse(response);
      PrimaryOrderDetailsResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException("Data");
      }
      PrimaryOrderDTO primaryOrder = data.getPrimaryOrder();
      if (primaryOrder == null) {
        throw new MissingDataException("Primary Order");
      }
      if (this.listener != null) {
        listener.onResult(new ApiResponse(primaryOrder, requestTag));
      }
    } catch (Exception ex) {
      showMessage(R.string.dialog_title_error, ex.getMessage());
    }
  }

  public void loadDetails(PrimaryOrderDTO criteria) {
    Retrofit retrofit = ApiClientFactory.createDefaultApi(context);
    final PrimaryOrderApi api = retrofit.create(PrimaryOrderApi.class);
    Call<PrimaryOrderDetailsResponse> call = api.previewPrimaryOrder(criteria);
    showProgress();
    call.enqueue(
        new Callback<PrimaryOrderDetailsResponse>() {
          @Override
          public void onFailure(Call<PrimaryOrderDetailsResponse> call, Throwable t) {
            hideProgress();
            showMessage(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<PrimaryOrderDetailsResponse> call,
              Response<PrimaryOrderDetailsResponse> response) {
            hideProgress();
            try {
              // On a 401 the token is refreshed and the user is told. The request is not retried,
              // so the caller must call loadDetails again.
              if (response.code() == 401) {
                AuthHelper.refreshToken(context);
                showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } else {
                if (response.isSuccessful() || response.body() != null) {
                  handleDetails(response.body());
                } else {
                  // Failed access
                  String errorMessage = response.errorBody().string();
                  ObjectMapper mapper = new ObjectMapper();
                  PrimaryOrderDetailsResponse failedResponse =
                      mapper.readValue(errorMessage, PrimaryOrderDetailsResponse.class);
                  handleDetails(failedResponse);
                }
              }
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        });
  }
}

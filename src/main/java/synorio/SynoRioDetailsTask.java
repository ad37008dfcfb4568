/*
 * Loads one seen rx entry by id and delivers its SynoRioDTO. fetchDetails shows progress, enqueues
 * the service call, and sends the reply body to handleDetailsResponse. That handler checks the
 * response, its data object and the nested DTO in turn. Any failed check becomes an error dialog
 * plus an EmptyResult for the listener.
 */
package synorio;

import android.content.Context;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.SynoRioDetailsResponse;
import com.dalveno.generic.response.SynoRioDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.SynoRioService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * Task for fetching details of a seen rx entry
 *
 */
public class SynoRioDetailsTask extends BaseTask {

  public static Integer requestId = SynoRioDetailsTask.class.getName().hashCode();

  public SynoRioDetailsTask(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * The listener receives the SynoRioDTO for the given id, or an EmptyResult on any failure.
   */
  public void fetchDetails(Long id) {
    // The id is passed straight to the service call without a null check here.
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    Call<SynoRioDetailsResponse> synoRioDetailsResponseApiCall = apiService
            .create(SynoRioService.class).getDetails(id);

    showProgress();
    // The call is handed to addCall before it is enqueued, so the base task holds it while the
    // request is in flight.
    addCall(synoRioDetailsResponseApiCall);
    synoRioDetailsResponseApiCall.enqueue(new ApiCallback<SynoRioDetailsResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        // On a network failure the progress indicator is cleared and the listener gets an
        // EmptyResult; no dialog is raised here.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ApiResponse(new EmptyResult(), requestId));
        }
      }

      @Override
      public void onSuccess(Response<SynoRioDetailsResponse> response) {
        hideProgress();
        handleDetailsResponse(response.body());
      }
    });
  }

  private void handleDetailsResponse(SynoRioDetailsResponse response) {
    try {
      // checkResponse runs before any getter, so a response it rejects never reaches getData.
      checkResponse(response);
      SynoRioDetailsResponseData data = response.getData();
      if (data == null) {
        // "Data" names the missing part in the exception, so the dialog can tell a missing data
        // object apart from a missing DTO.
        throw new MissingDataException(this.errorContext, "Data");
      }

      SynoRioDTO dto = data.getSynoRio();
      // A response without the synoRio object counts as an error, even if the call itself
      // succeeded.
      if (dto == null) {
        throw new MissingDataException(this.errorContext, "Details");
      }
      if (listener != null) {
        listener.onResult(new ApiResponse(dto, requestId));
      }
    } catch (Exception ex) {
      // Every exception in the try block ends here, including one thrown by checkResponse.
      DialogUtils.showDialog(this.context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestId));
      }
    }
  }
}

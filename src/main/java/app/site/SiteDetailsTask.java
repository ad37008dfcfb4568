/*
 * Loads one site by id from the pharma API and hands the SiteDTO to a ResultListener. loadDetails
 * creates the client, returns early on a null id, then shows progress and enqueues the details
 * call. The success callback passes the body to handleResponse, which checks it and unwraps the
 * site from its data. The listener receives the SiteDTO tagged with requestCode, or an EmptyResult
 * if checking fails (with an error dialog) or the call fails (without one).
 */
package app.site;

import android.content.Context;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.SiteApi;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DialogUtils;

public class SiteDetailsTask extends BaseTask {
  /**
   * Tag derived from the class name's hash, letting a listener shared with other tasks recognise
   * details replies.
   */
  public static Integer requestCode = SiteDetailsTask.class.getName().hashCode();

  public SiteDetailsTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Every rejection path, whether from checkResponse, missing data or a missing site, ends in the
   * catch, which shows the message and sends an EmptyResult.
   */
  private void handleResponse(SiteDetailsResponse response) {
    try {
      checkResponse(response);

      SiteDetailsResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }

      SiteDTO item = data.getSite();
      if (item == null) {
        throw new MissingDataException(errorContext, "Details");
      }

      if (listener != null) {
        listener.onResult(new ApiResponse(item, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
      }
    }
  }

  public void loadDetails(Long siteId) {
    Retrofit apiClient = ApiClientFactory.createPharmaApi(context);
    // A null id leaves without showing progress or calling the listener, so the caller hears
    // nothing back in this case.
    if (siteId == null) {
      return;
    }
    SiteApi api = apiClient.create(SiteApi.class);
    Call<SiteDetailsResponse> task = api.details(siteId);
    showProgress();
    addCall(task);
    task.enqueue(
        new ApiCallback<SiteDetailsResponse>(context) {
          @Override
          public void onSuccess(Response<SiteDetailsResponse> apiResponse) {
            hideProgress();
            SiteDetailsResponse response = apiResponse.body();
            handleResponse(response);
          }

          @Override
          public void onFailure(Throwable error) {
            // Hiding progress first keeps the indicator from outliving the request, even though no
            // dialog is shown on this path.
            hideProgress();
            if (listener != null) {
              listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
          }
        });
  }
}

/*
 * Sends a new site to the pharma API and reports the id the server assigns. createSite shows
 * progress, registers and enqueues the create call; the success callback passes the body to
 * handleResponse, which checks it and unwraps the id from BaseAddResponseData. The listener gets
 * the id tagged with requestCode, or an EmptyResult on any failure; unlike the other site tasks, a
 * transport failure here also shows an error dialog.
 */
package app.site;

import android.content.Context;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class SiteCreateTask extends BaseTask {
  /**
   * Class-name hash that tags each result so a shared listener can tell a create reply from other
   * tasks' replies.
   */
  public static Integer requestCode = SiteCreateTask.class.getName().hashCode();

  public SiteCreateTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * The result handed on is the Long id, not the site, so a caller must keep its own SiteDTO if it
   * needs the full record after creation.
   */
  private void handleResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }

      Long item = data.getId();
      // A reply with data but no id counts as a failure and yields an EmptyResult plus a dialog.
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

  public void createSite(SiteDTO site) {
    Retrofit apiClient = ApiClientFactory.createPharmaApi(context);
    SiteApi api = apiClient.create(SiteApi.class);
    Call<BaseAddResponse> task = api.create(site);
    showProgress();
    addCall(task);
    task.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onSuccess(Response<BaseAddResponse> apiResponse) {
            // Progress is hidden before handleResponse, which may open an error dialog.
            hideProgress();
            BaseAddResponse response = apiResponse.body();
            handleResponse(response);
          }

          @Override
          public void onFailure(Throwable error) {
            // The failure's message is shown, and the listener still gets an EmptyResult.
            hideProgress();
            DialogUtils.showDialog(context, R.string.dialog_title_error, error.getMessage());
            if (listener != null) {
              listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
          }
        });
  }
}

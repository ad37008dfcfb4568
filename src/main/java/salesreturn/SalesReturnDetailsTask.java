/*
 * Fetches one sales return's details by id from the DMS service and passes the response data to
 * the listener. loadDetails starts the call, and the callback hides progress and sends the body to
 * onDetailsResponse. That method sends a TaskResult tagged with resultKey carrying the data
 * object, or an EmptyResult after showing an error dialog when validation throws.
 */
package salesreturn;

import android.content.Context;

import com.dalveno.generic.response.SalesReturnDetailsResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.SalesReturnApi;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import util.DialogUtils;

public class SalesReturnDetailsTask extends BaseTask {

  /**
   * Tags each TaskResult from this task so a shared listener can match it by the class-name hash.
   */
  public static Integer resultKey = SalesReturnDetailsTask.class.getName().hashCode();

  public SalesReturnDetailsTask(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * Only a null data object is rejected here. Its contents are passed on unchecked, and any
   * exception in the try becomes an error dialog plus an EmptyResult.
   */
  private void onDetailsResponse(SalesReturnDetailsResponse response) {
    try {
      checkResponse(response);
      if (response.getData() == null) {
        throw new MissingDataException(errorContext, "Data");
      }

      if (listener != null) {
        listener.onResult(new TaskResult(response.getData(), resultKey));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), resultKey));
      }
    }
  }

  /**
   * Load sales return details
   *
   * @param id sales return id
   */
  public void loadDetails(Long id) {
    // A null id is a silent no-op: no progress, no request and no result for the listener.
    if (id == null) return;
    Call<SalesReturnDetailsResponse> call =
        ApiClientFactory.createDmsApi(context).create(SalesReturnApi.class).getReturnDetails(id);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<SalesReturnDetailsResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), resultKey));
            }
          }

          @Override
          public void onSuccess(Response<SalesReturnDetailsResponse> response) {
            hideProgress();
            onDetailsResponse(response.body());
          }
        });
  }
}

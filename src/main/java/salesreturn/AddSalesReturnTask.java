/*
 * Submits a sales-return add request to the DMS service and reports the id of the created record.
 * addReturn builds the call, shows progress, hands the call to the base task and enqueues it. The
 * callback hides progress and passes the body to onAddResponse for validation. When a listener is
 * set, each completed call gives it one TaskResult tagged with resultKey: the Long id on success,
 * or an EmptyResult on failure or on an invalid response.
 */
package salesreturn;

import android.content.Context;

import com.dalveno.generic.dto.dms.AddReturnRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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
import retrofit2.Retrofit;

import util.DialogUtils;

public class AddSalesReturnTask extends BaseTask {

  /**
   * Hash of the fully qualified class name, attached to every TaskResult this task emits so a
   * shared listener can tell which task a result came from.
   */
  public static Integer resultKey = AddSalesReturnTask.class.getName().hashCode();

  public AddSalesReturnTask(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * Checks run in order: checkResponse, then a null data block, then a null id. Any exception
   * thrown inside the try shows an error dialog with its message and then sends an EmptyResult, so
   * one response yields at most one result.
   */
  private void onAddResponse(BaseMicroServiceAddResponse response) {
    try {
      checkResponse(response);
      BaseMicroServiceAddResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }

      Long id = data.getId();
      if (id == null) {
        throw new MissingDataException(errorContext, "Details");
      }

      if (listener != null) {
        listener.onResult(new TaskResult(id, resultKey));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), resultKey));
      }
    }
  }

  /**
   * Add a return item
   *
   * @param request AddReturnRequest
   */
  public void addReturn(AddReturnRequest request) {
    Retrofit api = ApiClientFactory.createDmsApi(context);
    // A null request returns before progress is shown or a call is made, so the listener receives
    // nothing, not even an EmptyResult.
    if (request == null) return;
    Call<BaseMicroServiceAddResponse> call =
        api.create(SalesReturnApi.class).addReturn(request);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseMicroServiceAddResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            // Progress is hidden on both callback paths before any result is delivered.
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), resultKey));
            }
          }

          @Override
          public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
            hideProgress();
            onAddResponse(response.body());
          }
        });
  }
}

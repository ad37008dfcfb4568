/*
 * Sends a new seen rx entry to the server and reports the id returned for it. add builds the call
 * from the given SynoRioDTO, shows progress, enqueues it, and passes the reply body to
 * handleAddResponse. A successful reply gives the listener the Long id; a network failure or a
 * failed check gives it an EmptyResult.
 */
package synorio;

import android.content.Context;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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
 * Task for adding a new seen rx entry
 *
 */
public class SynoRioAddTask extends BaseTask {

  public static Integer requestId = SynoRioAddTask.class.getName().hashCode();

  public SynoRioAddTask(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * The DTO is passed to the service as is; no fields are checked here.
   */
  public void add(SynoRioDTO dto) {
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    Call<BaseAddResponse> baseAddResponseApiCall = apiService
            .create(SynoRioService.class).add(dto);

    showProgress();
    addCall(baseAddResponseApiCall);
    baseAddResponseApiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        // Progress is hidden before the listener runs on both paths.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ApiResponse(new EmptyResult(), requestId));
        }
      }

      @Override
      public void onSuccess(Response<BaseAddResponse> response) {
        hideProgress();
        handleAddResponse(response.body());
      }
    });
  }

  /**
   * Success needs both a data object and a non-null id. A missing data object throws with "Data"
   * and a missing id with "Details". Either exception is caught below, shown in a dialog, and
   * turned into an EmptyResult.
   */
  private void handleAddResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(this.errorContext, "Data");
      }

      Long id = data.getId();
      if (id == null) {
        throw new MissingDataException(this.errorContext, "Details");
      }
      if (listener != null) {
        // The listener receives the Long id itself, not the DTO that was sent.
        listener.onResult(new ApiResponse(id, requestId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(this.context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestId));
      }
    }
  }
}

/*
 * Fetches the active return reasons from the DMS API and hands the list to a ResultListener. load
 * builds the request and enqueues it. On success the callback hides progress and passes the body
 * to handleResponse, which validates it, updates paging from the response data and delivers the
 * list under requestCode. A network failure or an invalid response ends with the listener getting
 * an EmptyResult instead, and an invalid response also shows an error dialog.
 */
package v5;

import android.content.Context;

import com.dalveno.generic.dto.dms.ReturnReasonListDto;
import com.dalveno.generic.dto.dms.ReturnReasonListRequestDto;
import com.dalveno.generic.response.ReturnReasonListResponse;
import com.dalveno.generic.response.ReturnReasonListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.ReturnReasonApi;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/** ReturnReason list task */
public class ReturnReasonListTask extends BaseTask {

  /** Request code */
  public static Integer requestCode = ReturnReasonListTask.class.getName().hashCode();

  public ReturnReasonListTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Handle response
   *
   * @param body body
   */
  private void handleResponse(ReturnReasonListResponse body) {
    try {
      checkResponse(body);
      ReturnReasonListResponseData data = body.getData();
      // A missing data object or a null list becomes a MissingDataException, so it takes the same
      // catch path as a failure in checkResponse. An empty list is not rejected and is delivered
      // as is.
      if (data == null) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Data");
        throw ex;
      }
      List<ReturnReasonListDto> details = data.getList();
      if (details == null) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Details");
        throw ex;
      }
      updatePaging(data);
      if (this.listener != null) {
        ApiResponse response = new ApiResponse(details, requestCode);
        this.listener.onResult(response);
      }
    } catch (Exception ex) {
      // A null body also lands here, because either checkResponse or body.getData() throws, and
      // the catch takes any Exception.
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
    // This task uses the DMS client, while the v6 tasks build theirs with createPharmaApi.
    Retrofit apiService = ApiClientFactory.createDmsApi(context);
    ReturnReasonApi api = apiService.create(ReturnReasonApi.class);
    ReturnReasonListRequestDto dto = new ReturnReasonListRequestDto();
    // Only active return reasons are requested.
    dto.setActive(true);
    Call<ReturnReasonListResponse> call = api.listReturnReasons(dto);
    this.showProgress();
    this.addCall(call);
    call.enqueue(
        new ApiCallback<ReturnReasonListResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              ApiResponse response = new ApiResponse(new EmptyResult(), requestCode);
              listener.onResult(response);
            }
          }

          // Progress is hidden before handleResponse runs, so it is cleared whether the body turns
          // out valid or not.
          @Override
          public void onSuccess(Response<ReturnReasonListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

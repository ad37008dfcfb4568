/*
 * Approves or disapproves one seen rx entry and reports which decision was sent. approve stores
 * the flag, packs id and flag into an ApproveDisapproveDTO, and enqueues the call.
 * handleApproveResponse then checks the reply. On success the listener receives the stored flag;
 * on a network failure or a failed check it receives an EmptyResult.
 */
package synorio;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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
 * Task for approving or disapproving a seen rx entry.
 *
 */
public class SynoRioApproveTask extends BaseTask {

  public static Integer requestId = SynoRioApproveTask.class.getName().hashCode();
  /**
   * Kept here because the reply's data carries only a success flag; the success handler reads this
   * field to tell the listener which decision was made.
   */
  private Boolean approved;

  public SynoRioApproveTask(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * One call serves both decisions: approved true approves, false disapproves, and the same
   * service method is used either way.
   */
  public void approve(Long id, Boolean approved) {
    this.approved = approved;
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
    dto.setId(id);
    dto.setIsApproved(approved);

    Call<BaseApproveResponse> baseApproveResponseApiCall = apiService
            .create(SynoRioService.class).approve(dto);
    showProgress();
    addCall(baseApproveResponseApiCall);
    baseApproveResponseApiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new ApiResponse(new EmptyResult(), requestId));
        }
      }

      @Override
      public void onSuccess(Response<BaseApproveResponse> response) {
        hideProgress();
        handleApproveResponse(response.body());
      }
    });
  }

  private void handleApproveResponse(BaseApproveResponse response) {
    try {
      checkResponse(response);
      BaseApproveResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(this.errorContext, "Data");
      }

      // A reply whose success flag is false is handled like missing data, labelled "Details", so
      // the listener gets an EmptyResult rather than the flag.
      if (!data.getSuccess()) {
        throw new MissingDataException(this.errorContext, "Details");
      }
      if (listener != null) {
        // For example, after approve(id, true) succeeds, the listener receives the Boolean true
        // with this task's requestId.
        listener.onResult(new ApiResponse(approved, requestId));
      }
    } catch (Exception ex) {
      // The error dialog shows the exception's message, then the listener is still notified so it
      // does not wait for a result.
      DialogUtils.showDialog(this.context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestId));
      }
    }
  }
}

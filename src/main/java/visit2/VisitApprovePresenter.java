/*
 * Sends an approve or disapprove decision for one visit and reports the decision back to the
 * listener. approveVisit stores the flag, builds an ApproveDisapproveDTO, shows progress and
 * enqueues the call. onApproveResponse then checks the body, requires a data object whose success
 * flag is true, and returns the stored flag. A transport failure, missing data, a false success
 * flag or any other exception yields an EmptyResult instead; all but the transport failure also
 * show an error dialog.
 */
package visit2;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.VisitApi;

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

public class VisitApprovePresenter extends BaseTask {
  public static Integer requestTag = VisitApprovePresenter.class.getName().hashCode();

  /**
   * Set by each approveVisit call and read back when that call's response arrives; a second call
   * made before the first completes overwrites it, so both results would carry the later value.
   */
  private Boolean approved;

  public VisitApprovePresenter(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  public void approveVisit(Long id, Boolean approved){
    this.approved = approved;
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
    dto.setId(id);
    dto.setIsApproved(approved);
    Call<BaseApproveResponse> call = apiService.create(VisitApi.class).approve(dto);

    showProgress();
    addCall(call);
    call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        VisitApprovePresenter.this.hideProgress();
        if (VisitApprovePresenter.this.listener != null) {
          VisitApprovePresenter.this.listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<BaseApproveResponse> response) {
        VisitApprovePresenter.this.hideProgress();
        onApproveResponse(response.body());
      }
    });
  }

  private void onApproveResponse(BaseApproveResponse response) {
    try {
      checkResponse(response);
      // get data object
      BaseApproveResponseData data = response.getData();
      if (data == null) throw new MissingDataException(errorContext, "Data");
      // A false success flag is treated like missing details: the user sees the error dialog and
      // the listener gets an EmptyResult rather than the flag.
      if (!data.getSuccess()) {
        throw new MissingDataException(errorContext, "Details");
      }
      if (listener != null) {
        // The result object is the Boolean that was sent, for example true after an approval, not
        // a value from the response body.
        listener.onResult(new ApiResponse(approved, requestTag));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
      }
    }
  }
}

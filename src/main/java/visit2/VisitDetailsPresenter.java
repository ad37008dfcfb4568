/*
 * Loads one visit by id and delivers its VisitDTO to the listener. loadVisitDetails builds the
 * getDetails call, shows progress, hands the call to addCall and enqueues it. onDetailsResponse
 * checks the body and takes the visit out of the data object. A transport failure, a missing data
 * object, a missing visit or any exception raised while checking gives the listener an EmptyResult
 * instead; all but the transport failure also show an error dialog.
 */
package visit2;

import android.content.Context;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitDetailsResponseData;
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

public class VisitDetailsPresenter extends BaseTask {

  public static Integer requestTag = VisitDetailsPresenter.class.getName().hashCode();


  public VisitDetailsPresenter(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  public void loadVisitDetails(Long visitId){
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);

    // The id goes straight into the request as the method received it, with no check for null.
    Call<VisitDetailsResponse> call =
      apiService.create(VisitApi.class).getDetails(visitId);

    showProgress();
    addCall(call);
    call.enqueue(new ApiCallback<VisitDetailsResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        VisitDetailsPresenter.this.hideProgress();
        if (VisitDetailsPresenter.this.listener != null) {
          VisitDetailsPresenter.this.listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<VisitDetailsResponse> response) {
        VisitDetailsPresenter.this.hideProgress();
        onDetailsResponse(response.body());
      }
    });
  }

  private void onDetailsResponse(VisitDetailsResponse response) {
    try {
      checkResponse(response);
      // get data
      VisitDetailsResponseData data = response.getData();
      // "Data" marks a missing data object and "Details" a missing visit, so the dialog message
      // shows which level was absent.
      if (data == null) throw new MissingDataException(errorContext, "Data");
      // get details
      VisitDTO visit = data.getVisit();
      if (visit == null) throw new MissingDataException(errorContext,"Details");
      if (listener != null) {
        listener.onResult(new ApiResponse(visit, requestTag));
      }
    } catch (Exception e) {
      // The user sees the exception message, and the listener still gets an EmptyResult so it can
      // leave its loading state.
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
      }
    }
  }
}

/*
 * Loads the list of active tour purposes and hands it to the listener, tagged with requestTag.
 * load builds the criteria, registers and enqueues the call through ApiCallback, and on success
 * passes the body to handleResponse. handleResponse checks the body and delivers its content list.
 */
package app.soltetor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SolteTorDTO;
import com.dalveno.generic.response.SolteTorListResponse;
import com.dalveno.generic.response.SolteTorListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.SolteTorApi;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class SolteTorLoader extends BaseTask {

  public static Integer requestTag = SolteTorLoader.class.getName().hashCode();

  public SolteTorLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * If the check fails or the data or content is missing, an error dialog is shown and the
   * listener still receives an EmptyResult.
   */
  private void handleResponse(SolteTorListResponse response) {
    try {
      checkResponse(response);
      SolteTorListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }
      List<SolteTorDTO> content = data.getContent();
      if (content == null) {
        throw new MissingDataException(errorContext, "Details");
      }
      if (listener != null) {
        listener.onResult(new ApiResponse(content, requestTag));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
      }
    }
  }

  @Override
  public void load() {
    Retrofit retrofit = ApiClientFactory.createPharmaApi(context);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(Boolean.TRUE);
    // Requests only active entries, with the response fields set to Id and Purpose.
    criteria.setResponseFields("Id,Purpose");
    final SolteTorApi api = retrofit.create(SolteTorApi.class);
    Call<SolteTorListResponse> call = api.listTourPurposes(criteria);
    showProgress();
    // addCall registers the call with BaseTask before the call is enqueued.
    addCall(call);
    call.enqueue(
        new ApiCallback<SolteTorListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              // A network failure shows no message here, but the listener still gets an
              // EmptyResult, just as for a bad response.
              listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }
          }

          @Override
          public void onSuccess(Response<SolteTorListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

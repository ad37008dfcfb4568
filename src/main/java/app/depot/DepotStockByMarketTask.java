/*
 * Fetches the depot stock list for one market from the DMS API and passes it to a ResultListener.
 * loadByMarket builds the client, shows progress and enqueues the call. The ApiCallback hides
 * progress and hands the body to handleResponse, which unwraps data and then content. Every reply
 * reaches the listener as an ApiResponse tagged with requestCode: the list on success, or an
 * EmptyResult on any failure, with an error dialog shown only when checking the body fails.
 */
package app.depot;

import android.content.Context;

import com.dalveno.generic.dto.dms.DepotStockListByMarketDto;
import com.dalveno.generic.response.DepotStockListByMarketResponse;
import com.dalveno.generic.response.DepotStockListByMarketResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.DepotStockApi;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DialogUtils;

public class DepotStockByMarketTask extends BaseTask {
  /**
   * Derived from the class name's hash so a listener shared by several tasks can tell which one
   * answered; being public and static, it is one value for all instances.
   */
  public static Integer requestCode = DepotStockByMarketTask.class.getName().hashCode();

  public DepotStockByMarketTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Any exception from checkResponse or from either missing-data check falls into the catch, so a
   * non-null listener gets either the content list or an EmptyResult, never silence.
   */
  private void handleResponse(DepotStockListByMarketResponse response) {
    try {
      checkResponse(response);
      DepotStockListByMarketResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }

      List<DepotStockListByMarketDto> list = data.getContent();
      if (list == null) {
        throw new MissingDataException(errorContext, "Details");
      }

      if (listener != null) {
        listener.onResult(new ApiResponse(list, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
      }
    }
  }

  public void loadByMarket(Long marketId) {
    // A null id returns before any client, progress indicator or call is created, so the listener
    // is not called at all in this case.
    if (marketId == null) {
      return;
    }
    Retrofit apiClient = ApiClientFactory.createDmsApi(context);
    DepotStockApi api = apiClient.create(DepotStockApi.class);
    Call<DepotStockListByMarketResponse> task = api.byMarket(marketId);
    // Progress is shown before the call is registered and enqueued, and each callback branch hides
    // it first, so the indicator is gone before any dialog or listener runs.
    showProgress();
    addCall(task);
    task.enqueue(
        new ApiCallback<DepotStockListByMarketResponse>(context) {
          @Override
          public void onSuccess(Response<DepotStockListByMarketResponse> apiResponse) {
            hideProgress();
            DepotStockListByMarketResponse response = apiResponse.body();
            handleResponse(response);
          }

          @Override
          public void onFailure(Throwable error) {
            // A transport failure shows no dialog here; only the EmptyResult tells the listener
            // the load failed.
            hideProgress();
            if (listener != null) {
              listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
          }
        });
  }
}

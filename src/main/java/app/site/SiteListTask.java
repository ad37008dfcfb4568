/*
 * Loads the list of active sites from the pharma API and hands it to a ResultListener. load builds
 * search criteria with the active flag and a field list, shows progress and enqueues the call. The
 * success callback passes the body to handleResponse, which checks it and unwraps the content
 * list. The listener receives the list tagged with requestCode, or an EmptyResult when checking
 * fails (with an error dialog) or the request fails (without one).
 */
package app.site;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteListResponse;
import com.dalveno.generic.response.SiteListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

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

public class SiteListTask extends BaseTask {
  /**
   * Hash of the class name, used as the tag on every result this task sends so a shared listener
   * can route it.
   */
  public static Integer requestCode = SiteListTask.class.getName().hashCode();

  public SiteListTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A missing content list is reported under the name "List" rather than "Details", so the dialog
   * text differs from the other tasks. Either way the listener gets an EmptyResult.
   */
  private void handleResponse(SiteListResponse response) {
    try {
      checkResponse(response);

      SiteListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }

      List<SiteDTO> list = data.getContent();
      if (list == null) {
        throw new MissingDataException(errorContext, "List");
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

  @Override
  public void load() {
    Retrofit apiClient = ApiClientFactory.createPharmaApi(context);
    SiteApi api = apiClient.create(SiteApi.class);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    // The field list, including its nested groups, is passed as-is in the criteria; any field a
    // caller reads from the returned SiteDTO objects must be named here.
    searchCriteria.setResponseFields(
        "Id,Name,Code,Address,Mobile,SiteType(Id,Name),OwnerType(Id,Name),OwnerName,Latitude,Longitude,SiteMarketList(Id,Market(Id,Code,Name,ParentList(Id))),SiteProductLineList(Id,ProductLine(Id,Name)),Image,IsApproved");
    Call<SiteListResponse> task = api.list(searchCriteria);
    showProgress();
    addCall(task);
    task.enqueue(
        new ApiCallback<SiteListResponse>(context) {
          @Override
          public void onSuccess(Response<SiteListResponse> apiResponse) {
            hideProgress();
            SiteListResponse response = apiResponse.body();
            handleResponse(response);
          }

          @Override
          public void onFailure(Throwable error) {
            // A transport failure produces no dialog; the EmptyResult is the only signal the
            // listener gets.
            hideProgress();
            if (listener != null) {
              listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
          }
        });
  }
}

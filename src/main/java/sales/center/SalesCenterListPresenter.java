/*
 * Fetches one page of active sales centers from the pharma API and hands the list to the
 * ResultListener, tagged with requestTag. load() builds the search criteria from the inherited
 * paging fields, shows progress, hands the call to addCall and enqueues it. The callback hides
 * progress and passes the body to onListResponse. Every path (transport failure, missing data or
 * any exception while reading the body) ends with the listener, if set, receiving either the list
 * or an EmptyResult, so a caller waiting on this tag always gets an answer.
 */
package sales.center;

import android.content.Context;

import com.dalveno.generic.dto.SalesCenterDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesCenterListResponse;
import com.dalveno.generic.response.SalesCenterListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.SalesCenterApi;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import java.util.List;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class SalesCenterListPresenter extends BaseTask {

  /**
   * Taken from the fully qualified class name, so it is the same for every instance of this class
   * and differs from the other presenters' tags; listeners compare it to tell which request a
   * result belongs to.
   */
  public static Integer requestTag = SalesCenterListPresenter.class.getName().hashCode();

  public SalesCenterListPresenter(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * get API call for {@link SalesCenterApi#getList(SearchCriteriaDTO)} create a task to load
   * list of sales centers
   */
  @Override
  public void load() {
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordsPerPage);
    // Only these three fields are requested, so any other SalesCenterDTO property is not asked of
    // the server.
    searchCriteria.setResponseFields("Id,Name,Code");

    Call<SalesCenterListResponse> call =
      apiService.create(SalesCenterApi.class).getList(searchCriteria);

    showProgress();
    addCall(call);
    // Both callbacks hide progress first, so the indicator is gone before the listener reacts.
    call.enqueue(new ApiCallback<SalesCenterListResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        SalesCenterListPresenter.this.hideProgress();
        if (SalesCenterListPresenter.this.listener != null) {
          SalesCenterListPresenter.this.listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<SalesCenterListResponse> response) {
        SalesCenterListPresenter.this.hideProgress();
        onListResponse(response.body());
      }
    });
  }

  private void onListResponse(SalesCenterListResponse response) {
    try {
      // Any exception raised here or below is caught at the end of this method, like the explicit
      // MissingDataExceptions.
      checkResponse(response);
      // get data object
      SalesCenterListResponseData data = response.getData();
      // A null data object is reported as "Data" and a null content list as "Details"; either one
      // leads to the catch block.
      if (data == null) throw new MissingDataException(errorContext, "Data");
      // get list
      List<SalesCenterDTO> list = data.getContent();
      if (list == null) throw new MissingDataException(errorContext, "Details");
      // update paging information
      updatePaging(data);
      updatePaging(data);
      // return response
      if (listener != null) {
        listener.onResult(new ApiResponse(list, requestTag));
      }
    } catch (Exception ex) {
      // The caller gets the same EmptyResult as for a network failure, while the user sees the
      // exception message in an error dialog.
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
      }
    }
  }
}

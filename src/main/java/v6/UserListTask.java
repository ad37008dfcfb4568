/*
 * Loads one page of active users from the pharma API for a ResultListener. load builds search
 * criteria from the paging fields it inherits plus a fixed field selection, then enqueues the
 * call. handleResponse checks that data and its content list exist, updates paging and delivers
 * the list under requestCode. An invalid response shows an error dialog, and it or a network
 * failure gives the listener an EmptyResult.
 */
package v6;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.UserApi;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/** User list task */
public class UserListTask extends BaseTask {

  /** Request code */
  public static Integer requestCode = UserListTask.class.getName().hashCode();

  public UserListTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Handle response
   *
   * @param body body
   */
  private void handleResponse(UserListResponse body) {
    try {
      checkResponse(body);
      UserListResponseData data = body.getData();
      if (data == null) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Data");
        throw ex;
      }

      List<UserDTO> details = data.getContent();
      // Only a null list is rejected. An empty page passes, still updates paging and reaches the
      // listener as an empty list.
      if (details == null) {
        MissingDataException ex = new MissingDataException(this.errorContext, "Details");
        throw ex;
      }
      // Page state is updated before the listener sees the list.
      this.updatePaging(data);
      if (this.listener != null) {
        ApiResponse response = new ApiResponse(details, requestCode);
        this.listener.onResult(response);
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (this.listener != null) {
        ApiResponse response = new ApiResponse(new EmptyResult(), requestCode);
        this.listener.onResult(response);
      }
    }
  }

  /** Load */
  @Override
  public void load() {
    Retrofit apiService = ApiClientFactory.createPharmaApi(context);
    UserApi api = apiService.create(UserApi.class);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    dto.setActive(true);
    // pageNumber and recordsPerPage are inherited task state that updatePaging changes on each
    // valid response, so repeated load calls send whatever that state holds at the time.
    dto.setPageNumber(pageNumber);
    dto.setRecordsPerPage(recordsPerPage);
    // Names the user fields requested. Parentheses group the fields of a related object, as in
    // UserRole(Id,Name,MarketLevel(Id,Rank)), which nests down to MarketLevel.
    dto.setResponseFields(
        "Id,Name,Code,Designation,UserRole(Id,Name,MarketLevel(Id,Rank)),UserMarketList(Id,Market(Id,Name,Code,ParentList(Id))),Image");
    Call<UserListResponse> call = api.listUsers(dto);
    this.showProgress();
    this.addCall(call);
    call.enqueue(
        new ApiCallback<UserListResponse>(context) {

          @Override
          public void onFailure(Throwable ex) {
            // After a network failure paging is not touched, because only handleResponse calls
            // updatePaging.
            hideProgress();
            if (listener != null) {
              ApiResponse response = new ApiResponse(new EmptyResult(), requestCode);
              listener.onResult(response);
            }
          }

          @Override
          public void onSuccess(Response<UserListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

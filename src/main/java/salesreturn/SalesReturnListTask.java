/*
 * Loads one page of sales returns from the DMS service, filtered by chemist and by an optional
 * search filter. Callers set chemistId and filter first, because load reads them when it builds
 * the ReturnListRequestDto. The page position comes from the inherited pageNumber and
 * recordsPerPage fields. On a valid response, onListResponse updates paging from the response data
 * and then gives the listener the list tagged with resultKey. Failures and invalid responses
 * produce an EmptyResult instead.
 */
package salesreturn;

import android.content.Context;

import com.dalveno.generic.dto.dms.ReturnListRequestDto;
import com.dalveno.generic.dto.dms.SalesReturnListDto;
import com.dalveno.generic.response.SalesReturnListResponse;
import com.dalveno.generic.response.SalesReturnListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

import exception.MissingDataException;

import app.model.enums.ApprovalStatus;
import app.search.SalesReturnFilter;
import app.support.ApiClientFactory;

import api.SalesReturnApi;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

public class SalesReturnListTask extends BaseTask {

  public static final Integer resultKey = SalesReturnListTask.class.getName().hashCode();
  /**
   * Optional search criteria. When null, the request carries no date, market or approval
   * constraints.
   */
  private SalesReturnFilter filter;
  /**
   * Copied into the request on every load, even when null.
   */
  private Long chemistId;

  public SalesReturnListTask(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  private void onListResponse(SalesReturnListResponse response) {
    try {
      checkResponse(response);
      SalesReturnListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }

      // An empty list passes this check and is delivered as a normal result. Only a missing list
      // is treated as an error.
      List<SalesReturnListDto> list = data.getList();
      if (list == null) {
        throw new MissingDataException(errorContext, "Details");
      }

      // Paging state is updated before the listener runs, so a listener that asks for the next
      // page sees the advanced position.
      updatePaging(data);
      if (listener != null) {
        listener.onResult(new TaskResult(list, resultKey));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), resultKey));
      }
    }
  }

  /**
   * Set chemist id filter
   *
   * @param chemistId Long
   */
  public void setChemistId(Long chemistId) {
    this.chemistId = chemistId;
  }

  public void setFilter(SalesReturnFilter filter) {
    this.filter = filter;
  }

  @Override
  public void load() {
    Retrofit api = ApiClientFactory.createDmsApi(context);
    ReturnListRequestDto request = new ReturnListRequestDto();
    request.setChemistId(chemistId);

    // Both dates are formatted whenever a filter exists, whether or not they are set. Market and
    // approval status are added only when present.
    if (filter != null) {
      request.setFromDate(DateUtils.formatDate(filter.getFromDate()));
      request.setToDate(DateUtils.formatDate(filter.getToDate()));
      // The selected market is sent as a one-element id list built from its project id.
      if (filter.getMarket() != null) request.setMarketIdList(Collections.singletonList(filter.getMarket().getProjectId()));
      // The approval status text is turned into an ApprovalStatus only when it is non-empty, so a
      // blank status leaves the approval filter unset.
      if (StringUtils.isNotEmpty(filter.getApproveStatus()))
        request.setApproveFilter(ApprovalStatus.findByName(filter.getApproveStatus()));
    }
    request.setPageNumber(pageNumber);
    request.setRecordsPerPage(recordsPerPage);

    Call<SalesReturnListResponse> call = api.create(SalesReturnApi.class).getReturnList(request);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<SalesReturnListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), resultKey));
            }
          }

          @Override
          public void onSuccess(Response<SalesReturnListResponse> response) {
            hideProgress();
            onListResponse(response.body());
          }
        });
  }
}

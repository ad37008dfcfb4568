/*
 * Shows a list of product returns fetched from the server: distributor returns when the IS_PRIMARY
 * extra is true, customer returns otherwise. onRefresh calls loadReturns, which picks one of two
 * loaders. Each loader builds a SearchCriteriaDTO from the shared filter, enqueues a Retrofit call
 * and routes the decoded response to a handler that stores the list in returnList and rebuilds the
 * adapter. initFilter seeds the filter from the TYPE extra, restoreState can replace it from a
 * saved Bundle, and it is sent to ReturnListFilterActivity for editing. The search box only
 * narrows the adapter already loaded and makes no new request.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.Intent;
import android.os.Bundle;

import base.BaseListActivity;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerReturnListResponse;
import com.dalveno.generic.response.CustomerReturnListResponseData;
import com.dalveno.generic.response.DistributorReturnListResponse;
import com.dalveno.generic.response.DistributorReturnListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Calendar;
import java.util.List;

import api.CustomerReturnApi;
import api.DistributorReturnApi;

import search.ReturnFilter;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import auth.AuthHelper;

import retrofit2.Call;
import task.ApiCallback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import app.util.StringUtils;

import adapters.ReturnAdapter;

import app.model.enums.ApprovalStatus;

/** Activity to bind and load returns */
public class ReturnListActivity extends BaseListActivity {

  // data
  private ReturnFilter filter;
  /**
   * Holds the last list received from either endpoint; the wildcard lets both the distributor and
   * the customer DTO lists be stored here. It is null until a response arrives and is handed as is
   * to each new ReturnAdapter.
   */
  private List<? extends ReturnDTO> returnList;
  /**
   * Replaced on every updateAdapter call; onSearchQuery and onItemClick use whichever instance is
   * current.
   */
  private ReturnAdapter adapter;
  /**
   * Read from the IS_PRIMARY extra and false by default; true selects the distributor endpoint and
   * false the customer endpoint. It is also passed on to the details screen.
   */
  private boolean isPrimary;
  /**
   * Read from the TYPE extra; only the value PENDING_RETURN_LIST changes the defaults set in
   * initFilter.
   */
  private String type;

  /**
   * Validates a distributor response in layers: checkResponse, then a null data wrapper, then a
   * null content list, where the two null checks throw MissingDataException. Any exception ends in
   * an error dialog with its message. returnList is replaced only when every check passes, so
   * after a failed response the previous list stays on screen.
   */
  private void handleDistributorReturnList(DistributorReturnListResponse response) {
    try {
      checkResponse(response);
      DistributorReturnListResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");
      List<DistributorReturnDTO> list = data.getContent();
      if (list == null) throw new MissingDataException("Distributor Return List");
      returnList = list;
      updateAdapter();
    } catch (Exception ex) {
      showMessageDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Same layered checks as the distributor handler, for the customer response type; on any failure
   * returnList is left untouched and the exception message is shown.
   */
  private void handleCustomerReturnList(CustomerReturnListResponse response) {
    try {
      checkResponse(response);
      CustomerReturnListResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");
      List<CustomerReturnDTO> list = data.getContent();
      if (list == null) throw new MissingDataException("Customer Return List");
      returnList = list;
      updateAdapter();
    } catch (Exception ex) {
      showMessageDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Copies the four filter fields into new search criteria and requests customer returns
   * asynchronously; with a null filter none of those fields are set by this method.
   */
  private void loadCustomerReturns() {
    Retrofit apiService = ApiClientFactory.createDefaultApi(this);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    if (filter != null) {
      searchCriteria.setReturnStatusFilter(filter.getReturnStatusFilter());
      searchCriteria.setApproveFilter(filter.getApproveFilter());
      // Dates go from Calendar to strings through DateUtils.formatDate before being sent.
      searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
      searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
    }
    Call<CustomerReturnListResponse> apiCall =
        apiService.create(CustomerReturnApi.class).listCustomerReturns(searchCriteria);
    // The progress indicator is shown before enqueueing and hidden first in both onResponse and
    // onFailure, so every outcome dismisses it.
    showProgress();
    apiCall.enqueue(
        new ApiCallback<CustomerReturnListResponse>() {
          @Override
          public void onResponse(
              Call<CustomerReturnListResponse> call,
              Response<CustomerReturnListResponse> response) {
            hideProgress();
            try {
              // A 401 refreshes the token and shows a dialog instead of calling the handler, so
              // the list stays as it was.
              if (response.code() == 401) {
                AuthHelper.refreshToken(context);
                showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                return;
              }
              if (response.isSuccessful() || response.body() != null) {
                CustomerReturnListResponse res = response.body();
                handleCustomerReturnList(res);
              } else {
                // For an error status the error body is parsed with Jackson into the same response
                // type, so the same handler checks it and reports the result.
                String body = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                CustomerReturnListResponse res =
                    mapper.readValue(body, CustomerReturnListResponse.class);
                handleCustomerReturnList(res);
              }
            } catch (Exception e) {
              // Any failure here, including reading or parsing the error body, ends in an error
              // dialog with the exception message.
              e.printStackTrace();
              showMessageDialog(R.string.dialog_title_error, e.getMessage());
            }
          }

          @Override
          public void onFailure(Call<CustomerReturnListResponse> call, Throwable t) {
            // No HTTP response was received, so only the throwable's message can be shown.
            hideProgress();
            showMessageDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  /**
   * Mirror of loadCustomerReturns for the distributor endpoint: the same filter fields are copied
   * and the response goes to handleDistributorReturnList.
   */
  private void loadDistributorReturns() {
    Retrofit apiService = ApiClientFactory.createDefaultApi(this);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    if (filter != null) {
      searchCriteria.setReturnStatusFilter(filter.getReturnStatusFilter());
      searchCriteria.setApproveFilter(filter.getApproveFilter());
      searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
      searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
    }
    Call<DistributorReturnListResponse> apiCall =
        apiService.create(DistributorReturnApi.class).listDistributorReturns(searchCriteria);
    showProgress();
    apiCall.enqueue(
        new ApiCallback<DistributorReturnListResponse>() {
          @Override
          public void onResponse(
              Call<DistributorReturnListResponse> call,
              Response<DistributorReturnListResponse> response) {
            hideProgress();
            try {
              // As for customer returns, a 401 refreshes the token and shows a dialog without
              // touching the list.
              if (response.code() == 401) {
                AuthHelper.refreshToken(context);
                showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                return;
              }
              if (response.isSuccessful() || response.body() != null) {
                DistributorReturnListResponse res = response.body();
                handleDistributorReturnList(res);
              } else {
                String body = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                DistributorReturnListResponse res =
                    mapper.readValue(body, DistributorReturnListResponse.class);
                handleDistributorReturnList(res);
              }
            } catch (Exception e) {
              e.printStackTrace();
              showMessageDialog(R.string.dialog_title_error, e.getMessage());
            }
          }

          @Override
          public void onFailure(Call<DistributorReturnListResponse> call, Throwable t) {
            hideProgress();
            showMessageDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_return_list);
  }

  /**
   * Binds whatever returnList holds once the base class reports data loaded; this is null before
   * the first response.
   */
  @Override
  protected void onDataLoaded() {
    super.onDataLoaded();
    updateAdapter();
  }

  /**
   * Creates the filter if needed and resets its range to end now. By default the start is 14 days
   * back with no approval filter; for TYPE PENDING_RETURN_LIST the start is 7 days back and
   * approval is PENDING. For example, on the 20th of a month the default range runs from the 6th
   * to the 20th, and the pending range from the 13th to the 20th.
   */
  @Override
  protected void initFilter() {
    super.initFilter();
    if (filter == null) filter = new ReturnFilter();
    Calendar cal = Calendar.getInstance();
    int dateRange = -14;
    String approvalStatus = null;
    if (StringUtils.isEqual(type, "PENDING_RETURN_LIST")) {
      dateRange = -7;
      approvalStatus = ApprovalStatus.PENDING.getName();
    }
    // A negative day count moves back across month boundaries, e.g. 14 days before March 5 lands
    // in February.
    cal.add(Calendar.DATE, dateRange);
    // approvalStatus is null outside the pending type, so any approval choice already in the
    // filter is cleared here.
    filter.setApproveFilter(approvalStatus);
    filter.setFromDate(cal);
    filter.setToDate(Calendar.getInstance());
  }

  /**
   * Builds a fresh adapter each time instead of updating the old one, so search text applied
   * through onSearchQuery is not carried over to the new adapter.
   */
  @Override
  protected void updateAdapter() {
    adapter = new ReturnAdapter(this, returnList);
    listView.setAdapter(adapter);
  }

  /**
   * Each refresh issues a new request with the current filter.
   */
  @Override
  protected void onRefresh() {
    super.onRefresh();
    loadReturns();
  }

  /**
   * Only one of the two requests is made per call, chosen by isPrimary.
   */
  private void loadReturns() {
    if (isPrimary) {
      loadDistributorReturns();
    } else {
      loadCustomerReturns();
    }
  }

  /**
   * Passes the current filter as a Serializable extra under FILTER_DETAILS, the key
   * ReturnListFilterActivity reads and writes back; request code 1001 identifies the result.
   */
  @Override
  protected void onFilterClick() {
    Intent intent = new Intent(this, ReturnListFilterActivity.class);
    intent.putExtra("FILTER_DETAILS", filter);
    startActivityForResult(intent, 1001);
  }

  /**
   * Filters only the rows already held by the adapter; before any adapter exists the query is
   * ignored.
   */
  @Override
  protected void onSearchQuery(String searchQuery) {
    if (adapter != null) adapter.getFilter().filter(searchQuery);
  }

  /**
   * Sends the clicked row and the isPrimary flag to the details screen, with request code 1009.
   */
  @Override
  protected void onItemClick(int position) {
    Intent intent = new Intent(this, ReturnDetailsActivity.class);
    intent.putExtra("IS_PRIMARY", isPrimary);
    intent.putExtra("RETURN_DETAILS_KEY", adapter.getItem(position));
    startActivityForResult(intent, 1009);
  }

  /**
   * Does nothing without saved state. Otherwise it reads the filter from FILTER_DETAILS, falls
   * back to an empty ReturnFilter if none was stored, and reloads the list with it.
   */
  @Override
  protected void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState == null) return;
    filter = (ReturnFilter) savedInstanceState.getSerializable("FILTER_DETAILS");
    if (filter == null) filter = new ReturnFilter();
    // refresh list
    onRefresh();
  }

  /**
   * Without extras isPrimary stays false and type stays null, so customer returns are loaded and
   * initFilter applies the 14-day default.
   */
  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      isPrimary = extras.getBoolean("IS_PRIMARY", false);
      type = extras.getString("TYPE");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}

/*
 * Lets the user edit a ReturnFilter received under FILTER_DETAILS through a return status spinner,
 * an approval spinner and a date range fragment. The filter is read from the intent, or created
 * empty, and sets the initial spinner selections and date range. Date selection callbacks update
 * it directly. saveFilter copies the spinner choices into it, returns it with RESULT_OK and
 * finishes the activity.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import base.BaseFilterActivity;

import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.enums.ApprovalStatus;
import app.model.enums.DeliveryStatus;

import search.ReturnFilter;

import util.DialogUtils;
import app.util.StringUtils;

public class ReturnListFilterActivity extends BaseFilterActivity
    implements FilterDateRangeFragment.OnDateRangeSelectedListener {
  /**
   * Working copy edited in place; readIntentExtras ensures it is not null afterwards.
   */
  private ReturnFilter filter;
  private Spinner statusSpinner;
  private Spinner approvalSpinner;
  private FilterDateRangeFragment dateRangeFragment;
  // data
  private List<DeliveryStatus> statusList;
  private List<ApprovalStatus> approvalList;

  @Override
  protected void initData() {
    super.initData();
    // The order added here is the order shown in the spinners and the index saveFilter reads back,
    // with ALL first in both lists.
    statusList = new ArrayList<>();
    statusList.add(DeliveryStatus.ALL);
    statusList.add(DeliveryStatus.RETURNED);
    statusList.add(DeliveryStatus.PARTIALLY_DELIVERED);
    statusList.add(DeliveryStatus.DELIVERED);
    statusList.add(DeliveryStatus.REFUNDED);
    statusList.add(DeliveryStatus.ORDERED);
    approvalList = new ArrayList<>();
    approvalList.add(ApprovalStatus.ALL);
    approvalList.add(ApprovalStatus.PENDING);
    approvalList.add(ApprovalStatus.APPROVED);
    approvalList.add(ApprovalStatus.REJECTED);
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_return_list_filter);
  }

  @Override
  protected void onDataLoaded() {
    super.onDataLoaded();
    setupStatusSpinner();
    setupApprovalSpinner();
  }

  /**
   * Shows display labels, but finds the position to select by matching the filter's stored
   * approval name against the name list built from the same entries.
   */
  private void setupApprovalSpinner() {
    List<String> list = ApprovalStatus.getDisplayList(approvalList);
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
    approvalSpinner.setAdapter(adapter);
    if (filter != null) {
      List<String> srcList = ApprovalStatus.getNameList(approvalList);
      int index = DialogUtils.indexOf(srcList, filter.getApproveFilter());
      approvalSpinner.setSelection(index);
    }
  }

  /**
   * Same approach for the return status spinner, matching on getReturnStatusFilter.
   */
  private void setupStatusSpinner() {
    List<String> list = DeliveryStatus.getDisplayList(statusList);
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
    statusSpinner.setAdapter(adapter);
    if (filter != null) {
      List<String> srcList = DeliveryStatus.getNameList(statusList);
      int index = DialogUtils.indexOf(srcList, filter.getReturnStatusFilter());
      statusSpinner.setSelection(index);
    }
  }

  /**
   * Copies a selected name into the filter only when its position lies inside the list, so a
   * missing selection (position -1) keeps the earlier value. Dates were already set by
   * onDateRangeSelected. For example, approval position 1 stores the name of PENDING.
   */
  @Override
  protected void saveFilter() {
    Intent intent = new Intent();
    if (filter == null) filter = new ReturnFilter();
    if (statusSpinner != null) {
      int position = statusSpinner.getSelectedItemPosition();
      if (StringUtils.isNotEmpty(statusList) && position >= 0 && position < statusList.size()) {
        String status = statusList.get(position).getName();
        filter.setReturnStatusFilter(status);
      }
    }
    if (approvalSpinner != null) {
      int position = approvalSpinner.getSelectedItemPosition();
      if (StringUtils.isNotEmpty(approvalList) && position >= 0 && position < approvalList.size()) {
        String status = approvalList.get(position).getName();
        filter.setApproveFilter(status);
      }
    }
    intent.putExtra("FILTER_DETAILS", filter);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Falls back to an empty filter when there are no extras or no FILTER_DETAILS value, so later
   * steps can use it without null checks.
   */
  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      filter = (ReturnFilter) extras.getSerializable("FILTER_DETAILS");
    }
    if (filter == null) filter = new ReturnFilter();
  }

  @Override
  protected void initViews() {
    super.initViews();
    statusSpinner = findViewById(R.id.spinner_status);
    approvalSpinner = findViewById(R.id.spinner_approval_status);
    // Looked up by id in the layout and may be null; bindDateRange checks for that.
    dateRangeFragment =
        (FilterDateRangeFragment)
            getSupportFragmentManager().findFragmentById(R.id.fragment_filter_date_range);
  }


  /**
   * Pushes the filter's dates into the fragment so it opens on the range the filter carries.
   */
  @Override
  protected void bindDateRange() {
    super.bindDateRange();
    if (dateRangeFragment != null && filter != null) {
      dateRangeFragment.setDateRange(filter.getFromDate(), filter.getToDate());
    }
  }

  /**
   * Updates the filter at once; saveFilter reads only the spinners, so this is how chosen dates
   * reach the result.
   */
  @Override
  public void onDateRangeSelected(Calendar dateFrom, Calendar dateTo) {
    if (filter == null) filter = new ReturnFilter();
    filter.setFromDate(dateFrom);
    filter.setToDate(dateTo);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}

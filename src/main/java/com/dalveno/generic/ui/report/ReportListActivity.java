/*
 * Report list screen. initViews finds the ListView, and initData binds a ReportItemAdapter over
 * buildItemList, which always returns an empty list, so the screen shows no rows.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import base.BaseActivity;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.model2.TabSpec;

public class ReportListActivity extends BaseActivity {

  /**
   * Assigned in initViews and used by bindAdapter, so it must be set before initData runs.
   */
  private ListView listView;

  private List<TabSpec> buildItemList() {
    List<TabSpec> list = new ArrayList<>();

    return list;
  }

  private void bindAdapter() {
    List<TabSpec> reportItems = buildItemList();
    ReportItemAdapter adapter = new ReportItemAdapter(this, reportItems);
    listView.setAdapter(adapter);
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_report_list);
  }

  @Override
  protected void initViews() {
    super.initViews();
    listView = (ListView) findViewById(R.id.list);
  }

  @Override
  protected void initData() {
    super.initData();
    bindAdapter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}

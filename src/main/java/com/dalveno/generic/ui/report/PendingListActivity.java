/*
 * Deprecated list screen. initViews finds the ListView, and initData binds a ReportItemAdapter
 * over buildItemList. That list is always empty, so no rows are shown.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import base.BaseActivity;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.support.UserSession;

import app.model2.TabSpec;

@Deprecated
public class PendingListActivity extends BaseActivity {

  /**
   * Set in initViews, and it must be set before initData calls bindAdapter, which dereferences it.
   */
  private ListView listView;

  private List<TabSpec> buildItemList() {
    List<TabSpec> list = new ArrayList<>();
    // UserSession.initialize runs only for its own effect; no entry depends on it here.
    UserSession.initialize(this);
    return list;
  }

  private void bindAdapter() {
    List<TabSpec> reportItems = buildItemList();
    ReportItemAdapter adapter = new ReportItemAdapter(this, reportItems);
    listView.setAdapter(adapter);
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_pending_list);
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

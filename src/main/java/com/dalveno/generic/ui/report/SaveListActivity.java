/*
 * Lists saved items for the user. initViews finds the ListView, and initData binds a
 * ReportItemAdapter over buildItemList. The list holds one entry when RoleChecker grants the ORDER
 * role; a tap on that entry opens OrderOptionActivity with ORDER_TYPE set to SAVED_ORDER. Without
 * the role the list stays empty.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import base.BaseActivity;

import com.dalveno.generic.ui.order.OrderOptionActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.support.RoleChecker;

import app.model.enums.UserRole;

import app.model2.TabSpec;

public class SaveListActivity extends BaseActivity {

  private ListView listView;

  /**
   * Builds the rows for the current user's permissions; without the ORDER role an empty list is
   * returned.
   */
  private List<TabSpec> buildItemList() {
    List<TabSpec> list = new ArrayList<>();
    if (RoleChecker.hasPermission(this, UserRole.ORDER)) {
      UserRole orderRole = UserRole.ORDER;
      Bundle args = new Bundle();
      // This extra is copied into the launch intent by ReportItemAdapter when the row is tapped.
      args.putString("ORDER_TYPE", "SAVED_ORDER");
      list.add(
          new TabSpec(
              orderRole.getDisplayName(),
              R.drawable.ic_order_list,
              OrderOptionActivity.class,
              args));
    }
    return list;
  }

  private void bindAdapter() {
    List<TabSpec> reportItems = buildItemList();
    ReportItemAdapter adapter = new ReportItemAdapter(this, reportItems);
    listView.setAdapter(adapter);
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_save_list);
  }

  @Override
  protected void initViews() {
    super.initViews();
    // Must be found before initData runs, since bindAdapter sets its adapter.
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

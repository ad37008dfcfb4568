/*
 * Shows two buttons, each shown or hidden by its own permission, that open ReturnListActivity with
 * an IS_PRIMARY flag and the TYPE extra passed on from this screen's intent.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import base.BaseActivity;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.model.enums.Permission;

public class ReturnOptionActivity extends BaseActivity {
  // ui elements
  private Button customerReturnButton;
  private Button distributorReturnButton;
  // data
  private String type;

  private void openDistributorReturnList() {
    openReturnList(false);
  }

  private void openCustomerReturnList() {
    openReturnList(true);
  }

  /**
   * Both list variants go through here. The boolean becomes IS_PRIMARY, which makes
   * ReturnListActivity load distributor returns when true and customer returns when false. type is
   * forwarded unchanged.
   */
  private void openReturnList(boolean isPrimary) {
    Intent intent = new Intent(this, ReturnListActivity.class);
    intent.putExtra("IS_PRIMARY", isPrimary);
    intent.putExtra("TYPE", type);
    startActivity(intent);
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_return_option);
  }

  @Override
  protected void initViews() {
    super.initViews();
    distributorReturnButton = findViewById(R.id.btn_distributor_return);
    customerReturnButton = findViewById(R.id.btn_customer_return);
  }

  /**
   * Visibility is set per button, so a user may see one, both or neither.
   */
  @Override
  protected void applyPermissions() {
    super.applyPermissions();
    setVisibilityByPermission(distributorReturnButton, Permission.VIEW_DISTRIBUTOR_RETURN);
    setVisibilityByPermission(customerReturnButton, Permission.VIEW_CUSTOMER_RETURN);
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    distributorReturnButton.setOnClickListener(this::onCustomerReturnClick);
    customerReturnButton.setOnClickListener(this::onDistributorReturnClick);
  }

  private void onCustomerReturnClick(View v) {
    openCustomerReturnList();
  }

  private void onDistributorReturnClick(View v) {
    openDistributorReturnList();
  }

  /**
   * Without extras type stays null and is forwarded as null.
   */
  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      type = extras.getString("TYPE");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}

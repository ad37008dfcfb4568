/*
 * Shows one return passed in under RETURN_DETAILS_KEY and lets the user submit a refund amount for
 * it. readIntentExtras takes the return and IS_PRIMARY, and onDataLoaded fills the party, product
 * and status fields. The submit button validates the input, parses the amount, stores it on the
 * return and posts it to the distributor or customer refund endpoint. A response with a non-null
 * id list shows a success dialog, and confirming it sets RESULT_OK and finishes.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseMultipleAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Locale;

import app.support.ApiClientFactory;
import app.support.SettingsHelper;

import api.CustomerReturnApi;
import api.DistributorReturnApi;

import auth.AuthHelper;

import retrofit2.Call;
import task.ApiCallback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringUtils;

import app.model.enums.ConfigKey;

import exception.MissingDataException;

public class ReturnRefundActivity extends BaseActivity {
  /**
   * Its runtime type must match isPrimary: sendRefund casts it to DistributorReturnDTO when true
   * and to CustomerReturnDTO when false, and a mismatch throws ClassCastException.
   */
  private ReturnDTO returnDto;
  private TextView customerNameView;
  private TextView customerCodeView;
  private TextView customerAddressView;
  private TextView distributorNameView;
  private TextView distributorCodeView;
  private TextView distributorAddressView;
  private TextView productView;
  private TextView quantityView;
  private TextView reasonView;
  private TextView statusView;
  private TextView approvedView;
  private EditText amountEdit;
  private Button submitButton;
  /**
   * From IS_PRIMARY, false by default; it picks the refund endpoint and whether customer details
   * are shown.
   */
  private boolean isPrimary;

  /**
   * The two null checks throw MissingDataException, and any exception, including from
   * checkResponse, becomes an error dialog while the screen stays open. On success the screen
   * closes only after the user confirms the dialog.
   */
  private void onRefundSubmitResponse(BaseMultipleAddResponse response) {
    try {
      checkResponse(response);
      BaseMultipleAddResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");
      if (data.getIdList() == null) throw new MissingDataException("Id List");
      showSuccessDialog(
          R.string.dialog_title_success,
          R.string.return_refund_add_submit_successful,
          this::onRefundSuccess);
    } catch (Exception ex) {
      showMessageDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Validation runs first, so a missing return id or a blank amount starts no request and no
   * progress indicator.
   */
  private void submitRefund() {
    if (!validateRefundInput()) return;
    sendRefund();
  }

  /**
   * Sets RESULT_OK with an intent carrying no extras, then closes the screen.
   */
  private void onRefundSuccess(DialogInterface dialog, int which) {
    Intent resultIntent = new Intent();
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  private void onSubmitClick(View v) {
    submitRefund();
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_return_refund);
  }

  @Override
  protected void configureSettings() {
    super.configureSettings();
    SettingsHelper.getBooleanSetting(
        this,
        isPrimary
            ? ConfigKey.CALCULATE_TRADE_PRICE_FOR_PRIMARY_ORDER
            : ConfigKey.CALCULATE_TRADE_PRICE_FOR_SECONDARY_ORDER);
  }

  @Override
  protected void onDataLoaded() {
    super.onDataLoaded();
    showPartyInfo();
    showProductInfo();
  }

  /**
   * Fills the distributor fields, leaving them blank when the distributor is null. For customer
   * returns (isPrimary false) each distributor line gets the distributor label as a prefix. The
   * customer views are filled only when the return is a CustomerReturnDTO that has a customer.
   */
  private void showPartyInfo() {
    DistributorDTO distributorDto = returnDto.getDistributor();
    String distributorName = "";
    String address = "";
    String code = "";
    if (distributorDto != null) {
      distributorName = distributorDto.getName();
      code = String.format(getResources().getString(R.string.distributor_code_tv), distributorDto.getCode());
      address = String.format(getResources().getString(R.string.distributor_address_tv), distributorDto.getAddress());
    }
    if (!isPrimary) {
      distributorName =
          getResources().getString(R.string.distributor) + ": " + distributorName;
      code = getResources().getString(R.string.distributor) + " " + code;
      address = getResources().getString(R.string.distributor) + " " + address;
      CustomerDTO customerDto = null;
      if (returnDto instanceof CustomerReturnDTO) {
        customerDto = ((CustomerReturnDTO) returnDto).getCustomer();
      }
      if (customerDto != null) {
        // Formatting with %s turns a null value into the text null instead of throwing.
        String customerName = String.format("%s", customerDto.getCustomerName());
        String customerCode = String.format(getResources().getString(R.string.customer_code_tv), customerDto.getCustomerCode());
        String customerAddress =
            String.format(getResources().getString(R.string.customer_address_tv), customerDto.getAddress());
        customerNameView.setText(customerName);
        customerCodeView.setText(customerCode);
        customerAddressView.setText(customerAddress);
      }
    }
    distributorNameView.setText(distributorName);
    distributorCodeView.setText(code);
    distributorAddressView.setText(address);
    // The reason row is hidden when the reason is blank and shown with the formatted text
    // otherwise.
    if (StringUtils.isNotBlank(returnDto.getReturnReason())) {
      String reason =
          String.format(getResources().getString(R.string.return_reason_tv), returnDto.getReturnReason());
      reasonView.setText(reason);
      reasonView.setVisibility(View.VISIBLE);
    } else {
      reasonView.setVisibility(View.GONE);
    }

    String status = String.format("%s", returnDto.getStatus());
    statusView.setText(status);

    String approvedStatus;
    // getIsApproved has three states: null shows pending, true shows approved, false shows
    // rejected.
    if (returnDto.getIsApproved() == null)
      approvedStatus = String.format("%s", getResources().getString(R.string.payment_status_pending));
    else if (returnDto.getIsApproved())
      approvedStatus = String.format("%s", getResources().getString(R.string.payment_status_approved));
    else
      approvedStatus = String.format("%s", getResources().getString(R.string.payment_status_rejected));
    approvedView.setText(approvedStatus);
  }

  /**
   * The product name is set only when a product exists. Quantity is rounded to a whole number
   * under the US locale, e.g. 2.6 shows as 3.
   */
  private void showProductInfo() {
    ProductDTO productDto = returnDto.getProduct();
    if (productDto != null) {
      String productName = String.format("%s", productDto.getName());
      productView.setText(productName);
    }
    String quantity = String.format(Locale.US, "%.0f", returnDto.getQuantity());
    quantityView.setText(quantity);
  }

  /**
   * Text that does not parse as a number is rejected with a validation error and nothing is sent.
   * "1,5" is one example.
   */
  private void sendRefund() {
    Retrofit apiService = ApiClientFactory.createPharmaApi(this);
    double refundAmount = 0.0;
    try {
      // Double.valueOf trims surrounding whitespace and accepts exponents, e.g. 1e3 becomes
      // 1000.0.
      refundAmount = Double.valueOf(amountEdit.getText().toString());
    } catch (NumberFormatException ex) {
      ex.printStackTrace();
      showValidationError(R.string.validation_amount);
      return;
    }
    // The amount is written into the returnDto before the request is made, so it stays set even if
    // the request fails.
    returnDto.setRefundAmount(refundAmount);
    // The cast follows isPrimary; see the rule on returnDto.
    Call<BaseMultipleAddResponse> apiCall =
        (isPrimary
            ? apiService.create(DistributorReturnApi.class).refundDistributorReturn((DistributorReturnDTO)returnDto)
            : apiService.create(CustomerReturnApi.class).refundCustomerReturn((CustomerReturnDTO) returnDto));
    // Progress is hidden at the start of both callbacks, so every outcome dismisses it.
    showProgress();
    apiCall.enqueue(
        new ApiCallback<BaseMultipleAddResponse>() {
          @Override
          public void onResponse(
              Call<BaseMultipleAddResponse> call,
              Response<BaseMultipleAddResponse> response) {
            hideProgress();
            try {
              // A 401 refreshes the token and shows a dialog; the refund is not resent here.
              if (response.code() == 401) {
                AuthHelper.refreshToken(context);
                showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                return;
              }
              if (response.isSuccessful() || response.body() != null) {
                BaseMultipleAddResponse res = response.body();
                onRefundSubmitResponse(res);
              } else {
                // Error bodies are parsed into BaseMultipleAddResponse and go through the same
                // checks as successful ones.
                String body = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                BaseMultipleAddResponse res =
                    mapper.readValue(body, BaseMultipleAddResponse.class);
                onRefundSubmitResponse(res);
              }
            } catch (Exception e) {
              e.printStackTrace();
              showMessageDialog(R.string.dialog_title_error, e.getMessage());
            }
          }

          @Override
          public void onFailure(Call<BaseMultipleAddResponse> call, Throwable t) {
            hideProgress();
            showMessageDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  /**
   * Checks only that a return with an id exists and that the amount text is not blank; sendRefund
   * parses the number later.
   */
  private boolean validateRefundInput() {
    if (returnDto == null || returnDto.getId() == null) {
      showValidationError(R.string.return_refund_add_validation_id);
      return false;
    } else if (StringUtils.isBlank(amountEdit.getText().toString())) {
      showValidationError(R.string.validation_amount);
      return false;
    }
    return true;
  }

  /**
   * Without extras returnDto stays null and isPrimary false, and validateRefundInput then refuses
   * to submit.
   */
  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      isPrimary = extras.getBoolean("IS_PRIMARY", false);
      returnDto = (ReturnDTO) extras.getSerializable("RETURN_DETAILS_KEY");
    }
  }

  @Override
  protected void initViews() {
    super.initViews();
    customerNameView = findViewById(R.id.tv_customer_name);
    customerCodeView = findViewById(R.id.tv_customer_code);
    customerAddressView = findViewById(R.id.tv_customer_address);
    distributorNameView = findViewById(R.id.tv_distributor_name);
    distributorCodeView = findViewById(R.id.tv_distributor_code);
    distributorAddressView = findViewById(R.id.tv_distributor_address);
    productView = findViewById(R.id.tv_product);
    TextView priceView = findViewById(R.id.tv_price);
    quantityView = findViewById(R.id.tv_quantity);
    reasonView = findViewById(R.id.tv_reason);
    statusView = findViewById(R.id.tv_status);
    approvedView = findViewById(R.id.tv_approved);
    amountEdit = findViewById(R.id.et_amount);
    submitButton = findViewById(R.id.btn_submit);
  }

  /**
   * The submit click leads to submitRefund, which runs validation before any request.
   */
  @Override
  protected void bindListeners() {
    super.bindListeners();
    submitButton.setOnClickListener(this::onSubmitClick);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}

/*
 * Shows one primary or secondary order with its products, totals, invoices and the action buttons
 * the user may use, keeping it in step with the server. readIntentExtras supplies the
 * isPrimaryOrder flag and a starting order, and initData then fetches a fresh copy by its id
 * through PrimaryOrderApi or SecondaryOrderApi. The load callback replaces the shared order field,
 * starts an invoice fetch when invoiceCount is above zero, and calls populateViews. The invoice
 * callback then stores the list in the invoices field and redraws the invoice section, which also
 * re-runs applyPermissions. Edit, invoice-add and delivery-add screens return through
 * onActivityResult, and RESULT_OK from any of them triggers a full reload through initData.
 */
package com.dalveno.generic.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SecondaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponseData;
import com.dalveno.generic.response.DistributorInvoiceListResponse;
import com.dalveno.generic.response.DistributorInvoiceListResponseData;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderApproveResponseData;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
import com.dalveno.generic.response.SecondaryOrderDetailsResponse;
import com.dalveno.generic.response.SecondaryOrderDetailsResponseData;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceDetailsActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import api.CustomerInvoiceApi;
import api.DistributorInvoiceApi;
import api.PrimaryOrderApi;
import api.SecondaryOrderApi;

import app.model.enums.ConfigKey;
import enums.InvoiceStatus;
import app.model.enums.Permission;

import app.support.ApiClientFactory;
import app.support.SettingsHelper;
import app.support.UserSession;

import exception.MissingDataException;

import auth.AuthHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Flag key used with the edit and invoice-add screens and read back in readIntentExtras; the
     * invoice-details and delivery-add screens receive the same flag under IS_PRIMARY_KEY instead.
     */
    public static final String IS_PRIMARY_ORDER_KEY = "IS_PRIMARY_ORDER";
    public static final String ORDER_KEY = "ORDER";
    /**
     * Extra set to true on the result intent after a successful approve or reject, so the screen
     * that opened this one can tell that something changed.
     */
    public static final String ACTION_OCCURRED_KEY = "ACTION_OCCURRED";
    public static final String IS_PRIMARY_KEY = "IS_PRIMARY";
    public static final String INVOICE_DETAILS_KEY = "INVOICE_DETAILS_KEY";
    /**
     * Request codes that tell apart results in onActivityResult; only the edit, invoice-add and
     * delivery-add codes trigger a reload there.
     */
    private static final int INVOICE_ADD_REQUEST_CODE = 102;
    private static final int DELIVERY_ADD_REQUEST_CODE = 103;
    private static final int INVOICE_DETAILS_REQUEST_CODE = 1005;
    private static final int ORDER_EDIT_REQUEST_CODE = 101;
    /**
     * Chooses between the primary and secondary variants everywhere: API interfaces, config keys,
     * permissions, DTO subtypes and the customer header.
     */
    private boolean isPrimaryOrder;
    /**
     * Starts as the object from the intent and is replaced by each server response; its id drives
     * every later API call on this screen.
     */
    private OrderBaseDTO order;
    /**
     * Holds DistributorInvoiceDTO items for primary orders and CustomerInvoiceDTO items for
     * secondary orders; it is set to null when the order reports no invoices and is read by
     * applyPermissions, showInvoiceList and openDeliveryAdd.
     */
    private List<? extends OrderBaseDTO> invoices;
    /**
     * Detail rows of the current order; for secondary orders it holds the secondary detail list
     * despite the name.
     */
    private List<? extends OrderDetailsBaseDTO> primaryOrderDetails;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private TextView createdByView;
    private TextView createdAtView;
    private TextView approvedByView;
    private TextView approvedAtView;
    private LinearLayout productListLayout;
    private TextView totalPriceView;
    private LinearLayout additionalDiscountLayout;
    private TextView discountView;
    private TextView discountAmountView;
    private LinearLayout adjustmentLayout;
    private TextView adjustmentView;
    private TextView netPayableView;
    private TextView commentView;
    private LinearLayout invoiceLayout;
    private TextView noInvoiceView;
    private LinearLayout invoiceTableLayout;
    private LinearLayout invoiceListLayout;
    private Button editButton;
    private Button approveButton;
    private Button rejectButton;
    private Button invoiceAddButton;
    private Button deliveryAddButton;
    private Button invoiceAndDeliveryAddButton;
    private Button closeButton;
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;
    /**
     * When true, the additional discount percentage applies to the sum of discounted item totals,
     * otherwise to the sum of item subtotals.
     */
    private boolean additionalDiscountOnDiscountedTotal;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    /**
     * Only read for secondary orders; when true, invoice-add and delivery-add are replaced by the
     * combined invoice-and-delivery button.
     */
    private boolean automaticDelivery;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_order_details);
    }

    @Override
    protected void readIntentExtras() {
        // Runs before initData and configureSettings need the values: both the order id and the
        // primary flag come from here.
        super.readIntentExtras();
        // read intent data
        Bundle extraData = getIntent().getExtras();
        // Without extras the method returns early, so isPrimaryOrder keeps its default false and
        // order stays null.
        if (extraData == null) {
            return;
        }

        // get is primary flag
        isPrimaryOrder = extraData.getBoolean(IS_PRIMARY_ORDER_KEY, false);

        // get order
        Object obj = extraData.getSerializable(ORDER_KEY);
        // The extra must be an OrderBaseDTO, or this cast throws ClassCastException.
        order = (OrderBaseDTO) obj;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        editButton.setOnClickListener(this::onEditButtonClick);
        approveButton.setOnClickListener(this::onApproveButtonClick);
        rejectButton.setOnClickListener(this::onRejectButtonClick);
        invoiceAddButton.setOnClickListener(this::onInvoiceAddButtonClick);
        deliveryAddButton.setOnClickListener(this::onDeliveryAddButtonClick);
        invoiceAndDeliveryAddButton.setOnClickListener(this::onInvoiceAndDeliveryAddButtonClick);
        closeButton.setOnClickListener(this::onCloseButtonClick);
    }

    @Override
    protected void configureSettings() {
        super.configureSettings();
        // Each of the three flags is read from the primary or secondary config key, so this must
        // run after readIntentExtras has set isPrimaryOrder.
        additionalDiscountOnDiscountedTotal =
                SettingsHelper.getBooleanSetting(
                        this,
                        (isPrimaryOrder)
                                ? ConfigKey.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                                : ConfigKey.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        applyAdditionalDiscount =
                SettingsHelper.getBooleanSetting(this, (isPrimaryOrder) ? ConfigKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER : ConfigKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER);
        applyAdjustment = SettingsHelper.getBooleanSetting(this, (isPrimaryOrder)  ? ConfigKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER : ConfigKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER);
        // Primary orders never read this setting, so automaticDelivery keeps its default false and
        // they always use the separate invoice and delivery buttons.
        if (!isPrimaryOrder) {
            automaticDelivery = SettingsHelper.getBooleanSetting(this, ConfigKey.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the id of the current order, so a reload after an edit or a close fetches the same
        // order again.
        if (isPrimaryOrder) {
            loadPrimaryOrderDetails();
        } else {
            loadSecondaryOrderDetails();
        }
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // customer info
        customerNameView = findViewById(R.id.tv_customer_name);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerAddressView = findViewById(R.id.tv_customer_address);
        // get views
        distributorNameView = findViewById(R.id.tv_distributor_name);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        createdByView = findViewById(R.id.tv_created_by);
        createdAtView = findViewById(R.id.tv_created_at);
        approvedByView = findViewById(R.id.tv_approved_by);
        approvedAtView = findViewById(R.id.tv_approved_at);
        totalPriceView = findViewById(R.id.tv_total_price);
        additionalDiscountLayout = findViewById(R.id.ll_additional_discount);
        discountView = findViewById(R.id.tv_discount);
        discountAmountView = findViewById(R.id.tv_discount_amount);
        adjustmentLayout = findViewById(R.id.ll_adjustment);
        adjustmentView = findViewById(R.id.tv_adjustment);
        netPayableView = findViewById(R.id.tv_net_payable);
        commentView = findViewById(R.id.tv_comment);
        invoiceLayout = findViewById(R.id.ll_invoice);
        noInvoiceView = findViewById(R.id.tv_no_invoice);
        invoiceTableLayout = findViewById(R.id.ll_invoice_table);
        invoiceListLayout = findViewById(R.id.ll_invoice_list);
        // get layouts
        productListLayout = findViewById(R.id.ll_product_list);
        // get button references
        editButton = findViewById(R.id.btn_order_edit);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
        invoiceAddButton = findViewById(R.id.btn_invoice_add);
        deliveryAddButton = findViewById(R.id.btn_delivery_add);
        invoiceAndDeliveryAddButton = findViewById(R.id.btn_invoice_and_delivery_add);
        closeButton = findViewById(R.id.btn_order_close);
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        // Renders header and products from the current order; the invoice section is drawn from
        // whatever invoices holds now and is drawn again once an invoice fetch returns.
        showOrderHeader();
        showProductList();
        // Remarks are only written when non-empty, so an empty remark leaves the view's existing
        // text in place.
        if (StringUtils.isNotEmpty(order.getRemarks())) {
            commentView.setText(order.getRemarks());
        }
        // show invoice list
        showInvoiceList();
    }

    @Override
    protected void applyPermissions() {
        super.applyPermissions();
        // Customer header lines only apply to secondary orders, which carry a customer.
        setViewVisible(customerNameView, !isPrimaryOrder);
        setViewVisible(customerCodeView, !isPrimaryOrder);
        setViewVisible(customerAddressView, !isPrimaryOrder);
        // Discount and adjustment rows follow the config flags read in configureSettings.
        setViewVisible(additionalDiscountLayout, applyAdditionalDiscount);
        setViewVisible(adjustmentLayout, applyAdjustment);
        // A null isApproved means no decision has been made yet; edit, approve and reject are only
        // offered in that state.
        setButtonAllowed(
                editButton,
                (isPrimaryOrder) ? Permission.EDIT_PRIMARY_ORDER : Permission.EDIT_SECONDARY_ORDER,
                (order != null) && (order.getIsApproved() == null));
        // Approve and reject are withheld from the user who created the order, so one person
        // cannot approve their own order.
        boolean isCreatedByCurrentUser =
                UserSession.isSameUser(this, order.getCreatedBy());
        setButtonAllowed(
                approveButton,
                (isPrimaryOrder) ? Permission.APPROVE_PRIMARY_ORDER : Permission.APPROVE_SECONDARY_ORDER,
                (!isCreatedByCurrentUser && (order != null) && (order.getIsApproved() == null)));
        // Reject is gated by the same approve permission and the same condition as approve.
        setButtonAllowed(
                rejectButton,
                (isPrimaryOrder) ? Permission.APPROVE_PRIMARY_ORDER : Permission.APPROVE_SECONDARY_ORDER,
                (!isCreatedByCurrentUser && (order != null) && (order.getIsApproved() == null)));
        // Invoice-add needs an approved order that is not complete (isComplete null or false) and
        // no automatic delivery; the combined button below uses the same test with
        // automaticDelivery true, so only one of the two can be enabled.
        setButtonAllowed(
                invoiceAddButton,
                (isPrimaryOrder) ? Permission.CREATE_DISTRIBUTOR_INVOICE : Permission.CREATE_CUSTOMER_RETAILER_INVOICE,
                (order != null)
                        && (order.getIsApproved() != null)
                        && order.getIsApproved()
                        && ((order.getIsComplete() == null) || !order.getIsComplete())
                        && !automaticDelivery);
        setVisibilityByPermission(
                invoiceLayout,
                (isPrimaryOrder)
                        ? Permission.VIEW_DISTRIBUTOR_INVOICE
                        : Permission.VIEW_CUSTOMER_RETAILER_INVOICE);
        // Delivery is possible only if at least one invoice still awaits goods. For example,
        // invoices with statuses DELIVERED and PARTIALLY_DELIVERED make this true because of the
        // second one.
        boolean hasDeliveryPendingInvoice = false;
        if (invoices != null) {
            for (OrderBaseDTO inv : invoices) {
                // initialize
                String status = null;
                if (inv == null) {
                    continue;
                }
                // get status
                if (isPrimaryOrder) {
                    // The invoice subtype is checked against the order kind; an item of the other
                    // subtype leaves status null and does not count.
                    if (inv instanceof DistributorInvoiceDTO) {
                        status = ((DistributorInvoiceDTO) inv).getStatus();
                    }
                } else {
                    if (inv instanceof CustomerInvoiceDTO) {
                        status = ((CustomerInvoiceDTO) inv).getStatus();
                    }
                }
                // set value
                if (StringUtils.isEqual(status, InvoiceStatus.CREATED.name())
                        || StringUtils.isEqual(
                        status, InvoiceStatus.PARTIALLY_DELIVERED.name())) {
                    hasDeliveryPendingInvoice = true;
                }
            }
        }
        setButtonAllowed(
                deliveryAddButton,
                (isPrimaryOrder) ? Permission.CREATE_DISTRIBUTOR_DELIVERY : Permission.CREATE_CUSTOMER_DELIVERY,
                hasDeliveryPendingInvoice && !automaticDelivery);
        setButtonAllowed(
                invoiceAndDeliveryAddButton,
                (isPrimaryOrder) ? Permission.CREATE_DISTRIBUTOR_INVOICE : Permission.CREATE_CUSTOMER_RETAILER_INVOICE,
                (order != null)
                        && (order.getIsApproved() != null)
                        && order.getIsApproved()
                        && ((order.getIsComplete() == null) || !order.getIsComplete())
                        && automaticDelivery);
        // Closing uses the secondary approve permission and is only offered for approved,
        // incomplete secondary orders.
        setButtonAllowed(
                closeButton,
                Permission.APPROVE_SECONDARY_ORDER,
                !isPrimaryOrder && (order != null) && (order.getIsApproved() != null) && order.getIsApproved() && ((order.getIsComplete() == null) || !order.getIsComplete()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean actionOccurred = false;
        // Only these three child screens cause a reload, and only when they return RESULT_OK;
        // cancelled screens and invoice-details results leave the shown data unchanged.
        if (requestCode == ORDER_EDIT_REQUEST_CODE) {
            actionOccurred = (resultCode == RESULT_OK);
        } else if (requestCode == INVOICE_ADD_REQUEST_CODE) {
            actionOccurred = (resultCode == RESULT_OK);
        } else if (requestCode == DELIVERY_ADD_REQUEST_CODE) {
            actionOccurred = (resultCode == RESULT_OK);
        }
        if (actionOccurred) {
            // Fetches the order again and then its invoices, so totals, statuses and buttons
            // reflect what the child screen changed.
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onEditButtonClick(View view) {
        openOrderEdit();
    }

    private void onApproveButtonClick(View view) {
        approveOrder();
    }

    private void onRejectButtonClick(View view) {
        rejectOrder();
    }

    private void onInvoiceAddButtonClick(View view) {
        openInvoiceAdd();
    }

    private void onDeliveryAddButtonClick(View view) {
        openDeliveryAdd();
    }

    private void onInvoiceAndDeliveryAddButtonClick(View view) {
        openInvoiceAdd();
    }

    private void onCloseButtonClick(View view) {
        onCloseOrderClick();
    }

    /**
     * Closing exists only for secondary orders, so a click on a primary order does nothing.
     */
    private void onCloseOrderClick() {
        if (isPrimaryOrder) {
            return;
        }
        submitCloseOrder();
    }

    /**
     * Passes the tapped invoice object and the order kind; the invoice goes as an intent extra in
     * the same way as ORDER_KEY.
     */
    private void onInvoiceItemClick(OrderBaseDTO inv, View v) {
        Intent i = new Intent(this, InvoiceDetailsActivity.class);
        i.putExtra(IS_PRIMARY_KEY, isPrimaryOrder);
        i.putExtra(INVOICE_DETAILS_KEY, inv);
        startActivityForResult(i, INVOICE_DETAILS_REQUEST_CODE);
    }

    private void showOrderHeader() {
        // No order means nothing to show, so the header views keep their current text.
        if (order == null) {
            return;
        }
        // show order header
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        DistributorDTO distributor = order.getDistributor();
        if (distributor != null) {
            // show distributor header
            distributorName = distributor.getName();
            // The code and address strings come from format resources with one placeholder each
            // for the value.
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
        }

        // Secondary orders show both parties, so the distributor lines get a distributor label
        // prefix. For example, a label "Distributor" and name "X" give "Distributor: X"; with no
        // distributor the label is still added to the empty strings.
        if (!isPrimaryOrder) {
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
            distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
            CustomerDTO customer = null;
            // Only a SecondaryOrderDTO carries a customer; with any other type the customer views
            // keep their previous text.
            if (order instanceof SecondaryOrderDTO) {
                customer = ((SecondaryOrderDTO) order).getCustomer();
            }
            if (customer != null) {
                // show customer header
                customerNameView.setText(String.format("%s", customer.getCustomerName()));
                customerCodeView.setText(
                        String.format(
                                getResources().getString(R.string.customer_code_tv),
                                customer.getCustomerCode()));
                customerAddressView.setText(
                        String.format(
                                getResources().getString(R.string.customer_address_tv),
                                customer.getAddress()));
            }
        }
        distributorNameView.setText(distributorName);
        distributorCodeView.setText(distributorCode);
        distributorAddressView.setText(distributorAddress);

        if (order.getCreatedBy() != null) {
            createdByView.setText(String.format(getResources().getString(R.string.order_created_by), order.getCreatedBy().getName()));
        }
        // The created time is put into the resource format string exactly as returned, with no
        // date formatting.
        createdAtView.setText(String.format(getResources().getString(R.string.order_created_at), order.getCreatedAt()));
        // Approver and approval time are only written once an approver exists; the approval time
        // is taken from the order's last timestamp.
        if (order.getApprovedBy() != null) {
            approvedByView.setText(String.format(getResources().getString(R.string.order_approved_by), order.getApprovedBy().getName()));
            approvedAtView.setText(String.format(getResources().getString(R.string.order_approved_at), order.getLastTimestamp()));
        }
    }

    private void showInvoiceList() {
        // Re-evaluates the buttons first, because the delivery button depends on invoice statuses
        // that may have just changed.
        applyPermissions();
        // A list that StringUtils reports as empty shows the "no invoice" text and hides the
        // table; the old rows are left in the hidden table.
        boolean noInvoice = StringUtils.isEmpty(invoices);
        noInvoiceView.setVisibility((noInvoice) ? View.VISIBLE : View.GONE);
        invoiceTableLayout.setVisibility((noInvoice) ? View.GONE : View.VISIBLE);
        if (noInvoice) {
            return;
        }
        // Rows are rebuilt from scratch on every call, so repeated loads do not append duplicates.
        invoiceListLayout.removeAllViews();
        for (OrderBaseDTO inv : invoices) {
            if (inv == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(this);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            // Each row has three columns: id in an equal-weight cell, date centred, and amount
            // aligned to the end.
            row.addView(createTextCell(DialogUtils.formatId(this, inv.getId())));
            row.addView(createWeightedTextCell(DateUtils.formatDate(inv.getCreatedAt()), 1, Gravity.CENTER));
            // Locale.US keeps '.' as the decimal separator whatever the device locale. For
            // example, 1234.5 shows as "1234.50".
            row.addView(createWeightedTextCell(String.format(Locale.US, "%.2f", inv.getTotalAmount()), 1, Gravity.END));
            // The lambda captures this row's invoice, so a tap opens the invoice that was rendered
            // in that row.
            row.setOnClickListener(v -> onInvoiceItemClick(inv, v));
            invoiceListLayout.addView(row);
        }
    }

    private void showProductList() {
        if (order == null) {
            return;
        }
        // The detail list is picked by both the flag and the runtime type; if they disagree,
        // primaryOrderDetails keeps its previous value.
        if (isPrimaryOrder) {
            if (order instanceof PrimaryOrderDTO) {
                primaryOrderDetails = ((PrimaryOrderDTO) order).getPrimaryOrderDetailList();
            }
        } else {
            if (order instanceof SecondaryOrderDTO) {
                primaryOrderDetails = ((SecondaryOrderDTO) order).getSecondaryOrderDetailList();
            }
        }

        // Without detail rows the method returns before clearing the table, so earlier rows and
        // totals stay on screen.
        if (primaryOrderDetails == null) {
            return;
        }
        // clear layouts
        productListLayout.removeAllViews();
        // initialize
        double dataTotalAmount = 0d;
        double dataTotalDiscountedAmount = 0d;
        // iterate items
        for (OrderDetailsBaseDTO item : primaryOrderDetails) {
            // Null items and items without a product are skipped and add nothing to either sum.
            if (item == null) {
                continue;
            }
            ProductDTO product = item.getProduct();
            if (product == null) {
                continue;
            }
            // create new row
            LinearLayout row = new LinearLayout(this);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            // create cells
            row.addView(createTextCell(String.format("%s", product.getName())));
            row.addView(createTextCell(String.format(Locale.US, "%.2f", item.getPrice())));
            // Quantity is shown with no decimals; %.0f rounds half up, so 2.5 shows as "3".
            row.addView(createTextCell(String.format(Locale.US, "%.0f", item.getQuantity())));
            row.addView(createTextCell(String.format(Locale.US, "%.2f", item.getDiscount())));
            row.addView(createTextCell(String.format(Locale.US, "%.2f", item.getTotalAmount())));
            // update totals
            dataTotalAmount += item.getSubTotal();
            dataTotalDiscountedAmount += item.getTotalAmount();
            // add row in layout
            productListLayout.addView(row);
        }

        // render totals
        totalPriceView.setText(String.format(Locale.US, "%.2f", dataTotalDiscountedAmount));
        Double discount = order.getAdditionalDiscount();
        // A missing additional discount counts as 0 percent, so the text and the amount below
        // still format.
        if (discount == null) {
            discount = 0d;
        }
        discountView.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv), discount));
        Double discountAmount = 0d;
        double localDiscountCalculationBase = 0d;
        // The discount is a percentage of the chosen base. For example, subtotals of 1000 and
        // totals of 900 with 5 percent give 45.00 on the discounted total and 50.00 otherwise;
        // when the discount is not applied, 0.00 is shown.
        if (applyAdditionalDiscount) {
            if (additionalDiscountOnDiscountedTotal) {
                localDiscountCalculationBase = dataTotalDiscountedAmount;
            } else {
                localDiscountCalculationBase = dataTotalAmount;
            }
            discountAmount = (localDiscountCalculationBase * discount) / 100;
        }
        discountAmountView.setText(String.format(Locale.US, "%.2f", discountAmount));
        // Adjustment and net payable come straight from the order as sent by the server; they are
        // not derived from the sums above.
        adjustmentView.setText(String.format(Locale.US, "%.2f", order.getAdjustment()));
        netPayableView.setText(String.format(Locale.US, "%.2f", order.getTotalAmount()));
    }

    private void loadCustomerInvoices() {
        // call API
        Retrofit apiClient = ApiClientFactory.createPharmaApi(this);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setOrderId(order.getId());
        Call<CustomerInvoiceListResponse> call = apiClient.create(CustomerInvoiceApi.class).listCustomerInvoices(searchCriteriaDTO);
        showProgress();
        call.enqueue(
                new Callback<CustomerInvoiceListResponse>() {
                    @Override
                    public void onFailure(
                            Call<CustomerInvoiceListResponse> call, Throwable t) {
                        hideProgress();
                        showMessageDialog(R.string.dialog_title_error, t.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<CustomerInvoiceListResponse> call,
                            Response<CustomerInvoiceListResponse> response) {
                        hideProgress();
                        // check token expire
                        if (response.code() == 401) {
                            try {
                                AuthHelper.refreshToken(context);
                                showMessageDialog(
                                        R.string.dialog_title_error,
                                        R.string.common_refresh_token_updated);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                        // get result
                        if (response.isSuccessful() || response.body() != null) {
                            onCustomerInvoicesLoaded(response.body());
                            return;
                        }
                        // get error response
                        try {
                            // An error body is parsed as the same response type with Jackson so
                            // the server's error fields still reach checkResponse; if parsing
                            // fails, the trace is only printed and no dialog appears.
                            String json = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            CustomerInvoiceListResponse result = mapper.readValue(json, CustomerInvoiceListResponse.class);
                            onCustomerInvoicesLoaded(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadDistributorInvoices() {
        // call API
        Retrofit apiClient = ApiClientFactory.createPharmaApi(this);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setOrderId(order.getId());
        Call<DistributorInvoiceListResponse> call = apiClient.create(DistributorInvoiceApi.class).listDistributorInvoices(searchCriteriaDTO);
        showProgress();
        call.enqueue(
                new Callback<DistributorInvoiceListResponse>() {
                    @Override
                    public void onFailure(
                            Call<DistributorInvoiceListResponse> call, Throwable t) {
                        hideProgress();
                        showMessageDialog(R.string.dialog_title_error, t.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<DistributorInvoiceListResponse> call,
                            Response<DistributorInvoiceListResponse> response) {
                        hideProgress();
                        // check token expire
                        if (response.code() == 401) {
                            try {
                                AuthHelper.refreshToken(context);
                                showMessageDialog(
                                        R.string.dialog_title_error,
                                        R.string.common_refresh_token_updated);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                        // get result
                        if (response.isSuccessful() || response.body() != null) {
                            onDistributorInvoicesLoaded(response.body());
                            return;
                        }
                        // get error response
                        try {
                            String json = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            DistributorInvoiceListResponse result = mapper.readValue(json, DistributorInvoiceListResponse.class);
                            onDistributorInvoicesLoaded(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One endpoint per order kind serves both approve and reject; the isApproved flag in the DTO
     * makes the choice.
     */
    private void submitApproval(final boolean isApprove) {
        // call API
        Retrofit apiClient = ApiClientFactory.createPharmaApi(this);
        Call<OrderApproveResponse> call;
        // set approve dto
        ApproveDisapproveDTO approveDTO = new ApproveDisapproveDTO();
        // Without an order the DTO is sent with no id.
        if (order != null) {
            approveDTO.setId(order.getId());
        }
        approveDTO.setIsApproved(isApprove);
        // api call
        if (isPrimaryOrder) {
            call = apiClient.create(PrimaryOrderApi.class).approvePrimaryOrder(approveDTO);
        } else {
            call = apiClient.create(SecondaryOrderApi.class).approveSecondaryOrder(approveDTO);
        }
        // make API call

        showProgress();
        call.enqueue(
                new Callback<OrderApproveResponse>() {
                    @Override
                    public void onFailure(Call<OrderApproveResponse> call, Throwable t) {
                        hideProgress();
                        showMessageDialog(R.string.dialog_title_error, t.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<OrderApproveResponse> call,
                            Response<OrderApproveResponse> response) {
                        hideProgress();
                        // check token expire
                        if (response.code() == 401) {
                            try {
                                AuthHelper.refreshToken(context);
                                showMessageDialog(
                                        R.string.dialog_title_error,
                                        R.string.common_refresh_token_updated);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                        // get result
                        if (response.isSuccessful() || response.body() != null) {
                            // isApprove is captured so the result dialog can name the action that
                            // was taken.
                            onApproveResponse(response.body(), isApprove);
                            return;
                        }
                        // get error response
                        try {
                            String json = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            OrderApproveResponse result = mapper.readValue(json, OrderApproveResponse.class);
                            onApproveResponse(result, isApprove);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the full primary order by the current id; order must already be set, or getId fails.
     */
    private void loadPrimaryOrderDetails() {
        // call API
        Retrofit apiClient = ApiClientFactory.createPharmaApi(this);
        Call<PrimaryOrderDetailsResponse> call = apiClient.create(PrimaryOrderApi.class).getPrimaryOrder(order.getId());
        // make API call
        showProgress();
        call.enqueue(
                new Callback<PrimaryOrderDetailsResponse>() {
                    @Override
                    public void onFailure(
                            Call<PrimaryOrderDetailsResponse> call, Throwable t) {
                        hideProgress();
                        showMessageDialog(R.string.dialog_title_error, t.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<PrimaryOrderDetailsResponse> call,
                            Response<PrimaryOrderDetailsResponse> response) {
                        hideProgress();
                        // check token expire
                        if (response.code() == 401) {
                            try {
                                AuthHelper.refreshToken(context);
                                showMessageDialog(
                                        R.string.dialog_title_error,
                                        R.string.common_refresh_token_updated);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                        // get result
                        if (response.isSuccessful() || response.body() != null) {
                            onPrimaryOrderLoaded(response.body());
                            return;
                        }
                        // get error response
                        try {
                            String json = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            PrimaryOrderDetailsResponse result =
                                    mapper.readValue(json, PrimaryOrderDetailsResponse.class);
                            onPrimaryOrderLoaded(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Closing is only supported for secondary orders, which matches the guard in
     * onCloseOrderClick.
     */
    private void submitCloseOrder() {
        // call API
        Retrofit apiClient = ApiClientFactory.createPharmaApi(this);
        Call<BaseAddResponse> call =
                apiClient.create(SecondaryOrderApi.class).closeSecondaryOrder(order.getId());
        showProgress();
        call.enqueue(
                new Callback<BaseAddResponse>() {
                    @Override
                    public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                        hideProgress();
                        showMessageDialog(R.string.dialog_title_error, t.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<BaseAddResponse> call,
                            Response<BaseAddResponse> response) {
                        hideProgress();
                        // check token expire
                        if (response.code() == 401) {
                            try {
                                AuthHelper.refreshToken(context);
                                showMessageDialog(
                                        R.string.dialog_title_error,
                                        R.string.common_refresh_token_updated);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                        // get result
                        if (response.isSuccessful() || response.body() != null) {
                            // The close handler checks for a returned id before reporting success.
                            onCloseOrderResponse(response.body());
                            return;
                        }
                        // get error response
                        try {
                            String json = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            BaseAddResponse result = mapper.readValue(json, BaseAddResponse.class);
                            onCloseOrderResponse(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Counterpart of loadPrimaryOrderDetails for secondary orders, with the same 401, body and
     * error-body handling.
     */
    private void loadSecondaryOrderDetails() {
        // call API
        Retrofit apiClient = ApiClientFactory.createPharmaApi(this);
        Call<SecondaryOrderDetailsResponse> call = apiClient.create(SecondaryOrderApi.class).getSecondaryOrder(order.getId());
        // make API call
        showProgress();
        call.enqueue(
                new Callback<SecondaryOrderDetailsResponse>() {
                    @Override
                    public void onFailure(
                            Call<SecondaryOrderDetailsResponse> call, Throwable t) {
                        hideProgress();
                        showMessageDialog(R.string.dialog_title_error, t.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<SecondaryOrderDetailsResponse> call,
                            Response<SecondaryOrderDetailsResponse> response) {
                        hideProgress();
                        // check token expire
                        if (response.code() == 401) {
                            try {
                                AuthHelper.refreshToken(context);
                                showMessageDialog(
                                        R.string.dialog_title_error,
                                        R.string.common_refresh_token_updated);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                        // get result
                        if (response.isSuccessful() || response.body() != null) {
                            onSecondaryOrderLoaded(response.body());
                            return;
                        }
                        // get error response
                        try {
                            String json = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            SecondaryOrderDetailsResponse result =
                                    mapper.readValue(
                                            json, SecondaryOrderDetailsResponse.class);
                            onSecondaryOrderLoaded(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A zero width with weight 1 makes every such cell take an equal share of the row width;
     * padding is in pixels.
     */
    private TextView createTextCell(String string) {
        TextView cv = new TextView(this);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        cv.setPadding(10, 10, 10, 10);
        cv.setLayoutParams(layoutParams);
        cv.setGravity(Gravity.CENTER);
        cv.setText(string);
        cv.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return cv;
    }

    /**
     * Same as createTextCell, but the caller chooses the weight and the gravity, as the invoice
     * rows do for date and amount columns.
     */
    private TextView createWeightedTextCell(String string, float weight, int gravity) {
        TextView cv = new TextView(this);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);

        cv.setPadding(10, 10, 10, 10);
        cv.setLayoutParams(layoutParams);
        cv.setGravity(gravity);
        cv.setText(string);
        cv.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return cv;
    }

    /**
     * Sends the current order for editing; RESULT_OK from that screen reloads this one through
     * onActivityResult.
     */
    private void openOrderEdit() {
        // open edit page
        Intent i = new Intent(this, OrderEditActivity.class);
        i.putExtra(IS_PRIMARY_ORDER_KEY, isPrimaryOrder);
        i.putExtra(ORDER_KEY, order);
        startActivityForResult(i, ORDER_EDIT_REQUEST_CODE);
    }

    private void approveOrder() {
        // approve order
        submitApproval(true);
    }

    /**
     * Each missing layer throws MissingDataException, which the catch shows as an error dialog, so
     * invoices only changes on a complete response.
     */
    private void onCustomerInvoicesLoaded(CustomerInvoiceListResponse result) {
        // show result
        try {
            checkResponse(result);
            CustomerInvoiceListResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            List<CustomerInvoiceDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException("Customer Invoice List");
            }
            // An empty list still shows a notice, but it is stored and rendered too, so the "no
            // invoice" state replaces any earlier rows.
            if (list.size() == 0) {
                showMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            // Stored before showInvoiceList because that call re-runs applyPermissions, which
            // reads the statuses of these invoices.
            invoices = list;
            // show invoice list
            showInvoiceList();
        } catch (Exception e) {
            showMessageDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Gives the delivery screen the order plus the ids of all non-null invoices, joined into one
     * string under "INVOICE_ID_LIST"; with no invoices an empty id list is joined.
     */
    private void openDeliveryAdd() {
        Intent i = new Intent(this, DeliveryAddActivity.class);
        i.putExtra(IS_PRIMARY_KEY, isPrimaryOrder);
        i.putExtra(ORDER_KEY, order);
        List<Long> idList = new ArrayList<>();
        if (invoices != null) {
            for (OrderBaseDTO inv : invoices) {
                if (inv != null) {
                    idList.add(inv.getId());
                }
            }
        }
        i.putExtra("INVOICE_ID_LIST", StringUtils.join(idList));
        startActivityForResult(i, DELIVERY_ADD_REQUEST_CODE);
    }

    /**
     * Same checks and rendering as onCustomerInvoicesLoaded, for distributor invoices of primary
     * orders.
     */
    private void onDistributorInvoicesLoaded(DistributorInvoiceListResponse result) {
        // show result
        try {
            checkResponse(result);
            DistributorInvoiceListResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            List<DistributorInvoiceDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException("Distributor Invoice List");
            }
            if (list.size() == 0) {
                showMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            invoices = list;
            // show invoice list
            showInvoiceList();
        } catch (Exception e) {
            showMessageDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * A true success flag shows a success dialog whose OK ends this screen; otherwise an error is
     * shown and the screen stays open. The texts are fixed English, e.g. "Order Approved
     * Successfully" or "Order Reject Failed".
     */
    private void onApproveResponse(OrderApproveResponse result, boolean isApprove) {
        // show result
        try {
            checkResponse(result);
            OrderApproveResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            if (data.getSuccess()) {
                // show success dialog
                showSuccessDialog(
                        R.string.dialog_title_success,
                        String.format(
                                "Order %s Successfully", ((isApprove) ? "Approved" : "Rejected")),
                        this::onResultDialogOk);
            } else {
                showMessageDialog(
                        R.string.dialog_title_error,
                        String.format(
                                "Order %s Failed", ((isApprove) ? "Approve" : "Reject")));
            }
        } catch (Exception e) {
            showMessageDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void rejectOrder() {
        // call API
        submitApproval(false);
    }

    /**
     * Success requires data with a non-null id; then the order is fetched again so the close
     * button and completion state refresh.
     */
    private void onCloseOrderResponse(BaseAddResponse result) {
        // show result
        try {
            checkResponse(result);
            BaseAddResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            if (data.getId() == null) {
                throw new MissingDataException("Id");
            }
            showMessageDialog(
                    R.string.dialog_title_success,
                    R.string.order_close_submit_successful);
            // refresh order
            initData();
        } catch (Exception e) {
            showMessageDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Validates the response, swaps in the fresh order, then decides whether invoices must be
     * fetched.
     */
    private void onPrimaryOrderLoaded(PrimaryOrderDetailsResponse result) {
        // show result
        try {
            checkResponse(result);
            PrimaryOrderDetailsResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            OrderBaseDTO primaryOrderDTO = data.getPrimaryOrder();
            if (primaryOrderDTO == null) {
                throw new MissingDataException("Primary Order");
            }
            // Assigned before the invoice call because loadDistributorInvoices reads the id from
            // this field.
            order = primaryOrderDTO;
            // Invoices are only requested when the order reports at least one; otherwise the list
            // is cleared so the old invoices and their statuses no longer affect the buttons.
            if ((order.getInvoiceCount() != null) && (order.getInvoiceCount() > 0)) {
                loadDistributorInvoices();
            } else {
                invoices = null;
            }
            // update UI
            populateViews();
        } catch (Exception e) {
            showMessageDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Mirrors onPrimaryOrderLoaded for secondary orders, fetching customer invoices instead.
     */
    private void onSecondaryOrderLoaded(SecondaryOrderDetailsResponse result) {
        // show result
        try {
            checkResponse(result);
            SecondaryOrderDetailsResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            OrderBaseDTO secondaryOrderDTO = data.getSecondaryOrder();
            if (secondaryOrderDTO == null) {
                throw new MissingDataException("Secondary Order");
            }
            order = secondaryOrderDTO;
            if ((order.getInvoiceCount() != null) && (order.getInvoiceCount() > 0)) {
                loadCustomerInvoices();
            } else {
                invoices = null;
            }
            populateViews();
        } catch (Exception e) {
            showMessageDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * The combined invoice-and-delivery button opens this same screen; with automatic delivery the
     * delivery is expected to follow from the invoice.
     */
    private void openInvoiceAdd() {
        // open invoice add page
        Intent i = new Intent(this, InvoiceAddActivity.class);
        i.putExtra(IS_PRIMARY_ORDER_KEY, isPrimaryOrder);
        i.putExtra(ORDER_KEY, order);
        startActivityForResult(i, INVOICE_ADD_REQUEST_CODE);
    }

    /**
     * Returns RESULT_OK with ACTION_OCCURRED so the opening screen knows the order was approved or
     * rejected, then closes this screen.
     */
    private void onResultDialogOk(DialogInterface dialog, int whichButton) {
        Intent intent = new Intent();
        intent.putExtra(ACTION_OCCURRED_KEY, true);
        setResult(RESULT_OK, intent);
        finish();
    }
}

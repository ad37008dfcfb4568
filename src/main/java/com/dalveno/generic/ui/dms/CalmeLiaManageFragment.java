/*
 * Runs one order-entry screen for a chemist and a market, in a mode read from the fragment
 * arguments. Widgets feed OrderCreateViewModel, and any change that can alter prices (payment
 * type, chemist or line items) calls previewOrder. The server's answer comes back through onResult
 * into the view model's LiveData. Observers then redraw the payable and bonus item lists, the
 * discounts and the totals. Submitting first opens a preview dialog; its confirmation arrives
 * through the activity-scoped OrderPreviewViewModel and only then is the order sent. Drafts are
 * kept locally as JSON and removed on discard or a successful send, and modes 1 and 4 also listen
 * for device location.
 */
package com.dalveno.generic.ui.dms;

import app.binding.CalmeLiaAdditionalDiscountListItemBinding;
import app.binding.CalmeLiaManageFragmentBinding;
import app.binding.CalmeLiaListItemLayoutBinding;
import app.db.model.Brand;
import app.db.model.Market2;
import app.db.model.Order2;
import app.db.model.Product2;
import app.db.model.ProductPrice;
import app.db.model.Reminder;
import app.calmelia.OrderCreateViewModel;
import app.calmelia.OrderPreviewDialogFragment;
import app.calmelia.OrderPreviewViewModel;
import app.calmelia.SharedFilterViewModel;
import app.mapper.ProductMapper;
import app.model.ProductEntry;
import app.model.enums.Permission;
import app.model.enums.PaymentMethod;
import app.model2.DraftPayload;
import app.order.OrderDetailsPresenter;
import app.order.OrderSubmitPresenter;
import app.order3.OrderProductDialogFragment2;
import app.repository.ProductRepository2;
import app.repository.ZaltaRoRepository;
import app.support.PermissionChecker;
import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import sender.OrderRequestSender;
import sender.PreviewRequestSender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

/**
 * Acts as the ResultListener for every request sender and presenter it starts, so all network
 * replies arrive in onResult. It also receives GoogleApiClient connection callbacks, which start
 * location updates once the client connects.
 */
public class CalmeLiaManageFragment extends Fragment
        implements ResultListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private CalmeLiaManageFragmentBinding binding;
    /**
     * Captured in onAttach and used for every dialog, adapter and inflater in this screen, so none
     * of these can run before attach.
     */
    private Context context;
    /**
     * Scoped to this fragment, so it holds the order being built; the other two view models are
     * scoped to the activity and shared with other screens and dialogs.
     */
    private OrderCreateViewModel orderViewModel;
    private SharedFilterViewModel editViewModel;
    private OrderPreviewViewModel previewViewModel;
    /**
     * Built only by setupLocation in modes 1 and 4; it stays null in other modes, and onConnected
     * is never reached there because no client is connected.
     */
    private LocationRequest locationRequest;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Created at most once per fragment instance because setupLocation checks it for null, and it
     * is disconnected in onDestroy.
     */
    private GoogleApiClient apiClient;
    /**
     * Set after a type-3 draft is loaded, so a later onActivityCreated on the same fragment
     * instance does not load the draft again over the user's edits.
     */
    private boolean draftApplied;

    public CalmeLiaManageFragment() {
        new Handler(Looper.getMainLooper());
    }

    private static void handleCampaignGroups(List<List<CampaignDTO>> list) {

    }

    private static void handleStockList(List<ProductPrice> list) {

    }

    private static void handleStockMap(Map<Long, ProductPrice> map) {

    }

    public void applyQuantity(Product2 product, Boolean fieldVisibility, Double quantity) {

    }

    /**
     * Picks the branch by comparing the reply's tag with each sender's or presenter's request tag.
     * Any failure, including a deliberate throw on EmptyResult, ends in the catch, which only
     * prints the stack trace, so the user sees no dialog for an empty result.
     */
    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        try {
            if (StringUtils.isEqual(apiResponse.getTag(), OrderRequestSender.requestTag)) {
                if (apiResponse.getData() instanceof EmptyResult) throw new Exception();
                // The saved draft is removed only after a non-empty order reply, so a failed send
                // leaves the draft in place.
                clearDraft();
                // Mode 4 shows a dialog that cannot be cancelled and whose OK button jumps to the
                // dashboard; every other mode shows the shared success dialog and goes back.
                if (orderViewModel.getStatus() == 4) {
                    new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.dialog_title_success)
                            .setMessage(R.string.order_add_submit_successful)
                            .setPositiveButton(R.string.action_dialog_ok, this::navigateToDashboard).create().show();
                } else {
                    DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.order_add_submit_successful);
                }
            } else if (StringUtils.isEqual(apiResponse.getTag(), OrderDetailsPresenter.requestTag)) {
                if (apiResponse.getData() instanceof EmptyResult) throw new Exception();
                OrderDTO orderDTO = null;
                if (apiResponse.getData() instanceof OrderDTO) {
                    orderDTO = (OrderDTO) apiResponse.getData();
                }
                // Campaign groups from the details reply are applied only while no campaigns are
                // set yet, so campaigns already in the view model are not replaced.
                if (this.orderViewModel.getCampaigns().getValue() == null) {
                    if (orderDTO != null) {
                        List<List<CampaignDTO>> campaignLists = orderDTO.getApplicableCampaignList();
                        orderViewModel.setCampaignGroups(campaignLists);
                        onCampaignsApplicable(campaignLists);
                    }
                }
            } else if (StringUtils.isEqual(apiResponse.getTag(), OrderSubmitPresenter.requestTag)) {
                if (apiResponse.getData() instanceof EmptyResult) throw new Exception();
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.edit_successful);
                // Tells the activity-scoped filter view model to dismiss, so another screen
                // watching it can react to the finished edit.
                editViewModel.setDismissEvent(Boolean.TRUE);
            } else if (StringUtils.isEqual(apiResponse.getTag(), PreviewRequestSender.requestTag)) {
                if (apiResponse.getData() instanceof EmptyResult) throw new Exception();
                if (apiResponse.getData() instanceof PricePreviewDto) {
                    PricePreviewDto previewDto = (PricePreviewDto) apiResponse.getData();
                    // Storing the preview fires observePricePreview, which rebuilds the item
                    // lists, discounts and totals through onPricePreview.
                    orderViewModel.setPricePreview(previewDto);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The order of these steps matters: loadArguments sets the mode, and setupLocation and
     * setupToolbar both read that mode, so they must run after it. The observers are attached
     * last, once the view model holds its initial state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderViewModel = new ViewModelProvider(this).get(OrderCreateViewModel.class);
        binding.setViewModel(orderViewModel);
        editViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        previewViewModel = new ViewModelProvider(requireActivity()).get(OrderPreviewViewModel.class);
        // Clears whatever the shared preview model kept from an earlier order, so an old
        // confirmation or preview cannot affect this one.
        previewViewModel.reset();
        loadArguments();
        setupLocation();
        bindClicks();
        observeViewModel();
        setupToolbar();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates are requested if either fine or coarse location permission is granted; with
        // neither, the connection succeeds but no updates are requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.locationClient = LocationServices.getFusedLocationProviderClient(context);
            this.locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) return;
                    // The mode is checked again for each batch of fixes, so fixes are used only in
                    // modes 1 and 4.
                    if (orderViewModel.getStatus() != 1 && orderViewModel.getStatus() != 4)
                        return;
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // A fix is passed on only when StringUtils.isNotEqual accepts both
                            // coordinates against 0.0. Latitude goes to onPriceChanged and
                            // longitude to onPriceCleared.
                            if (StringUtils.isNotEqual(latitude, 0.0) && StringUtils.isNotEqual(longitude, 0.0)) {
                                orderViewModel.onPriceChanged(latitude);
                                orderViewModel.onPriceCleared(longitude);
                            }
                        }
                    }
                }
            };
            // A null looper makes the fused client deliver callbacks on the calling thread's
            // looper.
            this.locationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.order_add_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout uses data binding; setting the lifecycle owner lets LiveData used in the
        // layout update the views by itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates are removed and the client is disconnected only if they were set up,
        // since both stay null outside modes 1 and 4.
        if (this.locationClient != null)
            this.locationClient.removeLocationUpdates(this.locationCallback);
        if (this.apiClient != null && this.apiClient.isConnected())
            this.apiClient.disconnect();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning false for other items lets the activity or other fragments handle them.
        if (item.getItemId() != R.id.action_campaign) {
            return false;
        }
        openCampaignList();
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The campaign action is hidden rather than removed when the user lacks VIEW_CAMPAIGN
        // permission, and the null check covers a menu without that item.
        if (!PermissionChecker.hasPermission(context, Permission.VIEW_CAMPAIGN)) {
            MenuItem campaignMenu = menu.findItem(R.id.action_campaign);
            if (campaignMenu != null) campaignMenu.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void setupToolbar() {
        updateTitle();
    }

    private void updateTitle() {
        // Mode 2 edits an existing order; every other mode, drafts included, shows the add-order
        // title.
        if (orderViewModel.getStatus() == 2) {
            ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_order_edit);
        } else {
            ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_order_add);
        }
    }

    /**
     * Runs when the user confirms removal of the item at the given position. The item is removed
     * in place from the list held by the bonus-list LiveData, which does not notify observers.
     * That is why the list is redrawn by hand here, then re-priced, and then the campaign choices
     * are cleared.
     */
    private void onRemoveConfirmed(int position, DialogInterface dialog, int which) {
        if (orderViewModel.getBonusList().getValue() != null) {
            orderViewModel.getBonusList().getValue().remove(position);
        }
        showLineItems(orderViewModel.getBonusList().getValue());
        previewOrder(orderViewModel.getBonusList().getValue());
        clearSelections();
    }

    private void navigateToDashboard(DialogInterface dialogInterface, int id) {
        // Looks up the nav host view in the activity, because the dialog callback has no view of
        // its own to find the controller from.
        NavController navController = Navigation.findNavController(((Activity) context)
                .findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_dashboard);
    }

    /**
     * The submit button opens the preview rather than sending. The actual send waits for the
     * preview dialog's confirmation.
     */
    private void bindClicks() {
        binding.productSection.addProductButton.setOnClickListener(this::onAddProductClicked);
        binding.productSection.secondAddButton.setOnClickListener(this::onSecondAddClicked);
        binding.deliverySection.deliveryDateInput.setOnClickListener(this::onDateClicked);
        binding.paymentGroup.setOnCheckedChangeListener(this::onPaymentChanged);
        binding.plannedDateInput.setOnClickListener(this::onPlannedDateClicked);
        binding.saveButton.setOnClickListener(this::onSaveClicked);
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        binding.discardButton.setOnClickListener(this::onDiscardPressed);
    }

    private void onDiscardPressed(View view) {
        onDiscardClicked();
    }

    /**
     * Deletes the stored draft for this party and then leaves the screen with a success message,
     * whatever state the form is in.
     */
    private void onDiscardClicked() {
        clearDraft();
        DialogUtils.showSuccessAndGoBack(this.context, binding.getRoot(), R.string.dialog_title_success, R.string.discard_successful);
    }

    /**
     * TYPE selects the mode: 0, 1 and 4 start a new order for an optional chemist, 3 loads a saved
     * draft and 2 loads an existing order for editing. A missing bundle leaves the view model's
     * default mode.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int type = bundle.getInt("TYPE", 0);
            orderViewModel.setStatus(type);
            if (type == 0 || type == 1 || type == 4) {
                Long chemistId = null;
                // Bundle.getLong returns 0 for a missing key, so containsKey is what keeps an
                // absent chemist id as null rather than 0.
                if (bundle.containsKey("CHEMIST_ID")) {
                    chemistId = bundle.getLong("CHEMIST_ID");
                }
                orderViewModel.setRetailerId(chemistId);
            } else if (type == 3) {
                if (!draftApplied) {
                    Order2 order = (Order2) bundle.getSerializable("ORDER");
                    orderViewModel.applyOrderDraft(order);
                    draftApplied = true;
                }
            } else if (type == 2) {
                OrderDTO order = (OrderDTO) bundle.getSerializable("ORDER");
                orderViewModel.onOrderSubmitted(order);
            }
        }
    }

    private void updateOrder() {

    }

    private void onDateClicked(View view) {
        showDatePicker(view.getId(), orderViewModel.getDeliveryDate().getValue());
    }

    /**
     * Opens the campaign list in mode 1 with the current chemist's id as CHEMIST_ID; with no
     * chemist chosen, no id is passed.
     */
    private void openCampaignList() {
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        if (this.orderViewModel.getOrderLiveData().getValue() != null) {
            args.putLong("CHEMIST_ID", this.orderViewModel.getOrderLiveData().getValue().getId());
        }
        NavController navController = Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment);
        navController.navigate(R.id.dest_campaign_list, args);
    }

    /**
     * Checking isChecked as well as the id stops a change event for an unchecked button from
     * setting a payment type. clearCheck in resetPaymentSelection sends no id that matches either
     * button.
     */
    private void onPaymentChanged(RadioGroup group, int checkedId) {
        if (checkedId == binding.cashRadio.getId() && binding.cashRadio.isChecked()) {
            orderViewModel.setPaymentTypeName(PaymentMethod.CASH.getName());
        } else if (checkedId == binding.creditRadio.getId() && binding.creditRadio.isChecked()) {
            orderViewModel.setPaymentTypeName(PaymentMethod.CREDIT.getName());
        }
    }

    private void refreshSummary() {
    }

    private void onSubmitClicked(View view) {
        onPreviewClicked();
    }

    private void onEditQuantityClicked(ProductEntry entry, CalmeLiaListItemLayoutBinding binding, View view) {
        showEditQuantityDialog(entry, binding.quantityText);
    }

    /**
     * Bonus lines (no quantity) cannot be removed; only payable lines get the confirm dialog.
     */
    private void onRemoveClicked(boolean isBonus, int position, ProductEntry entry, View view) {
        if (!isBonus) {
            confirmRemoveItem(position, entry);
        }
    }

    /**
     * Returns true in every case so the long press counts as handled, even on bonus lines where
     * nothing happens.
     */
    private boolean onLineItemLongClicked(boolean isBonus, int position, ProductEntry entry, View view) {
        if (!isBonus) {
            confirmRemoveItem(position, entry);
        }
        return true;
    }

    /**
     * Turns each preview line into a ProductEntry and copies the preview's numbers into its
     * fields, which createLineItemView later binds. Lines with a quantity are returned as payable
     * items; the rest go to the view model as selected bonuses. If the preview has no line items,
     * both lists stay null, so the bonus list and the selected bonuses are both cleared.
     */
    private List<ProductEntry> buildLineItemsFromPreview(PricePreviewDto previewDto) {
        List<ProductEntry> payableItems = null;
        List<ProductEntry> bonusItems = null;
        if (previewDto != null && previewDto.getLineItems() != null) {
            payableItems = new ArrayList<>();
            bonusItems = new ArrayList<>();
            for (PricePreviewDto.LineItemDto dto : previewDto.getLineItems()) {
                ProductEntry entry = new ProductEntry();
                entry.setProduct(ProductMapper.toEntityFromPreview(dto.getProduct()));
                entry.setQuantity(dto.getQuantity());
                entry.setPrice(dto.getUnitPrice());
                entry.setStock(dto.getPrice());
                entry.setBalance(dto.getVat());
                entry.setSold(dto.getDiscount());
                entry.setReturned(dto.getBonus());
                entry.setReserveB(dto.getTotalQuantity());
                entry.setDamaged(dto.getTotalAmount());
                entry.setReserveA(dto.getTotalDiscount());
                // Lines without an ordered quantity are bonus lines
                if (dto.getQuantity() != null && dto.getQuantity().doubleValue() != 0.0) {
                    payableItems.add(entry);
                } else {
                    // Any bonus line makes the field visible, and nothing here hides it again on a
                    // preview with no bonus lines.
                    this.orderViewModel.setFieldVisible(Boolean.TRUE);
                    bonusItems.add(entry);
                }
            }
        }
        this.orderViewModel.setSelectedBonuses(bonusItems);
        return payableItems;
    }

    private void onLineItemsChanged(List<ProductEntry> items) {
        showLineItems(items);
    }

    /**
     * A null preview leaves the bonus list as it is, but still clears the discounts and sets every
     * total to zero.
     */
    private void onPricePreview(PricePreviewDto previewDto) {
        if (previewDto != null) {
            this.orderViewModel.setBonusList(buildLineItemsFromPreview(previewDto));

        }
        showDiscounts(previewDto);
        updateTotals(previewDto);
    }

    private void showDiscounts(PricePreviewDto previewDto) {
        // Old rows are removed first so repeated previews do not stack rows. A discount with no
        // offer still gets a row, just without a name.
        this.binding.discountsLayout.removeAllViews();
        if (previewDto == null || previewDto.getAdditionalDiscounts() == null) {
            return;
        }
        for (PricePreviewDto.AdditionalDiscountDto dto : previewDto.getAdditionalDiscounts()) {
            if (dto == null) {
                continue;
            }
            CalmeLiaAdditionalDiscountListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
                    R.layout.dms_order_additional_discount_list_item, null, false);
            if (dto.getOffer() != null) {
                itemBinding.setOfferName(dto.getOffer().getName());
            }
            itemBinding.setDiscount(dto.getDiscount());
            this.binding.discountsLayout.addView(itemBinding.getRoot());
        }
    }

    /**
     * Reads the typed count and caps it at 100000, so "250000" becomes 100000. A blank or invalid
     * entry parses to 0 and is ignored, which leaves the quantity unchanged. Otherwise the entry
     * is changed in place, its row text is updated, and the current bonus list is re-priced.
     */
    private void onEditQuantityConfirmed(EditText quantityInput, ProductEntry entry, TextView quantityText,
                                         DialogInterface arg0, int arg1) {
        int total = parseQuantity(quantityInput.getText().toString());
        if (total > 100000) {
            total = 100000;
        }

        if (total != 0) {
            entry.setQuantity((double) total);
            List<ProductEntry> items = orderViewModel.getBonusList().getValue();
            quantityText.setText(String.valueOf(total));
            previewOrder(items);
        }
    }

    /**
     * Builds preview lines from the items, skipping null entries and any entry with a null or zero
     * quantity. For example, [A qty 2, B qty 0, null] gives one line for A. An entry with no
     * product is still sent, without a product id. An empty or null list gives null rather than an
     * empty list.
     */
    private List<OrderPreviewRequest.LineItem> buildLineItems(List<ProductEntry> items) {
        List<OrderPreviewRequest.LineItem> list = null;
        if (StringUtils.isNotEmpty(items)) {
            list = new ArrayList<>();
            for (ProductEntry entry : items) {
                if (entry == null) continue;
                Product2 product2 = entry.getProduct();
                OrderPreviewRequest.LineItem item = new OrderPreviewRequest.LineItem();
                if (entry.getQuantity() == null || entry.getQuantity().doubleValue() == 0.0) {
                    continue;
                } else {
                    item.setId(entry.getId());
                    if (product2 != null) item.setProductId(product2.getId());
                    item.setQuantity(entry.getQuantity());
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * The parsed count, which is 0 for blank or invalid text, is passed on with visibility set to
     * true.
     */
    private void onQuantityConfirmed(Product2 product, EditText quantityText, DialogInterface arg0, int arg1) {
        int quantity = parseQuantity(quantityText.getText().toString());
        applyQuantity(product, Boolean.TRUE, (double) quantity);
    }

    /**
     * A new market selection reloads product prices; the chosen market itself is not passed on.
     */
    private void onMarketChanged(Market2 selectedMarket) {
        orderViewModel.loadProductPrices();
    }

    /**
     * On touch-down the remark is cleared, which resetPaymentSelection checks before clearing the
     * payment choice. performClick keeps accessibility click handling, and returning false lets
     * the spinner still open its list.
     */
    private boolean onSpinnerTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            orderViewModel.setRemark(null);
        }
        view.performClick();
        return false;
    }

    /**
     * Takes the product code as the text after the last '-' and trims it, so "Syrup 100ml - SY12"
     * gives "SY12". Text without '-' is used whole. The search box is cleared first, the matching
     * product opens the quantity dialog, and any exception is ignored.
     */
    private void onSuggestionSelected(ArrayAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        try {
            binding.productSection.productSearchInput.setText("");
            String value = (String) adapter.getItem(position);
            if (value != null) {
                String code = StringUtils.trimToNull(value.substring(value.lastIndexOf("-") + 1));
                ProductRepository2.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase()).getProductByCode(code)
                        .observe(this, CalmeLiaManageFragment.this::showQuantityDialog);
            }
        } catch (Exception ignore) {
        }
    }

    private void onSaveClicked(View view) {
        saveDraft();
    }

    /**
     * Draws the selected-bonus list into the order-items layout; showLineItems does the same for
     * the bonus list into the line-items layout.
     */
    private void showOrderItems(List<ProductEntry> items) {
        binding.productSection.orderItemsLayout.removeAllViews();
        if (StringUtils.isNotEmpty(items)) {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                ProductEntry entry = items.get(i);
                if (entry == null) {
                    continue;
                }
                // The index passed on counts skipped nulls, so it stays equal to the item's index
                // in the source list, which is what onRemoveConfirmed removes by.
                View view = createLineItemView(i, entry, i == len - 1);
                if (view != null) {
                    binding.productSection.orderItemsLayout.addView(view);
                }
            }
        }
    }

    private void showLineItems(List<ProductEntry> items) {
        binding.productSection.lineItemsLayout.removeAllViews();
        if (StringUtils.isNotEmpty(items)) {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                ProductEntry entry = items.get(i);
                if (entry == null) {
                    continue;
                }
                View view = createLineItemView(i, entry, i == len - 1);
                if (view != null) {
                    binding.productSection.lineItemsLayout.addView(view);
                }
            }
        }
    }

    /**
     * Inflates one row for an entry and binds its product name and code plus the numbers copied in
     * buildLineItemsFromPreview. The edit, remove and long-press handlers capture the entry and
     * its position.
     */
    private View createLineItemView(int position, ProductEntry entry, boolean isLast) {
        if (entry == null) {
            return null;
        }
        CalmeLiaListItemLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
                R.layout.dms_order_list_item_layout, null, false);
        if (entry.getProduct() != null) {
            itemBinding.setProductName(entry.getProduct().getName());
            itemBinding.setSubtitle(entry.getProduct().getCode());
        }

        // A null or zero quantity marks a bonus row: it shows as zero-priced, hides the price and
        // cannot be removed.
        boolean isBonus = (entry.getQuantity() == null || entry.getQuantity().doubleValue() == 0.0);
        itemBinding.setZeroPrice(isBonus);
        itemBinding.setPriceVisible(!isBonus);

        itemBinding.setPrice(entry.getPrice());
        itemBinding.setDamaged(entry.getDamaged());
        itemBinding.setQuantity(entry.getQuantity());
        itemBinding.setStock(entry.getStock());
        itemBinding.setSold(entry.getSold());
        itemBinding.setBalance(entry.getBalance());
        itemBinding.setReturned(entry.getReturned());
        // The divider is hidden on the last row only, so rows are separated without a trailing
        // line.
        itemBinding.setDividerVisible(!isLast);
        itemBinding.editButton.setOnClickListener(v -> onEditQuantityClicked(entry, itemBinding, v));
        itemBinding.removeButton.setOnClickListener(v -> onRemoveClicked(isBonus, position, entry, v));
        itemBinding.getRoot().setOnLongClickListener(v -> onLineItemLongClicked(isBonus, position, entry, v));
        return itemBinding.getRoot();
    }

    /**
     * Asks for a whole-number quantity for a product picked from the suggestions, and passes it to
     * onQuantityConfirmed on OK; Cancel does nothing.
     */
    private void showQuantityDialog(Product2 product) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context);
        alert.setTitle(R.string.common_quantity);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        final EditText quantity = new EditText(context);
        quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(quantity);
        alert.setView(layout);
        alert.setPositiveButton(R.string.action_dialog_ok, (arg0, arg1) -> onQuantityConfirmed(product, quantity, arg0, arg1));
        alert.setNegativeButton(R.string.action_dialog_cancel, null);
        Dialog dialog = alert.create();
        // Clearing these two window flags lets the dialog's text field get focus and the soft
        // keyboard. ALWAYS_VISIBLE then opens the keyboard as soon as the dialog shows.
        final Window window = dialog.getWindow();
        if (window != null) {
            quantity.requestFocus();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    private void showEditQuantityDialog(ProductEntry entry, TextView quantityText) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context);
        alert.setTitle(R.string.common_quantity);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        final EditText quantityInput = new EditText(context);
        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefills only the whole part of a non-zero quantity, so 2.5 shows as "2"; an empty or
        // zero quantity leaves the field blank.
        if (entry.getQuantity() != null && entry.getQuantity().doubleValue() != 0.0) {
            quantityInput.setText(String.valueOf(entry.getQuantity().intValue()));
        }
        layout.addView(quantityInput);
        alert.setView(layout);
        alert.setPositiveButton(R.string.action_dialog_ok, (arg0, arg1) -> onEditQuantityConfirmed(quantityInput, entry, quantityText, arg0, arg1));
        alert.setNegativeButton(R.string.action_dialog_cancel, null);
        Dialog dialog = alert.create();
        final Window window = dialog.getWindow();
        if (window != null) {
            quantityInput.requestFocus();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    /**
     * The product name is the dialog title; a null product throws here, and the catch only prints
     * it, so no dialog appears.
     */
    private void confirmRemoveItem(int position, ProductEntry entry) {
        try {
            DialogUtils.showConfirmDialog(this.context, entry.getProduct().getName(),
                    (arg0, arg1) -> onRemoveConfirmed(position, arg0, arg1));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0 for null, blank or non-numeric text. The trim is used only for the blank test, so
     * " 12" fails parseInt and also returns 0, as does any number beyond int range.
     */
    private int parseQuantity(String text) {
        int quantity = 0;
        try {
            if (text != null && text.trim().length() > 0) {
                quantity = Integer.parseInt(text);
            }
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
        return quantity;
    }

    /**
     * Builds the final order from the view model with the same header fields as the preview. Its
     * line items differ from buildLineItems: entries with no product are skipped, but entries with
     * a zero or null quantity are kept. If the bonus list is empty, line items are left unset.
     */
    private OrderRequest buildOrderRequest() {
        OrderRequest request = new OrderRequest();
        request.setId(orderViewModel.getLastOrderId());
        Brand chemist = orderViewModel.getOrderLiveData().getValue();
        if (chemist != null) {
            request.setChemistId(chemist.getId());
        }
        request.setSaleType(orderViewModel.getPaymentTypeName().getValue());
        if (this.orderViewModel.getPaymentOption().getValue() != null) {
            request.setInvoiceTypeId(this.orderViewModel.getPaymentOption().getValue().getTargetId());
        }
        if (this.orderViewModel.getSelectedRetailer().getValue() != null) {
            request.setMarketId(this.orderViewModel.getSelectedRetailer().getValue().getId());
        }

        Calendar deliveryDateValue = orderViewModel.getDeliveryDate().getValue();
        if (deliveryDateValue != null) {
            request.setDeliveryDate(DateUtils.formatDate(deliveryDateValue));
        }
        List<ProductEntry> items = orderViewModel.getBonusList().getValue();
        if (StringUtils.isNotEmpty(items)) {
            List<OrderRequest.LineItem> lineItems = new ArrayList<>();
            for (ProductEntry entry : items) {
                if (entry == null) {
                    continue;
                }
                Product2 product2 = entry.getProduct();
                if (product2 == null) {
                    continue;
                }
                OrderRequest.LineItem item = new OrderRequest.LineItem();
                item.setId(entry.getId());
                item.setProductId(product2.getId());
                item.setQuantity(entry.getQuantity());
                lineItems.add(item);
            }
            request.setLineItems(lineItems);
        }
        return request;
    }

    /**
     * Used both for live previews and for the preview dialog, so both send the same header fields
     * and the same quantity filter from buildLineItems.
     */
    private OrderPreviewRequest buildPreviewRequest(List<ProductEntry> items) {
        OrderPreviewRequest request = new OrderPreviewRequest();
        request.setId(this.orderViewModel.getLastOrderId());
        Brand chemist = this.orderViewModel.getOrderLiveData().getValue();
        if (chemist != null) {
            request.setChemistId(chemist.getId());
        }
        request.setSaleType(this.orderViewModel.getPaymentTypeName().getValue());
        if (this.orderViewModel.getPaymentOption().getValue() != null) {
            request.setInvoiceTypeId(this.orderViewModel.getPaymentOption().getValue().getTargetId());
        }
        if (this.orderViewModel.getSelectedRetailer().getValue() != null) {
            request.setMarketId(this.orderViewModel.getSelectedRetailer().getValue().getId());
        }
        request.setLineItems(buildLineItems(items));
        Calendar deliveryDateValue = this.orderViewModel.getDeliveryDate().getValue();
        if (deliveryDateValue != null) {
            request.setDeliveryDate(DateUtils.formatDate(deliveryDateValue));
        }
        return request;
    }

    private void previewOrder(List<ProductEntry> items) {
        // The form is reset before the field check, so it is reset even when no request is sent
        // because fields are missing.
        this.orderViewModel.resetForm();
        if (!hasRequiredFields()) return;
        // Sends only when hasRequiredFields passes; the reply comes back to onResult under the
        // preview sender's tag.
        new PreviewRequestSender(this.context, this).send(buildPreviewRequest(items));
    }

    private void submitOrder() {
        OrderRequest request = buildOrderRequest();
        new OrderRequestSender(context, this).send(request);
    }

    /**
     * Links view model outputs to inputs and to UI: a retailer id loads the order, the
     * credit-limit flag loads products, products load suggestion names, and a market choice
     * reloads prices. Payment type, chemist and invoice type changes re-price or reset the form,
     * while preview results and item lists redraw the screen.
     */
    private void observeViewModel() {
        observeId(this.orderViewModel.getRetailerId());
        observeMarkets(this.orderViewModel.getRetailerList());
        observeMarketSelection(this.orderViewModel.getSelectedRetailer());
        observeEditable(this.orderViewModel.getCreditLimit());
        observeSelectedItems(this.orderViewModel.getProductList());
        observeStock(this.orderViewModel.getProductPriceList());
        observeStockMap(this.orderViewModel.getProductsById());
        observeLineItems(this.orderViewModel.getBonusList());
        observeProductSuggestions(this.orderViewModel.getProductNames());
        observeDiscount(this.orderViewModel.getPriceInput());
        observeCampaigns(this.orderViewModel.getCampaignGroups());
        observePricePreview(this.orderViewModel.getPricePreview());
        observeSaleType(this.orderViewModel.getPaymentTypeName());
        observeSubmitState(this.previewViewModel.getConfirmed());
        observeLineItemsMain(this.orderViewModel.getSelectedBonuses());
        observeChemist(this.orderViewModel.getOrderLiveData());
        observeInvoiceTypes(this.orderViewModel.getOrderList());
        observeInvoiceType(this.orderViewModel.getPaymentOption());
    }

    private void observePricePreview(LiveData<PricePreviewDto> previewLiveData) {
        previewLiveData.observe(getViewLifecycleOwner(), this::onPricePreview);
    }

    private void observeSubmitState(LiveData<Boolean> submitOrder) {
        submitOrder.observe(getViewLifecycleOwner(), this::onSubmitTriggered);
    }

    /**
     * A true confirmation from the preview dialog triggers the validated send. Setting it back to
     * null stops the same stored true from being delivered again when the view is recreated and
     * sends twice.
     */
    private void onSubmitTriggered(Boolean submit) {
        if (StringUtils.isTrue(submit)) {
            submitIfValid();
            previewViewModel.setConfirmed(null);
        }

    }

    private void observeSaleType(LiveData<String> paymentTypeName) {
        paymentTypeName.observe(getViewLifecycleOwner(), this::onSaleTypeChanged);
    }

    /**
     * Keeps the radio buttons in step with the stored payment type and re-prices, since the
     * payment type is part of the preview request.
     */
    private void onSaleTypeChanged(String saleType) {
        selectSaleType(saleType);
        previewOrder(orderViewModel.getBonusList().getValue());
    }

    private void observeInvoiceTypes(LiveData<List<Reminder>> paymentOptions) {
        paymentOptions.observe(getViewLifecycleOwner(), this::showInvoiceTypes);
    }

    private void observeInvoiceType(LiveData<Reminder> reminderLiveData) {
        reminderLiveData.observe(getViewLifecycleOwner(), this::onInvoiceTypeChanged);
    }

    private void observeMarkets(LiveData<List<Market2>> markets) {
        markets.observe(getViewLifecycleOwner(), this::showMarkets);
    }

    private void observeMarketSelection(LiveData<Market2> market) {
        market.observe(getViewLifecycleOwner(), this::onMarketChanged);
    }

    /**
     * This is a data-binding callback, not a lifecycle-aware observer, so it fires on every change
     * of the price input. Each change clears the campaign groups, campaigns and offers.
     */
    private void observeDiscount(ObservableField<Double> discount) {
        discount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                clearSelections();
                refreshSummary();
            }
        });
    }

    private void observeLineItemsMain(LiveData<List<ProductEntry>> bonusList) {
        bonusList.observe(getViewLifecycleOwner(), this::showOrderItems);
    }

    private void observeLineItems(LiveData<List<ProductEntry>> items) {
        items.observe(getViewLifecycleOwner(), this::onLineItemsChanged);
    }

    private void observeStockMap(LiveData<Map<Long, ProductPrice>> stockMap) {
        stockMap.observe(getViewLifecycleOwner(), CalmeLiaManageFragment::handleStockMap);
    }

    private void observeStock(LiveData<List<ProductPrice>> offerStock) {
        offerStock.observe(getViewLifecycleOwner(), CalmeLiaManageFragment::handleStockList);
    }

    private void observeSelectedItems(LiveData<List<Product2>> productList) {
        productList.observe(getViewLifecycleOwner(), this.orderViewModel::loadProductNames);
    }

    private void observeProductSuggestions(LiveData<List<String>> productNames) {
        productNames.observe(getViewLifecycleOwner(), this::showProductSuggestions);
    }

    private void observeEditable(LiveData<Boolean> editableLiveData) {
        editableLiveData.observe(getViewLifecycleOwner(), this.orderViewModel::loadProducts);
    }

    private void observeId(LiveData<Long> id) {
        id.observe(getViewLifecycleOwner(), this.orderViewModel::loadOrder);
    }

    private void observeChemist(LiveData<Brand> chemist) {
        chemist.observe(getViewLifecycleOwner(), this::onChemistChanged);
    }

    private void onChemistChanged(Brand chemist) {
        previewOrder(orderViewModel.getBonusList().getValue());
    }

    private void observeCampaigns(LiveData<List<List<CampaignDTO>>> campaignLiveData) {
        campaignLiveData.observe(getViewLifecycleOwner(), CalmeLiaManageFragment::handleCampaignGroups);
    }

    /**
     * Fills the market spinner with a "please select" entry at index 0, shown by a null in the
     * list. The null is inserted into the list passed in and only if index 0 is not already null,
     * so the same list delivered again gets no second placeholder. For example, [A] becomes [null,
     * A], and [] becomes [null].
     */
    private void showMarkets(List<Market2> markets) {
        if (markets == null) markets = new ArrayList<>();
        if (markets.isEmpty() || markets.get(0) != null) {
            markets.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Market2 market : markets) {
            String name;
            if (market == null) {
                name = getResources().getString(R.string.common_please_select);
                ids.add(null);
            } else {
                ids.add(market.getId());
                name = DialogUtils.getTextOrDefault(this.context, market.getName());
            }
            names.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item, names);
        binding.marketSection.spinner.setAdapter(adapter);
        int selIdx = 0;
        // Puts the spinner back on the stored retailer when there is one, looking it up by market
        // id.
        if (this.orderViewModel.getSelectedRetailer().getValue() != null) {
            selIdx = DialogUtils.indexOf(ids, this.orderViewModel.getSelectedRetailer().getValue().getId());
        }
        // With exactly one real market ([null, A]) it is selected in the view model right away and
        // shown at index 1.
        if (markets.size() == 2) {
            this.orderViewModel.setSelectedRetailer(markets.get(1));
            selIdx = 1;
        }
        this.binding.marketSection.spinner.setSelection(selIdx);
        final List<Market2> marketList = markets;
        this.binding.marketSection.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder resets the form and clears the item list before the
                // retailer is set to null.
                if (position == 0) {
                    orderViewModel.resetForm();
                    orderViewModel.setBonusList(null);
                }
                orderViewModel.setSelectedRetailer(marketList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Works like showMarkets, with a null placeholder at index 0. Unlike showMarkets, the stored
     * choice is found by matching its displayed text against the names, and a single real type
     * only moves the spinner to index 1. The view model's payment option is set here only by the
     * selection listener.
     */
    private void showInvoiceTypes(List<Reminder> typeList) {
        if (typeList == null) typeList = new ArrayList<>();
        if (typeList.isEmpty() || typeList.get(0) != null) {
            typeList.add(0, null);
        }
        List<String> names = new ArrayList<>();
        for (Reminder invoiceType : typeList) {
            String name;
            if (invoiceType == null) {
                name = getResources().getString(R.string.common_please_select);
            } else {
                name = DialogUtils.getTextOrDefault(this.context, invoiceType.getMessage());
            }
            names.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item, names);
        binding.invoiceTypeSection.spinner.setAdapter(adapter);
        int selIdx = 0;
        if (this.orderViewModel.getPaymentOption().getValue() != null) {
            selIdx = DialogUtils.indexOf(names, this.orderViewModel.getPaymentOption().getValue().getMessage());
        }
        if (typeList.size() == 2) {
            selIdx = 1;
        }
        this.binding.invoiceTypeSection.spinner.setSelection(selIdx);
        final List<Reminder> invoiceTypes = typeList;
        this.binding.invoiceTypeSection.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                orderViewModel.setPaymentOption(invoiceTypes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The touch listener sits only on this spinner, so only invoice-type interaction clears
        // the remark.
        this.binding.invoiceTypeSection.spinner.setOnTouchListener(this::onSpinnerTouch);
    }

    /**
     * Uses getRecurring as "cash allowed" and getSent as "credit allowed". With both allowed, the
     * payment radios are enabled and the user chooses. With one allowed, it is set for the user.
     * With neither, the radios are disabled and no type is set, so payment may stay null and
     * validation will stop. A null type is ignored.
     */
    private void onInvoiceTypeChanged(Reminder invoiceType) {
        if (invoiceType == null) return;
        resetPaymentSelection();
        boolean cashApplicable = StringUtils.isTrue(invoiceType.getRecurring());
        boolean creditApplicable = StringUtils.isTrue(invoiceType.getSent());
        boolean paymentEnabled = cashApplicable && creditApplicable;
        orderViewModel.setPaymentOptionEnabled(paymentEnabled);
        if (!paymentEnabled) {
            if (cashApplicable) {
                orderViewModel.setPaymentTypeName(PaymentMethod.CASH.getName());
            } else if (creditApplicable) {
                orderViewModel.setPaymentTypeName(PaymentMethod.CREDIT.getName());
            }
        }
    }

    /**
     * Clears the stored type and both radios, but only while the remark is empty, so a non-empty
     * remark keeps the current choice.
     */
    private void resetPaymentSelection() {
        if (StringUtils.isEmpty(orderViewModel.getRemark())) {
            orderViewModel.setPaymentTypeName(null);
            binding.paymentGroup.clearCheck();
            binding.cashRadio.setChecked(false);
            binding.creditRadio.setChecked(false);
        }
    }

    /**
     * Opens a date picker set to the given date, or today when none is given, with today as the
     * earliest choice. The result keeps the current time of day, since only year, month and day
     * are set on a fresh Calendar, and goes to onDateChosen along with the id of the view that
     * opened it.
     */
    private void showDatePicker(final int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                onDateChosen(viewId, cal);
            }
        };

        if (calendar == null) calendar = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(this.context, listener, calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar minCal = Calendar.getInstance();
        dialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        dialog.show();
    }

    /**
     * The id of the view that was tapped decides whether the date is the delivery date or the
     * planned collection date; any other id is ignored.
     */
    private void onDateChosen(int viewId, Calendar calendar) {
        if (viewId == binding.deliverySection.deliveryDateInput.getId()) {
            orderViewModel.setDeliveryDate(calendar);
        } else if (viewId == binding.plannedDateInput.getId()) {
            orderViewModel.setCollectionDate(calendar);
        }
    }

    private void onPlannedDateClicked(View view) {
        showDatePicker(view.getId(), orderViewModel.getCollectionDate().getValue());
    }

    /**
     * Requires a market and a payment type before opening the product picker. The picker gets the
     * retailer id, the product list and the current items. A selection replaces the whole item
     * list and re-prices it.
     */
    private void showProductPicker() {
        if (!validateMarket()) return;
        if (orderViewModel.getPaymentTypeName().getValue() == null) {
            DialogUtils.showWarning(context, R.string.order_add_validation_payment_type);
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Long retailerId = null;
        if (this.orderViewModel.getSelectedRetailer().getValue() != null) {
            retailerId = this.orderViewModel.getSelectedRetailer().getValue().getId();
        }
        OrderProductDialogFragment2 newFragment = OrderProductDialogFragment2.newInstance(retailerId, this.orderViewModel.getProductList().getValue(),
                this.orderViewModel.getBonusList().getValue(), 1);
        newFragment.show(transaction, "product");
        newFragment.setSelectionListener(new OrderProductDialogFragment2.OnProductsSelectedListener() {
            @Override
            public void onProductsSelected(List<ProductEntry> entries) {
                List<ProductEntry> list = new ArrayList<>();
                if (StringUtils.isNotEmpty(entries)) {
                    for (ProductEntry entry : entries) {
                        if (entry == null) continue;
                        // Each picked entry is copied into a new ProductEntry whose price comes
                        // from findPriceByBonus; null entries are dropped, and no selection gives
                        // an empty list.
                        list.add(new ProductEntry(entry.getId(), entry.getDeleted(),
                                entry.getProduct(), entry.getQuantity(), orderViewModel.findPriceByBonus(entry)));
                    }
                }
                orderViewModel.setBonusList(list);
                previewOrder(list);
            }
        });
    }

    private void onSecondAddClicked(View view) {
        showProductPicker();
    }

    /**
     * Runs only in modes 1 and 4. It asks for high-accuracy fixes every 10 seconds, with 10
     * seconds also as the fastest rate, so updates are not sped up by other apps' requests. The
     * client is connected here and the updates themselves start in onConnected.
     */
    private void setupLocation() {
        if (this.orderViewModel.getStatus() != 1 && this.orderViewModel.getStatus() != 4) {
            return;
        }
        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(10000L);
        if (this.context != null && this.apiClient == null) {
            this.apiClient = new GoogleApiClient.Builder(this.context).addApi(LocationServices.API)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
        if (this.apiClient != null) {
            this.apiClient.connect();
        }
    }

    /**
     * Clears the campaign groups, campaigns and order offers together, after an item is removed or
     * the price input changes.
     */
    private void clearSelections() {
        this.orderViewModel.setCampaignGroups(null);
        this.orderViewModel.setCampaigns(null);
        this.orderViewModel.setOrderOffers(null);
    }

    /**
     * Checks the radio button that matches the stored type; null or an unknown name leaves the
     * radios unchanged.
     */
    private void selectSaleType(String saleType) {
        RadioButton rb;
        if (StringUtils.isEqual(saleType, PaymentMethod.CASH.getName())) {
            rb = this.binding.cashRadio;
        } else if (StringUtils.isEqual(saleType, PaymentMethod.CREDIT.getName())) {
            rb = this.binding.creditRadio;
        } else return;
        rb.setChecked(true);
    }

    private void onAddProductClicked(View view) {
        showProductPicker();
    }

    /**
     * Clears the shared preview state, then checks the order without requiring a preview, since
     * the preview dialog produces one itself.
     */
    private void onPreviewClicked() {
        previewViewModel.reset();
        if (validateOrder(false)) {
            showPreviewSheet();
        }
    }

    private void showPreviewSheet() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        OrderPreviewDialogFragment previewDialogFragment =
                OrderPreviewDialogFragment.newInstance(buildPreviewRequest(this.orderViewModel.getBonusList().getValue()));
        previewDialogFragment.show(transaction, "preview");
    }

    /**
     * Checks in a fixed order and warns about the first problem only: chemist, market (which shows
     * its own warning), invoice type when enabled, payment type, at least one item and, on the
     * submit path, a preview in the shared OrderPreviewViewModel. Returns true only when every
     * check passes.
     */
    private boolean validateOrder(boolean checkPreview) {
        int msgId;
        Brand chemist = orderViewModel.getOrderLiveData().getValue();
        if (chemist == null) {
            msgId = R.string.order_validation_chemist;
        } else {
            if (!validateMarket()) return false;
            else if (orderViewModel.isInvoiceTypeEnabled() && orderViewModel.getPaymentOption().getValue() == null) {
                msgId = R.string.order_add_validation_invoice_type;
            } else if (orderViewModel.getPaymentTypeName().getValue() == null) {
                msgId = R.string.order_add_validation_payment_type;
            } else if (StringUtils.isEmpty(orderViewModel.getBonusList().getValue())) {
                msgId = R.string.order_add_validation_product;
            } else if (checkPreview && previewViewModel.getPricePreview().getValue() == null) {
                msgId = R.string.order_add_validation_preview_failed;
            } else return true;
        }
        DialogUtils.showWarning(this.context, msgId);
        return false;
    }

    private boolean validateMarket() {
        Market2 market = this.orderViewModel.getSelectedRetailer().getValue();
        if (market == null) {
            DialogUtils.showWarning(this.context, R.string.order_validation_market);
            return false;
        }
        return true;
    }

    /**
     * Re-runs validation with the preview required, because a confirmation can arrive after the
     * form has changed. Mode 2 takes the edit path and every other mode sends a new order.
     */
    private void submitIfValid() {
        if (validateOrder(true)) {
            if (this.orderViewModel.getStatus() == 2) {
                updateOrder();
            } else {
                submitOrder();
            }
        }
    }

    /**
     * A new adapter and click listener are made for each suggestion list, so a click always reads
     * from the adapter it was shown with.
     */
    private void showProductSuggestions(List<String> options) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item, options);
        binding.productSection.productSearchInput.setAdapter(adapter);
        binding.productSection.productSearchInput.setOnItemClickListener((parent, view, position, id)
                -> onSuggestionSelected(adapter, parent, view, position, id));
    }

    /**
     * The same checks as validateOrder but silent and without the preview check, so automatic
     * re-pricing sends nothing until the form is complete.
     */
    private boolean hasRequiredFields() {
        Brand brand = this.orderViewModel.getOrderLiveData().getValue();
        if (brand == null) return false;
        Market2 market = this.orderViewModel.getSelectedRetailer().getValue();
        if (market == null) return false;
        if (orderViewModel.isInvoiceTypeEnabled() && orderViewModel.getPaymentOption().getValue() == null) return false;
        if (this.orderViewModel.getPaymentTypeName().getValue() == null) return false;
        return !StringUtils.isEmpty(this.orderViewModel.getBonusList().getValue());
    }

    /**
     * Stores an Order2 for this party with the chemist's fields, the previewed total if there is
     * one, the delivery date, and the whole form serialised by Gson from buildDraftRequest. It
     * then shows a success message and leaves the screen.
     */
    private void saveDraft() {
        Order2 order = new Order2();
        order.setPartyId(orderViewModel.getPartyId());
        order.setOrderDate(orderViewModel.getOrderDate());
        if (orderViewModel.getOrderLiveData().getValue() != null) {
            Brand brand = orderViewModel.getOrderLiveData().getValue();
            order.setChemistId(brand.getId());
            order.setChemistName(brand.getName());
            order.setChemistCode(brand.getCode());
        }
        if (orderViewModel.getPricePreview().getValue() != null) {
            order.setTotalAmount(orderViewModel.getPricePreview().getValue().getTotal());
        }
        order.setDeliveryDate(orderViewModel.getDeliveryDate().getValue());
        String json = new Gson().toJson(buildDraftRequest());
        order.setPayload(json);
        ZaltaRoRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .saveZaltaRo(order);
        DialogUtils.showSuccessAndGoBack(this.context, binding.getRoot(), R.string.dialog_title_success, R.string.save_successful);
    }

    /**
     * Drafts are removed by party id, so this clears whatever draft is stored for the current
     * party.
     */
    private void clearDraft() {
        ZaltaRoRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .removeZaltaRo(this.orderViewModel.getPartyId());
    }

    /**
     * Collects the chemist, market, payment type and option, items, last preview and currency into
     * one payload. Fields with no value in the view model are left unset.
     */
    private DraftPayload buildDraftRequest() {
        DraftPayload payload = new DraftPayload();
        Brand brand = orderViewModel.getOrderLiveData().getValue();
        if (brand != null) {
            payload.setChemistId(brand.getId());
            payload.setChemistName(brand.getName());
            payload.setChemistCode(brand.getCode());
        }
        if (orderViewModel.getSelectedRetailer().getValue() != null) {
            payload.setMarketId(orderViewModel.getSelectedRetailer().getValue().getId());
        }
        payload.setSaleType(orderViewModel.getPaymentTypeName().getValue());
        if (orderViewModel.getPaymentOption().getValue() != null) {
            payload.setPaymentOption(orderViewModel.getPaymentOption().getValue());
        }
        if (orderViewModel.getBonusList().getValue() != null) {
            payload.setLineItems(orderViewModel.getBonusList().getValue());
        }
        if (orderViewModel.getPricePreview().getValue() != null) {
            payload.setPricePreview(orderViewModel.getPricePreview().getValue());
        }
        payload.setCurrency(orderViewModel.getCurrency());
        return payload;
    }

    private void onCampaignsApplicable(List<List<CampaignDTO>> campaignList) {

    }

    /**
     * Adds up quantity, bonus and the preview's total quantity for every line with a non-null
     * quantity, skipping null lines. Compound assignment into int drops the fraction of each
     * running sum, so quantities 2.5 and 1.5 give 2, then 3. A null preview sets all three totals
     * to 0.
     */
    private void updateTotals(PricePreviewDto previewDto) {
        int totalQuantity = 0;
        int totalBonus = 0;
        int totalPrice = 0;
        if (previewDto != null && previewDto.getLineItems() != null) {
            List<PricePreviewDto.LineItemDto> items = previewDto.getLineItems();
            for (PricePreviewDto.LineItemDto itemDto : items) {
                if (itemDto == null) continue;
                if (itemDto.getQuantity() != null) {
                    totalBonus += itemDto.getBonus();
                    totalQuantity += itemDto.getQuantity();
                    totalPrice += itemDto.getTotalQuantity();
                }
            }
        }
        orderViewModel.setBonusQuantity(totalBonus);
        orderViewModel.setPrimaryQuantity(totalQuantity);
        orderViewModel.setSecondaryQuantity(totalPrice);
    }
}

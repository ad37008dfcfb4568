/*
 * Shows a server-computed price preview for an order in a dialog and lets the user confirm it.
 * newInstance stores the request in the arguments; onActivityCreated moves it into an
 * activity-scoped OrderPreviewViewModel, whose request observer sends it through
 * PreviewRequestSender with this fragment as listener. onResult stores a returned PricePreviewDto
 * in the view model, and the preview observer then rebuilds the line item and discount rows and
 * posts the totals. Confirm sets confirmed to true only when a preview is present, so the opening
 * screen, sharing the same view model, can read the outcome after dismissal.
 */
package app.calmelia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.dto.dms.PricePreviewDto.AdditionalDiscountDto;
import com.dalveno.generic.dto.dms.PricePreviewDto.LineItemDto;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.binding.CalmeLiaAdditionalDiscountListItemBinding;
import app.binding.CalmeLiaPreviewDialogFragmentBinding;
import app.binding.CalmeLiaListItemLayoutBinding;

import sender.PreviewRequestSender;

import java.util.List;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

public class OrderPreviewDialogFragment extends DialogFragment implements ResultListener {

  /**
   * Set in onAttach and used for inflation, toasts, analytics and the request sender; it is null
   * before attach.
   */
  private Context context;

  private CalmeLiaPreviewDialogFragmentBinding dataBinding;

  private OrderPreviewViewModel viewModel;
  private FirebaseAnalytics analytics;

  /** Checks that a price preview has been loaded */
  private boolean isPreviewValid() {
    // A missing preview covers both a request still pending and a response that carried no
    // preview.
    if (viewModel.getPricePreview().getValue() == null) {
      DialogUtils.showToast(context, R.string.order_add_validation_preview_failed);
      return false;
    }
    return true;
  }

  /** Method to close the dialog */
  private void dismissDialog() {
    // Closing the dialog
    dismiss();
  }

  /** Confirm the previewed items and dismiss the dialog */
  private void confirmPreview() {
    // Check if the preview seems valid or not
    if (isPreviewValid()) {
      // Setting confirmed
      viewModel.setConfirmed(true);

      // Dismissing the dialog
      dismissDialog();
    }
  }

  /**
   * Called from onActivityCreated, after onCreateView has created dataBinding.
   */
  private void bindListeners() {
    dataBinding.cancelButton.setOnClickListener(this::onCancelClicked);
    dataBinding.confirmButton.setOnClickListener(this::onConfirmClicked);
  }

  private void onCancelClicked(View v) {
    // Dismissing the dialog
    dismissDialog();
  }

  private void onConfirmClicked(View v) {
    // Confirming the preview
    confirmPreview();
  }

  private void renderPreview(PricePreviewDto pricePreview) {
    renderLineItems(pricePreview);
    renderDiscounts(pricePreview);
    updateTotals(pricePreview);
  }

  private void requestPreview(OrderPreviewRequest orderRequest) {
    sendPreviewRequest(orderRequest);
  }

  public static OrderPreviewDialogFragment newInstance(OrderPreviewRequest orderRequest) {
    OrderPreviewDialogFragment fragment = new OrderPreviewDialogFragment();

    // Bundling
    Bundle args = new Bundle();
    // The key must match the one read in onActivityCreated; putSerializable requires the request
    // to be Serializable.
    args.putSerializable("FRAGMENT_DATA_HOLDER", orderRequest);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Rebuilds discount rows from scratch; the container is cleared before the null checks, so a
   * null preview leaves it empty.
   */
  private void renderDiscounts(PricePreviewDto pricePreview) {
    // Cleaning container
    dataBinding.additionalDiscountsContainer.removeAllViews();

    if (pricePreview == null) return;
    List<AdditionalDiscountDto> additionalDiscounts = pricePreview.getAdditionalDiscounts();
    if (additionalDiscounts == null) return;

    for (AdditionalDiscountDto additionalDiscount : additionalDiscounts) {
      if (additionalDiscount == null) continue;

      // Setting up the data
      CalmeLiaAdditionalDiscountListItemBinding itemBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context),
              R.layout.dms_order_additional_discount_list_item,
              null,
              false);
      // Without an offer the row gets no offer name.
      if (additionalDiscount.getOffer() != null)
        itemBinding.setOfferName(additionalDiscount.getOffer().getName());
      itemBinding.setDiscount(additionalDiscount.getDiscount());
      dataBinding.additionalDiscountsContainer.addView(itemBinding.getRoot());
    }
  }

  /**
   * Clears before the null checks for the same reason as renderDiscounts, so stale rows never
   * remain.
   */
  private void renderLineItems(PricePreviewDto pricePreview) {
    // Cleaning container
    dataBinding.lineItemsContainer.removeAllViews();

    if (pricePreview == null) return;
    List<LineItemDto> lineItemDtoList = pricePreview.getLineItems();
    if (lineItemDtoList == null) return;

    int size = lineItemDtoList.size();
    // Rendering line items
    for (int position = 0; position < size; position++) {
      LineItemDto lineItem = lineItemDtoList.get(position);
      if (lineItem == null) continue;

      // The last position hides its divider; since size counts null entries, a null final entry
      // leaves every shown row with a divider.
      View view = createLineItemView(lineItem, position == (size - 1));
      if (view != null) dataBinding.lineItemsContainer.addView(view);
    }
  }

  private View createLineItemView(LineItemDto lineItem, boolean lastItem) {
    if (lineItem == null) return null;

    CalmeLiaListItemLayoutBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dms_order_list_item_layout,
            null,
            false);
    // Rows with a null or zero quantity are flagged so the layout can mark them.
    binding.setZeroQuantity(lineItem.getQuantity() == null || lineItem.getQuantity() == 0);
    // Preview rows are read-only.
    binding.setEditable(false);
    if (lineItem.getProduct() != null) {
      binding.setProductName(lineItem.getProduct().getName());
      binding.setProductCode(lineItem.getProduct().getCode());
    }
    binding.setUnitPrice(lineItem.getUnitPrice());
    binding.setTotalAmount(lineItem.getTotalAmount());
    binding.setQuantity(lineItem.getQuantity());
    binding.setPrice(lineItem.getPrice());
    binding.setDiscount(lineItem.getDiscount());
    binding.setVat(lineItem.getVat());
    binding.setBonus(lineItem.getBonus());
    binding.setShowDivider(!lastItem);

    return binding.getRoot();
  }

  /**
   * Nothing is sent for a null request or one without line items, which leaves the view model's
   * preview as it was.
   */
  private void sendPreviewRequest(OrderPreviewRequest orderRequest) {
    if (orderRequest == null) return;
    if (StringUtils.isNotEmpty(orderRequest.getLineItems())) {
      // Sending request
      PreviewRequestSender requestSender = new PreviewRequestSender(context, this);
      requestSender.send(orderRequest);
    }
  }

  /**
   * Sums over items that have a quantity; an item with a null quantity is skipped entirely, bonus
   * included. Example: quantities 3 and 5, bonuses 1 and 0, total quantities 4 and 5 give
   * bonusTotal 1, quantityTotal 8, totalQuantity 9.
   */
  private void updateTotals(PricePreviewDto pricePreview) {
    if (pricePreview == null) return;
    List<LineItemDto> lineItemDtoList = pricePreview.getLineItems();
    if (lineItemDtoList == null) return;

    int bonusTotal = 0, quantityTotal = 0, totalQuantity = 0;
    // Calculating total
    for (LineItemDto lineItem : lineItemDtoList) {
      if ((lineItem == null) || (lineItem.getQuantity() == null)) continue;

      // Adding up
      bonusTotal += lineItem.getBonus();
      quantityTotal += lineItem.getQuantity();
      totalQuantity += lineItem.getTotalQuantity();
    }

    viewModel.setBonusTotal(bonusTotal);
    viewModel.setQuantityTotal(quantityTotal);
    viewModel.setTotalQuantity(totalQuantity);
  }

  private void observeData() {
    observePricePreview(viewModel.getPricePreview());
    observeRequest(viewModel.getOrderRequest());
  }

  /**
   * Bound to the view lifecycle, so rows are redrawn each time the preview changes while the view
   * exists.
   */
  private void observePricePreview(LiveData<PricePreviewDto> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::renderPreview);
  }

  /**
   * Each posted request, including the one set in onActivityCreated, triggers a send; null values
   * are dropped by sendPreviewRequest.
   */
  private void observeRequest(LiveData<OrderPreviewRequest> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::requestPreview);
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(ApiResponse apiResponse) {
    if (apiResponse == null) return;

    // Only responses tagged with PreviewRequestSender.requestTag are handled; others are ignored.
    Integer requestKey = apiResponse.getTag();

    if (StringUtils.isEqual(requestKey, PreviewRequestSender.requestTag)) {
      try {
        // An EmptyResult is routed to the catch block and only logged, so the preview stays as it
        // was; data of any other type is ignored.
        if (apiResponse.getData() instanceof EmptyResult) throw new Exception();

        if (apiResponse.getData() instanceof PricePreviewDto) {
          PricePreviewDto pricePreview = (PricePreviewDto) apiResponse.getData();
          viewModel.setPricePreview(pricePreview);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // view model binding
    viewModel = new ViewModelProvider(requireActivity()).get(OrderPreviewViewModel.class);
    // The view model is scoped to the activity, so its values outlive this dialog and are shared
    // with the screen that opened it; it must exist before the listeners and observers below are
    // attached.
    dataBinding.setViewModel(viewModel);

    // fetching data
    Bundle args = getArguments();
    if (args != null) {
      OrderPreviewRequest orderRequest =
          (OrderPreviewRequest) args.getSerializable("FRAGMENT_DATA_HOLDER");
      // postValue delivers after this method returns, by which time observeData has attached the
      // request observer.
      viewModel.setOrderRequest(orderRequest);
    }

    // UI Listeners
    bindListeners();

    // data observe
    observeData();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Data binding
    dataBinding =
        DataBindingUtil.inflate(inflater, R.layout.dms_order_preview_dialog_fragment, container, false);

    // context is already set here because onAttach runs before onCreateView.
    analytics = FirebaseAnalytics.getInstance(context);

    // Lets bound layout expressions observe LiveData from the view model.
    dataBinding.setLifecycleOwner(this);

    return dataBinding.getRoot();
  }

  @Override
  public void onResume() {
    //Log event for this screen
    super.onResume();
    // Logs a screen_view event each time the dialog resumes.
    Bundle b = new Bundle();
    b.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "CalmeLiaPreviewDialogFragment");
    analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, b);
  }
}

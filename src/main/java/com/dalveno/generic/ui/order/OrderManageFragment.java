/*
 * Edits one chemist order held in OrderEntryViewModel, while LiveData observers redraw the
 * chemist, lines and total. Arguments are applied only on the first setup. After that the view
 * model keeps the state across view recreation. The product picker replaces the order lines.
 * Preview sends buildOrder() to OrderDetailsPresenter, and onResult stores the priced order, total
 * and offers. Submit chooses edit or add by whether an order id exists, and success removes a
 * resumed draft. saveDraft copies the same view model state into a Booking through
 * RecordRepository2.
 */
package com.dalveno.generic.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.binding.OrderManageFragmentBinding;
import app.db.model.Booking;
import app.db.model.Brand;
import app.db.model.Market2;
import app.mapper.ProductMapper;
import app.model.ProductEntry;
import app.order.OrderAddPresenter;
import app.order.OrderDetailsPresenter;
import app.order.OrderSubmitPresenter;
import app.order2.OrderEntryViewModel;
import app.order3.ProductQuantityDialogFragment;
import app.repository.RecordRepository2;
import app.util.AmountFormatter;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;

/**
 * The secondary order of a chemist (dest_order_manage, "TYPE" and "CHEMIST_ID"): products and
 * quantities picked from the stored products, a server preview that prices them, and the order
 * sent to be added (or edited, for an order that has an id). An order can be saved on the device as a
 * draft (a Booking) and resumed from the saved orders ("TYPE" 3, the draft under "ORDER").
 */
public class OrderManageFragment extends Fragment implements ResultListener {
    private OrderManageFragmentBinding binding;
    private OrderEntryViewModel viewModel;
    /**
     * Set in onAttach and used for presenters, dialogs and dynamically created rows. It is
     * therefore available before onViewCreated runs.
     */
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderEntryViewModel.class);
        Bundle args = getArguments();
        // A null chemist id marks a view model that has not been set up yet, so arguments and
        // loadOrder run once. If no "CHEMIST_ID" is given and no draft supplies one, the id stays
        // null and this block runs again on each view creation.
        if (viewModel.getChemistId().getValue() == null) {
            if (args != null) {
                viewModel.setMode(args.getInt("TYPE", 0));
                if (args.containsKey("CHEMIST_ID")) viewModel.setChemistId(args.getLong("CHEMIST_ID"));
                // Only mode 3 reads "ORDER", and it is cast to a Booking. It is applied after the
                // chemist id argument.
                if (args.getInt("TYPE", 0) == 3) viewModel.fillFromDraft((Booking) args.getSerializable("ORDER"));
            }
            // May be called with a null chemist id when neither the arguments nor the draft
            // provide one.
            viewModel.loadOrder(viewModel.getChemistId().getValue());
        }
        // Runs on every view creation, unlike the one-time setup above.
        viewModel.loadProducts(false);
        viewModel.getOrderSource().observe(getViewLifecycleOwner(), this::showChemist);
        viewModel.getMarketList().observe(getViewLifecycleOwner(), this::selectMarket);
        // The observer does nothing with the map. It only keeps the customer map LiveData
        // observed, and therefore active, while the view exists.
        viewModel.getCustomerMap().observe(getViewLifecycleOwner(), map -> { });
        // A new product list is not drawn here; it is handed back to the view model to refresh its
        // labels.
        viewModel.getProductList().observe(getViewLifecycleOwner(), viewModel::updateProductLabels);
        viewModel.getOrderLines().observe(getViewLifecycleOwner(), this::showLines);
        viewModel.getTotalAmount().observe(getViewLifecycleOwner(),
                total -> binding.totalAmount.setText(AmountFormatter.format(total)));
        binding.addProductButton.setOnClickListener(v -> openProductPicker());
        // Each tap builds a new presenter from the current state. Its answer arrives in onResult
        // under OrderDetailsPresenter.requestTag.
        binding.previewButton.setOnClickListener(v -> new OrderDetailsPresenter(context, this).loadOrderDetails(buildOrder()));
        binding.submitButton.setOnClickListener(v -> submit());
        binding.saveButton.setOnClickListener(v -> saveDraft());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_order_add);
    }

    private void showChemist(Brand chemist) {
        binding.chemistName.setText(chemist != null ? chemist.getName() : null);
        // The price list follows the chemist, which arrives after loadOrder.
        viewModel.loadCustomers();
    }

    private void selectMarket(List<Market2> markets) {
        // Picks the first market only while none is selected, so a market chosen earlier or
        // restored is kept. For example, with markets [A, B] and nothing selected, A is chosen; a
        // later emission does not change it.
        if (viewModel.getSelectedMarket().getValue() == null && StringUtils.isNotEmpty(markets)) {
            viewModel.setSelectedMarket(markets.get(0));
        }
    }

    private void showLines(List<ProductEntry> lines) {
        // All rows are rebuilt on every change. Null lines and lines without a product are
        // skipped, as buildOrder skips them too.
        binding.productContainer.removeAllViews();
        if (lines == null) return;
        for (ProductEntry line : lines) {
            if (line == null || line.getProduct() == null) continue;
            TextView row = new TextView(context);
            row.setText(getString(R.string.order_line_tv, line.getProduct().getName(),
                    StringUtils.toPlainString(line.getQuantity())));
            binding.productContainer.addView(row);
        }
    }

    private void openProductPicker() {
        ProductQuantityDialogFragment dialog = ProductQuantityDialogFragment.newInstance(
                viewModel.getProductList().getValue(), viewModel.getOrderLines().getValue());
        // The picked items replace the whole line list. The second callback value is not used.
        dialog.setListener((items, quantity) -> viewModel.setOrderLines(items));
        dialog.show(getChildFragmentManager(), "order_products");
    }

    private void submit() {
        // A null or empty line list shows a warning and sends nothing.
        if (StringUtils.isEmpty(viewModel.getOrderLines().getValue())) {
            DialogUtils.showWarning(context, getString(R.string.order_add_product));
            return;
        }
        // An order with an id is sent as an edit through OrderSubmitPresenter; one without an id
        // is added as new.
        if (viewModel.getOrderId() != null) {
            new OrderSubmitPresenter(context, this).submitOrder(buildOrder());
        } else {
            new OrderAddPresenter(context, this).addOrder(buildOrder());
        }
    }

    /** Stores the order as a draft, each field in the Booking field that fillFromDraft reads it back from. */
    private void saveDraft() {
        Booking draft = new Booking();
        // The distributor id is the draft's key. onResult removes the record under this same value
        // after a successful send.
        draft.setBookingId(viewModel.getDistributorId());
        draft.setGuestName(viewModel.getUserToken());
        draft.setCheckIn(viewModel.getOrderDate());
        draft.setHotelId(viewModel.getChemistId().getValue());
        Brand chemist = viewModel.getOrderSource().getValue();
        draft.setRoomType(chemist != null ? chemist.getName() : null);
        Market2 market = viewModel.getSelectedMarket().getValue();
        draft.setGuestCount(market != null ? market.getId() : null);
        Gson gson = new Gson();
        // The lines, and later the applied campaigns, are stored as Gson JSON strings in text
        // fields of the Booking.
        draft.setCurrency(gson.toJson(viewModel.getOrderLines().getValue()));
        draft.setBaseRate(viewModel.getAmountValue().get());
        draft.setTotalPrice(viewModel.getTotalAmount().getValue());
        draft.setPaymentMethod(gson.toJson(viewModel.getAppliedCampaigns().getValue()));
        draft.setCheckOut(viewModel.getDeliveryDate().getValue());
        draft.setCancelledAt(viewModel.getCollectionDate().getValue());
        draft.setPromoCode(viewModel.getPaymentType().getValue());
        draft.setTaxAmount(viewModel.getLatitude());
        draft.setDiscount(viewModel.getLongitude());
        draft.setNotes(viewModel.getNoteText().get());
        // The success dialog follows straight after saveRecord, without waiting for any result
        // from it.
        records().saveRecord(draft);
        DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.save_successful);
    }

    private RecordRepository2 records() {
        // Looks up the repository from the application's database on every call.
        return RecordRepository2.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
    }

    /**
     * Takes a snapshot of the view model into a new OrderDTO. The id is null for a new order,
     * which is how submit tells add from edit.
     */
    private OrderDTO buildOrder() {
        OrderDTO order = new OrderDTO();
        order.setId(viewModel.getOrderId());
        BaseEntityDTO chemist = new BaseEntityDTO();
        chemist.setId(viewModel.getChemistId().getValue());
        order.setChemist(chemist);
        // The market is set only when getActiveId is non-null, not from the selected market.
        if (viewModel.getActiveId() != null) {
            BaseEntityDTO market = new BaseEntityDTO();
            market.setId(viewModel.getActiveId());
            order.setMarket(market);
        }
        order.setPaymentType(viewModel.getPaymentType().getValue());
        if (viewModel.getDeliveryDate().getValue() != null) {
            order.setDeliveryDate(DateUtils.formatDate(viewModel.getDeliveryDate().getValue()));
        }
        order.setAdjustment(viewModel.getAmountValue().get());
        order.setNote(viewModel.getNoteText().get());
        order.setLatitude(viewModel.getLatitude());
        order.setLongitude(viewModel.getLongitude());
        List<OrderDetailDTO> details = new ArrayList<>();
        List<ProductEntry> lines = viewModel.getOrderLines().getValue();
        if (lines != null) {
            for (ProductEntry line : lines) {
                if (line == null || line.getProduct() == null) continue;
                OrderDetailDTO detail = new OrderDetailDTO();
                // Each detail keeps its line's id, so existing lines of an edited order keep their
                // ids while new lines carry whatever id they have.
                detail.setId(line.getId());
                detail.setProduct(ProductMapper.toDtoSummary(line.getProduct()));
                detail.setQuantity(line.getQuantity());
                details.add(detail);
            }
        }
        order.setDetailList(details);
        return order;
    }

    @Override
    public void onResult(ApiResponse response) {
        // Null responses and EmptyResult are ignored for every request.
        if (response == null || response.getData() instanceof EmptyResult) return;
        if (StringUtils.isEqual(response.getTag(), OrderDetailsPresenter.requestTag)) {
            // The preview's priced order replaces the local total and offers shown by the
            // observers.
            OrderDTO order = (OrderDTO) response.getData();
            viewModel.setOrderDetail(order);
            viewModel.setTotalAmount(order.getTotalAmount());
            viewModel.setOrderOffers(order.getOrderOfferList());
        } else if (StringUtils.isEqual(response.getTag(), OrderAddPresenter.requestTag)
                || StringUtils.isEqual(response.getTag(), OrderSubmitPresenter.requestTag)) {
            // A resumed draft is sent, so it is no longer kept.
            if (viewModel.getDistributorId() != null) records().removeRecord(viewModel.getDistributorId());
            // Add and edit share one success path: the dialog appears and the screen goes back.
            DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                    R.string.order_add_submit_successful);
        }
    }
}

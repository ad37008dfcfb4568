/*
 * Shows one DMS order, whose id comes from the "ID" argument. OrderDetailsTask loads the order,
 * and its result is stored in OrderViewModel; the fragment observes that LiveData and fills in the
 * chemist, status, line rows and total. Approve and reject buttons appear only for a pending order
 * when the view model allows approval. Either button calls ApproveOrderTask, and onResult then
 * shows a success message matching the choice.
 */
package com.dalveno.generic.ui.dms;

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

import com.dalveno.generic.dto.dms.OrderDto;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.CalmeLiaDetailsFragmentBinding;
import app.calmelia.OrderViewModel;
import app.dms.ApproveOrderTask;
import app.dms.OrderDetailsTask;
import app.model.enums.OrderStatus;
import app.util.AmountFormatter;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * One DMS order ("ID", dest_dms_order_details): its chemist, status, lines and net payable; a pending order is
 * approved or rejected here by a user who may approve DMS orders.
 */
public class OrderDetailsFragment extends Fragment implements ResultListener {
    private CalmeLiaDetailsFragmentBinding binding;
    private OrderViewModel viewModel;
    private Long orderId;
    /**
     * Remembers which button was pressed, so onResult can pick the approve or reject message.
     */
    private boolean approving;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_details_fragment, container, false);
        // Lets LiveData expressions in the layout update while this fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        // Observing with the view lifecycle removes the observer when the view is destroyed.
        viewModel.getOrderLiveData().observe(getViewLifecycleOwner(), this::showOrder);
        // The id is null when no "ID" argument was given, and that null is passed on to the load
        // task.
        orderId = getArguments() != null && getArguments().containsKey("ID") ? getArguments().getLong("ID") : null;
        binding.approveButton.setOnClickListener(v -> decide(true));
        binding.rejectButton.setOnClickListener(v -> decide(false));
        // Runs each time the view is created, so returning to this screen reloads the order.
        new OrderDetailsTask(requireContext(), this).loadOrderDetails(orderId);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void decide(boolean approve) {
        approving = approve;
        new ApproveOrderTask(requireContext(), this).approveOrder(orderId, approve);
    }

    private void showOrder(OrderDto order) {
        if (order == null) return;
        binding.chemistName.setText(order.getChemist() != null ? order.getChemist().getName() : null);
        binding.status.setText(order.getStatus());
        binding.total.setText(AmountFormatter.format(order.getNetPayable()));
        // Old rows are cleared first, so a repeated emission does not duplicate the lines.
        binding.lineContainer.removeAllViews();
        if (order.getLineItems() != null) {
            for (PricePreviewDto.LineItemDto line : order.getLineItems()) {
                // Lines with no product are skipped, because their row text needs the product
                // name.
                if (line == null || line.getProduct() == null) continue;
                TextView row = new TextView(requireContext());
                row.setText(getString(R.string.order_line_tv, line.getProduct().getName(), StringUtils.toPlainString(line.getQuantity())));
                binding.lineContainer.addView(row);
            }
        }
        // Both conditions must hold: the user may approve, and the status equals PENDING's name.
        // Otherwise both buttons are hidden.
        boolean decidable = viewModel.isApproveOrderEnabled() && StringUtils.isEqual(order.getStatus(), OrderStatus.PENDING.getName());
        binding.approveButton.setVisibility(decidable ? View.VISIBLE : View.GONE);
        binding.rejectButton.setVisibility(decidable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResult(ApiResponse response) {
        // EmptyResult data counts as no result and changes nothing on screen.
        if (response == null || !isAdded() || response.getData() instanceof EmptyResult) return;
        if (StringUtils.isEqual(response.getTag(), OrderDetailsTask.REQUEST_ID)) {
            // The load result is stored in the view model, and the observer set up in
            // onViewCreated then draws it.
            viewModel.setOrder((OrderDto) response.getData());
        } else if (StringUtils.isEqual(response.getTag(), ApproveOrderTask.REQUEST_ID)) {
            DialogUtils.showSuccessAndGoBack(requireContext(), binding.getRoot(), R.string.dialog_title_success,
                    approving ? R.string.approve_successful : R.string.order_reject_successful);
        }
    }
}

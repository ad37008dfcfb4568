/*
 * Shows one order and lets a user with approval permission decide a pending one. onViewCreated
 * reads ORDER_ID, wires the approve and reject buttons and requests the order through
 * OrderDetailsByIdPresenter. onResult routes replies by tag: order details go into the
 * fragment-scoped OrderViewModel, whose observer calls showOrder, and an approval reply shows a
 * success dialog and goes back.
 */
package com.dalveno.generic.ui.order;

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

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.OrderDetailsFragmentBinding;
import app.model.enums.Permission;
import app.order.OrderApproveDisapprovePresenter;
import app.order.OrderDetailsByIdPresenter;
import app.order2.OrderViewModel;
import app.support.PermissionChecker;
import app.util.AmountFormatter;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * One secondary order ("ORDER_ID"): its chemist, lines, total and approval; a pending order is approved or rejected
 * here by a user who may approve orders.
 */
public class OrderDetailsFragment extends Fragment implements ResultListener {
    private OrderDetailsFragmentBinding binding;
    private OrderViewModel viewModel;
    /**
     * Null when the arguments lack ORDER_ID; it is passed on to both presenters as is.
     */
    private Long orderId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        viewModel.getOrder().observe(getViewLifecycleOwner(), this::showOrder);
        // containsKey is checked because getLong returns 0 for a missing key, which would
        // otherwise look like a real id.
        orderId = getArguments() != null && getArguments().containsKey("ORDER_ID") ? getArguments().getLong("ORDER_ID") : null;
        // A new presenter per click; true approves and false rejects the same order.
        binding.approveButton.setOnClickListener(v -> new OrderApproveDisapprovePresenter(requireContext(), this).approveOrder(orderId, true));
        binding.rejectButton.setOnClickListener(v -> new OrderApproveDisapprovePresenter(requireContext(), this).approveOrder(orderId, false));
        // Requested on every view creation; the observer above then shows the result.
        new OrderDetailsByIdPresenter(requireContext(), this).loadOrderDetails(orderId);
    }

    @Override
    public void onResume() {
        // The cast requires HomeActivity as host; any other activity throws ClassCastException on
        // resume.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void showOrder(OrderDTO order) {
        // A null order leaves the screen as it was.
        if (order == null) return;
        binding.chemistName.setText(order.getChemist() != null ? order.getChemist().getName() : null);
        binding.total.setText(AmountFormatter.format(order.getTotalAmount()));
        // Three states: null is pending, true approved, false rejected.
        binding.status.setText(order.getIsApproved() == null ? R.string.order_status_pending
                : order.getIsApproved() ? R.string.order_status_approved : R.string.order_status_rejected);
        // Rows are cleared so redrawing the same order does not duplicate its lines.
        binding.productContainer.removeAllViews();
        if (order.getDetailList() != null) {
            for (OrderDetailDTO line : order.getDetailList()) {
                // Null lines and lines without a product are skipped rather than shown blank.
                if (line == null || line.getProduct() == null) continue;
                TextView row = new TextView(requireContext());
                row.setText(getString(R.string.order_line_tv, line.getProduct().getName(), StringUtils.toPlainString(line.getQuantity())));
                binding.productContainer.addView(row);
            }
        }
        // The buttons appear only for a pending order and only with the APPROVE_ORDER permission,
        // so decided orders cannot be decided again here.
        boolean decidable = order.getIsApproved() == null
                && PermissionChecker.hasPermission(requireContext(), Permission.APPROVE_ORDER);
        binding.approveButton.setVisibility(decidable ? View.VISIBLE : View.GONE);
        binding.rejectButton.setVisibility(decidable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Null replies and EmptyResult payloads are ignored, leaving the screen unchanged.
        if (response == null || response.getData() instanceof EmptyResult) return;
        if (StringUtils.isEqual(response.getTag(), OrderDetailsByIdPresenter.requestTag)) {
            // The cast relies on the details tag always carrying an OrderDTO.
            viewModel.setOrder((OrderDTO) response.getData());
        } else if (StringUtils.isEqual(response.getTag(), OrderApproveDisapprovePresenter.requestTag)) {
            // The message follows the payload: true shows the approve text, any other value shows
            // the reject text.
            DialogUtils.showSuccessAndGoBack(requireContext(), binding.getRoot(), R.string.dialog_title_success,
                    Boolean.TRUE.equals(response.getData()) ? R.string.approve_successful : R.string.order_reject_successful);
        }
    }
}

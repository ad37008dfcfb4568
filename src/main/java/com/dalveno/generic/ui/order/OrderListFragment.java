/*
 * Shows a paged list of orders held in OrderListViewModel and drawn by the nested OrderAdapter.
 * onViewCreated empties the view model's list, sets up an OrderListPresenter from the arguments
 * and starts it. Every page the presenter delivers comes back through onResult, is appended to the
 * view model, and the view model's LiveData hands the whole list to the adapter. Tapping a row
 * goes to dest_order_details with the order's id under "ORDER_ID".
 */
package com.dalveno.generic.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.OrderListFragmentBinding;
import app.binding.OrderListItemBinding;
import app.model.enums.ApprovalStatus;
import app.order.OrderListPresenter;
import app.order2.OrderListViewModel;
import app.search.VisitReportFilter;
import app.util.AmountFormatter;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

/**
 * The secondary orders (dest_order_list): the user's own ("TYPE" 2), the team's (4), those waiting for approval (5)
 * or a chemist's ("CHEMIST_ID"), every page of them, newest first; a row opens the order.
 */
public class OrderListFragment extends Fragment implements ResultListener {
    private OrderListFragmentBinding binding;
    private OrderListViewModel viewModel;
    /**
     * Kept across view recreation; it holds no data of its own until the view model's observer
     * calls setOrders.
     */
    private final OrderAdapter adapter = new OrderAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        binding.orderList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.orderList.setAdapter(adapter);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // append pushes the full list to setOrders again.
        viewModel.getOrders().observe(getViewLifecycleOwner(), adapter::setOrders);
        // The view model is scoped to the fragment and outlives its view. Without this clear, a
        // recreated view would append freshly loaded pages onto the ones already held.
        viewModel.clearOrders();
        OrderListPresenter presenter = new OrderListPresenter(requireContext(), this);
        Bundle args = getArguments();
        // Defaults to role 2 when there are no arguments or no "TYPE" key. For example, {TYPE: 4}
        // gives role 4 and {} gives role 2.
        int type = args != null ? args.getInt("TYPE", 2) : 2;
        presenter.setRole(type);
        // The key is checked first so getLong's default of 0 is never passed as a chemist id.
        if (args != null && args.containsKey("CHEMIST_ID")) presenter.setChemistId(args.getLong("CHEMIST_ID"));
        // Role 5 narrows the list by using the PENDING approval status name as the keyword.
        if (type == 5) {
            VisitReportFilter filter = new VisitReportFilter();
            filter.setKeyword(ApprovalStatus.PENDING.getName());
            presenter.setFilter(filter);
        }
        // Requests 20 orders per page. With fetch-all set, every page that arrives is appended in
        // onResult.
        presenter.setPageSize(20);
        presenter.setFetchAll(true);
        presenter.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.order_menu_list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiResponse response) {
        // A null response or an EmptyResult leaves the list unchanged.
        if (response == null || response.getData() instanceof EmptyResult) return;
        // Only responses tagged by OrderListPresenter are appended. The cast assumes that
        // request's data is a List of OrderDTO.
        if (StringUtils.isEqual(response.getTag(), OrderListPresenter.requestTag)) {
            viewModel.appendOrders((List<OrderDTO>) response.getData());
        }
    }

    private static class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {
        private List<OrderDTO> orders = new ArrayList<>();

        /**
         * Keeps the list reference it is given, not a copy. A null list becomes an empty one, so
         * getItemCount never dereferences null.
         */
        void setOrders(List<OrderDTO> orders) {
            this.orders = orders != null ? orders : new ArrayList<>();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.order_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            OrderDTO order = orders.get(position);
            Context context = holder.itemView.getContext();
            // A missing chemist sets null text, which shows an empty field.
            holder.binding.chemistName.setText(order.getChemist() != null ? order.getChemist().getName() : null);
            holder.binding.createdBy.setText(context.getString(R.string.order_created_by,
                    order.getCreatedBy() != null ? order.getCreatedBy().getName() : ""));
            holder.binding.date.setText(context.getString(R.string.order_created_at, order.getCreatedAt()));
            holder.binding.total.setText(AmountFormatter.format(order.getTotalAmount()));
            // Each bind replaces the listener, so a recycled holder always opens the order it is
            // now showing.
            holder.itemView.setOnClickListener(v -> {
                Bundle args = new Bundle();
                args.putLong("ORDER_ID", order.getId());
                Navigation.findNavController(v).navigate(R.id.dest_order_details, args);
            });
            // The three states: null is pending, true is approved, false is rejected.
            holder.binding.status.setText(order.getIsApproved() == null ? R.string.order_status_pending
                    : order.getIsApproved() ? R.string.order_status_approved : R.string.order_status_rejected);
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final OrderListItemBinding binding;

            Holder(OrderListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

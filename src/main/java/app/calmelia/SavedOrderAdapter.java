/*
 * RecyclerView adapter that shows saved Order2 records and supports text search through
 * Filterable. setOrders stores the full list in allOrders and shows it. OrderSearchFilter builds a
 * subset of allOrders, and publishResults swaps that subset into orders, the list the adapter
 * binds and counts. Tapping a card opens the order management destination with the order in the
 * bundle.
 */
package app.calmelia;

import app.db.model.Order2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DmsSavedOrderListItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.AmountFormatter;
import util.DateUtils;
import app.util.StringUtils;

/**
 * ADAPTER FOR ALL SAVED ORDER LIST
 */
public class SavedOrderAdapter extends RecyclerView.Adapter<SavedOrderAdapter.SavedOrderViewHolder> implements Filterable {

    /**
     * The displayed subset; getItemCount, onBindViewHolder and the last-item margin all use this
     * list.
     */
    private List<Order2> orders;
    /**
     * The full list from setOrders. Searches always run over this list, never over the displayed
     * subset.
     */
    private List<Order2> allOrders;
    private OrderSearchFilter filter;
    private Context context;

    public SavedOrderAdapter(Context context) {
        this.orders = new ArrayList<>();
        this.allOrders = new ArrayList<>();
        this.context = context;
    }

    // HELPER METHODS
    private void onOrderClicked(Order2 order, View view) {
        // Navigation needs the activity's nav host view, so a click does nothing when the context
        // is not an Activity. The bundle carries the order and the TYPE value 3.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            bundle.putSerializable("ORDER", order);
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_dms_order_manage, bundle);
        }
    }

    private void updateBottomMargin(int position, SavedOrderAdapter.SavedOrderViewHolder holder) {
        // Only the last displayed card gets extra bottom space to clear the floating add button.
        // Every other card is reset to 0, because a recycled holder may still carry the margin
        // from an earlier last position.
        boolean isLastItem = ((orders.size() - 1) == position);
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) holder.binding.card.getLayoutParams();
        if (isLastItem) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            layoutParams.bottomMargin = 0;
        }
        holder.binding.card.setLayoutParams(layoutParams);
    }

    private void setFilteredOrders(List<Order2> filteredOrders) {
        this.orders = filteredOrders;
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        // Refreshes the whole list, since a filter result can change any row.
        notifyDataSetChanged();
    }

    // OVERRIDDEN METHODS
    @Override
    public void onBindViewHolder(@NonNull SavedOrderAdapter.SavedOrderViewHolder holder, int position) {
        updateBottomMargin(position, holder);
        Order2 order = this.orders.get(position);
        holder.binding.setOrder(order);
        holder.binding.executePendingBindings();

        holder.itemView.setOnClickListener(view -> onOrderClicked(order, view));
    }

    @NonNull
    @Override
    public SavedOrderAdapter.SavedOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DmsSavedOrderListItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                         R.layout.dms_saved_order_list_item, parent, false);
        return new SavedOrderAdapter.SavedOrderViewHolder(binding);
    }

    public void setOrders(List<Order2> orders) {
        // A null argument becomes a new empty list here, and setFilteredOrders applies the same
        // rule on its own. With a non-null argument, allOrders and orders are the same list object
        // until a search result replaces orders.
        this.allOrders = orders;
        if (this.allOrders == null) {
            this.allOrders = new ArrayList<>();
        }
        setFilteredOrders(orders);
    }

    @Override
    public Filter getFilter() {
        // One filter is created on first use and reused after that.
        if (filter == null) {
            filter = new OrderSearchFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderSearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns allOrders itself, which restores the full list.
            if (constraint == null || constraint.length() == 0) {
                results.values = allOrders;
                results.count = allOrders.size();
            } else {
                List<Order2> filteredOrders = new ArrayList<>();
                String constraintString = constraint.toString();
                for (Order2 order : allOrders) {
                    if (matchesQuery(order, constraintString)) {
                        filteredOrders.add(order);
                    }
                }
                results.values = filteredOrders;
                results.count = filteredOrders.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setFilteredOrders((List<Order2>) results.values);
        }

        private boolean matchesQuery(Order2 order, String constraintString) {
            // Null entries never match, so they are hidden whenever a query is active.
            if (order == null) {
                return false;
            }
            // Checks the order number, then the formatted date, then the formatted amount, each as
            // a case-insensitive substring. Any hit includes the order; for example, the query
            // "12" matches order number "A-1203".
            if (StringUtils.containsIgnoreCase(order.getOrderNumber(), constraintString)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(
                    DateUtils.formatDate(order.getOrderDate()), constraintString)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(
                    AmountFormatter.format(order.getTotalAmount()), constraintString)) {
                return true;
            }
            return false;
        }

    }

    // INNER CLASS
    public static class SavedOrderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding for one list item. onBindViewHolder sets the order through it and adjusts the
         * card's bottom margin.
         */
        DmsSavedOrderListItemBinding binding;

        public SavedOrderViewHolder(DmsSavedOrderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}

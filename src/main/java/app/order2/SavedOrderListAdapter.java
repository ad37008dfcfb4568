/*
 * Shows Booking drafts through data binding and opens the tapped draft on the order management
 * destination. setOrders replaces the whole list and redraws every row, onBindViewHolder binds one
 * Booking and sets its click listener, and onOrderClicked builds the navigation arguments. The
 * Activity passed in must hold the my_nav_host_fragment view.
 */
package app.order2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.SavedOrderListItemBinding;
import app.db.model.Booking;

/**
 * The secondary orders saved as drafts, each row with its chemist and date; a tap resumes the draft on the order
 * screen ("TYPE" 3, the draft under "ORDER").
 */
public class SavedOrderListAdapter extends RecyclerView.Adapter<SavedOrderListAdapter.SavedOrderViewHolder> {
    private final Activity activity;
    private List<Booking> orders = new ArrayList<>();

    public SavedOrderListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOrders(List<Booking> orders) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null;
        // the list passed in is kept, not copied.
        this.orders = orders != null ? orders : new ArrayList<>();
        notifyDataSetChanged();
    }

    private void onOrderClicked(Booking order) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 3);
        bundle.putSerializable("ORDER", order);
        // Looks up the controller from the activity's host view, so that view must be present in
        // the activity's current layout or the lookup fails.
        Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_order_manage, bundle);
    }

    @NonNull
    @Override
    public SavedOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SavedOrderListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.saved_order_list_item, parent, false);
        return new SavedOrderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedOrderViewHolder holder, int position) {
        Booking order = orders.get(position);
        holder.binding.setOrder(order);
        holder.binding.executePendingBindings();
        // The listener captures this row's Booking, so a recycled holder gets a new listener for
        // its new item on each bind.
        holder.itemView.setOnClickListener(view -> onOrderClicked(order));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class SavedOrderViewHolder extends RecyclerView.ViewHolder {
        final SavedOrderListItemBinding binding;

        SavedOrderViewHolder(SavedOrderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Turns a list of MenuItem2 into tiles. The constructor drops items whose non-zero destination id
 * is not in the navigation graph, so the context must be a FragmentActivity that hosts
 * my_nav_host_fragment. setCounts supplies count texts by item key. A tap either navigates to the
 * item's destination or starts its activity.
 */
package com.dalveno.generic.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model2.MenuItem2;

/**
 * A grid of menu tiles (the dashboard's shortcuts, the hubs' menus): one tile per menu item, with
 * its stored count where the item shows one; a tap opens the item's destination with its arguments.
 * An item whose destination the navigation graph does not hold is not shown.
 */
public class DashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuAdapter.ItemViewHolder> {

    private final Context context;
    private final List<MenuItem2> items;
    private Map<String, String> counts;

    /**
     * Must be called after the activity's nav host exists, because the graph is read here.
     */
    public DashboardMenuAdapter(Context context, List<MenuItem2> items) {
        this.context = context;
        // The kept items go into a new list, so the caller's list is never changed. A null list
        // gives an empty grid.
        this.items = new ArrayList<>();
        NavGraph graph = ((NavHostFragment) ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment)).getNavController().getGraph();
        if (items != null) {
            for (MenuItem2 item : items) {
                // Items with destination 0 are always kept, because open uses their activity class
                // instead. An item whose id the graph does not have is left out.
                if (item.getDestinationId() == 0 || graph.findNode(item.getDestinationId()) != null) this.items.add(item);
            }
        }
    }

    /** The stored dashboard counts by key, shown on the items that show a count. */
    public void setCounts(Map<String, String> counts) {
        this.counts = counts;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_features_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MenuItem2 item = items.get(position);
        holder.textView.setText(item.getTitleRes());
        holder.imageView.setImageResource(item.getIconRes());
        // The count is null when no map has been set, the item has no key or the key is absent,
        // and it is then shown as "0".
        String count = counts == null || item.getKey() == null ? null : counts.get(item.getKey());
        // Visibility depends only on isShowCount, so an item that shows a count displays "0" until
        // counts arrive.
        holder.countView.setVisibility(item.isShowCount() ? View.VISIBLE : View.GONE);
        holder.countView.setText(count == null ? "0" : count);
        holder.itemView.setOnClickListener(v -> open(item));
    }

    private void open(MenuItem2 item) {
        // A destination takes precedence over an activity class; with neither, a tap does nothing.
        if (item.getDestinationId() != 0) {
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(item.getDestinationId(), item.getBundle());
        } else if (item.getActivityClass() != null) {
            Intent intent = new Intent(context, item.getActivityClass());
            // The item's bundle becomes the intent's extras, the same arguments navigation would
            // pass.
            if (item.getBundle() != null) intent.putExtras(item.getBundle());
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;
        final ImageView imageView;
        final TextView countView;

        ItemViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text_view);
            imageView = view.findViewById(R.id.image_view);
            countView = view.findViewById(R.id.count_view);
        }
    }
}

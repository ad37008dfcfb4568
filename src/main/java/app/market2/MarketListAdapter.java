/*
 * Shows Project rows in a RecyclerView with a text filter. setItems stores the full list in
 * allItems and displays it. MarketFilter scans allItems for matches, and publishResults replaces
 * only the displayed items, so filtering leaves the full list intact. The last row gets an extra
 * bottom margin from a dimension resource.
 */
package app.market2;

import app.binding.LeafMarketListItemBinding;
import app.db.model.Project;
import app.util.StringUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to display a filterable list of markets
 */
public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.MarketViewHolder> implements Filterable {

    private Context context;
    private MarketFilter filter;
    /**
     * items is what is shown and counted. allItems is the unfiltered source that every filter pass
     * reads.
     */
    private List<Project> items = new ArrayList<>();
    private List<Project> allItems = new ArrayList<>();

    public MarketListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MarketViewHolder viewHolder, int i) {
        // The margin is set on every bind because rows are recycled. A view that was last and is
        // then reused at another position must have its margin reset to 0.
        applyBottomMargin(i, viewHolder);
        Project item = items.get(i);
        viewHolder.binding.setMarket(item);
        viewHolder.binding.executePendingBindings();
    }

    /**
     * Adds a bottom margin for last item in list
     *
     * @param position   position in list
     * @param viewHolder view holder
     */
    private void applyBottomMargin(int position, MarketViewHolder viewHolder) {
        // For example, with 5 items only position 4 gets the margin.
        boolean lastItem = (items.size() - 1) == position;
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)
                viewHolder.binding.container.getLayoutParams();
        if (lastItem) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            layoutParams.bottomMargin = 0;
        }
        viewHolder.binding.container.setLayoutParams(layoutParams);
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LeafMarketListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.leaf_market_list_item, viewGroup, false);
        return new MarketViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set items to be displayed
     *
     * @param items list of items
     */
    public void setItems(List<Project> items) {
        // Both fields get the same list object, and any active filter text is not reapplied, so
        // the full list shows until the filter runs again. A null list becomes empty lists.
        allItems = items;
        if (allItems == null) allItems = new ArrayList<>();
        setFilteredItems(items);
    }

    private void setFilteredItems(List<Project> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so one filter instance serves every call.
        if (filter == null)
            filter = new MarketFilter();
        return filter;
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {
        LeafMarketListItemBinding binding;

        public MarketViewHolder(@NonNull LeafMarketListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class MarketFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults results = new FilterResults();
            int size;
            // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
            // An empty or null query returns allItems itself rather than a copy.
            if (query == null || query.length() == 0) {
                results.values = allItems;
                size = allItems.size();
            } else {
                List<Project> filteredList = new ArrayList<>();
                String filterPattern = query.toString();
                // Matching markets keep their order from allItems.
                for (Project market : allItems) {
                    if (matches(market, filterPattern))
                        filteredList.add(market);
                }
                results.values = filteredList;
                size = filteredList.size();
            }
            results.count = size;
            return results;
        }

        /**
         * Checks name, then description, then color code, and stops at the first field that
         * contains the pattern. A null market does not match.
         */
        private boolean matches(Project market, String filterPattern) {
            if (market == null)
                return false;
            if (StringUtils.containsIgnoreCase(market.getName(), filterPattern))
                return true;
            if (StringUtils.containsIgnoreCase(market.getDescription(), filterPattern))
                return true;
            if (StringUtils.containsIgnoreCase(market.getColorCode(), filterPattern))
                return true;
            return false;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The unchecked cast holds because both branches of performFiltering store a
            // List<Project> in values.
            setFilteredItems((List<Project>) filterResults.values);
        }
    }
}

/*
 * Shows a list of Route items in a RecyclerView and narrows it with a text query. allItems holds
 * the full list from setAllItems, and items holds whatever is currently displayed. The Android
 * Filter runs performFiltering on a worker thread and publishResults on the main thread, which
 * swaps items and redraws. Both lists are kept non-null, so getItemCount and filtering never see
 * null.
 */
package app.competitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CompetitorProductListItemBinding;
import app.db.model.Route;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class CompetitorProductAdapter extends RecyclerView.Adapter<CompetitorProductAdapter.ProductViewHolder> implements Filterable {
    /**
     * The list currently displayed; it is either allItems itself or a filtered subset of it.
     */
    private List<Route> items = new ArrayList<>();
    /**
     * The full source list that every filter pass scans.
     */
    private List<Route> allItems = new ArrayList<>();
    private ProductFilter filter;

    public CompetitorProductAdapter(Context context) {
    }

    /**
     * Replaces the displayed list and redraws every row; a null list is shown as empty.
     */
    private void showItems(List<Route> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount(), so it is always a valid
        // index into items.
        Route item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CompetitorProductListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.competitor_product_list_item, parent, false);
        return new ProductViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Resets both the source and the displayed list, which drops any filter already applied; a
     * null list becomes empty.
     */
    public void setAllItems(List<Route> allItems) {
        this.allItems = allItems;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        this.showItems(allItems);
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use and then reused, so repeated getFilter calls share
        // one instance.
        if (filter == null) filter = new ProductFilter();
        return filter;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        CompetitorProductListItemBinding binding;

        public ProductViewHolder(CompetitorProductListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ProductFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            List<Route> filteredList;
            int size;
            // An empty or null query shows everything: the result is allItems itself, not a copy,
            // so items and allItems become the same list.
            if (constraint == null || constraint.length() == 0) {
                size = allItems.size();
                filteredList = allItems;
            } else {
                filteredList = new ArrayList<>();
                // The query is used exactly as typed, with no trimming, so a trailing space has to
                // match as well.
                String filterPattern = constraint.toString();
                for (Route obj : allItems) {
                    if (matches(obj, filterPattern)) filteredList.add(obj);
                }
                size = filteredList.size();
            }
            result.count = size;
            result.values = filteredList;
            return result;
        }

        /**
         * A route matches if its destination city, origin city or status contains the query, as
         * StringUtils.containsIgnoreCase decides; null routes never match.
         */
        private boolean matches(Route route, String req) {
            if (route == null) return false;
            if (StringUtils.containsIgnoreCase(route.getDestinationCity(), req)) return true;
            if (StringUtils.containsIgnoreCase(route.getOriginCity(), req)) return true;
            if (StringUtils.containsIgnoreCase(route.getStatus(), req)) return true;
            return false;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            showItems((List<Route>) results.values);
        }
    }
}

/*
 * Adapts a searchable list of SynoRioDTO rows for a RecyclerView. setAllItems stores the full list
 * and shows it. getFilter narrows the shown rows to those whose creator name, creator code,
 * formatted creation date or rx count matches the query through StringUtils.containsIgnoreCase.
 * allItems is the unfiltered source that every filter pass searches; items is what getItemCount
 * and onBindViewHolder read. Both fields become empty lists when given null. Tapping a row
 * navigates to the details destination with the DTO in a Bundle; this only happens when the
 * adapter's context is an Activity.
 */
package app.synorio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SynoRioBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import util.DateUtils;

public class SynoRioListAdapter extends RecyclerView.Adapter<SynoRioListAdapter.SynoRioViewHolder> implements Filterable {

    /**
     * The rows currently shown; never null, because setItems swaps null for an empty list.
     */
    private List<SynoRioDTO> items = new ArrayList<>();
    /**
     * The unfiltered rows that each filter pass starts from.
     */
    private List<SynoRioDTO> allItems = new ArrayList<>();
    private Context context;
    private SynoRioFilter filter;

    public SynoRioListAdapter(Context context) {
        this.context = context;
    }

    public void setAllItems(List<SynoRioDTO> items) {
        // The same list object is then shown, so items and allItems are one list until a filter
        // result replaces items.
        this.allItems = items;
        if(allItems == null) allItems = new ArrayList<>();
        this.setItems(items);
    }

    private void openDetails(SynoRioDTO synoRioDTO, View view) {
        // With a non-Activity context the tap does nothing.
        if(context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("seen_rx", synoRioDTO);
            final int destId = R.id.dest_seen_rx_details;
            // The nav controller is found through the activity's my_nav_host_fragment view, so
            // that view must be in the current layout.
            Navigation.findNavController(((Activity)this.context).findViewById(R.id.my_nav_host_fragment)).navigate(destId, bundle);
        }
    }

    private void setItems(List<SynoRioDTO> items) {
        this.items = items;
        if(this.items == null) this.items = new ArrayList<>();
        // Redraws every row, since no diff between the old and new lists is computed.
        this.notifyDataSetChanged();
    }

    @Override
    public SynoRioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SynoRioBinding binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_list_item, parent, false);
        return new SynoRioViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SynoRioViewHolder holder, int position) {
        final SynoRioDTO item = items.get(position);
        holder.binding.setSynoRio(item);
        holder.binding.executePendingBindings();
        // Each bind sets a new listener, so a recycled holder opens the item it now shows, not an
        // earlier one.
        holder.itemView.setOnClickListener(view -> {
            openDetails(item, view);
        });
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused, so every caller shares one Filter.
        if(this.filter == null) {
            this.filter = new SynoRioFilter();
        }
        return this.filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SynoRioViewHolder extends RecyclerView.ViewHolder {
        SynoRioBinding binding;

        public SynoRioViewHolder(SynoRioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class SynoRioFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query restores the full list; for example, "" returns allItems
            // itself with its size.
            if(constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            }
            else {
                final List<SynoRioDTO> filteredItems = new ArrayList<>();
                final String query = constraint.toString();
                for(SynoRioDTO item : allItems) {
                    if(matches(item, query)) filteredItems.add(item);
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            }
            return results;
        }

        private boolean matches(SynoRioDTO item, String query) {
            if(item == null) return false;
            if(item.getCreatedBy() != null) {
                if(StringUtils.containsIgnoreCase(item.getCreatedBy().getName(), query)) {
                    return true;
                }
                if(StringUtils.containsIgnoreCase(item.getCreatedBy().getCode(), query)) {
                    return true;
                }
            }
            // The creation date is parsed and then reformatted before comparing, so a query must
            // match DateUtils.formatDate output, not the raw createdAt value.
            if(StringUtils.containsIgnoreCase(DateUtils.formatDate(DateUtils.parseDate(item.getCreatedAt())), query)) {
                return true;
            }
            if(StringUtils.containsIgnoreCase(StringUtils.toText(item.getRxCount()), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers this on the main thread, so setItems can notify the adapter. The
            // cast holds because performFiltering only stores List<SynoRioDTO>.
            setItems((List<SynoRioDTO>) results.values);
        }
    }
}

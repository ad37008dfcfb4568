/*
 * Shows institutes in a RecyclerView with a text filter and tap-to-open details. setAllItems
 * stores the full list and displays it. The inner filter scans that full list and publishes its
 * matches through setItems, which swaps the displayed list and redraws every row. Binding a row
 * sets the data-binding variable, loads a circular image with Picasso and attaches a click handler
 * that navigates with the institute id. The constructor's context is cast to Activity to find the
 * navigation host, so it has to be one.
 */
package app.institute;

import app.db.model.InstituteList;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InstituteListItemBinding;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import app.util.CircleTransform;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InstituteListAdapter extends RecyclerView.Adapter<InstituteListAdapter.InstituteViewHolder> implements Filterable {

    private Context context;
    private InstituteFilter filter;
    private List<InstituteList> items = new ArrayList<>();
    /**
     * allItems is the unfiltered source and items is what is displayed; after an empty query both
     * fields point to the same list object.
     */
    private List<InstituteList> allItems = new ArrayList<>();

    public InstituteListAdapter(Context context) {
        this.context = context;
    }

    public class InstituteFilter extends Filter {

        /**
         * A record matches when its name, phone or email satisfies StringUtils.containsIgnoreCase,
         * tried in that order so the first hit wins; a null record never matches.
         */
        private boolean matchesInstitute(InstituteList instituteList, String query) {
            if (instituteList == null) {
                return false;
            }
            if (StringUtils.containsIgnoreCase(instituteList.getName(), query)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(instituteList.getPhone(), query)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(instituteList.getEmail(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<InstituteList> filteredInstitute = new ArrayList<>();
                String query = constraint.toString();
                for (InstituteList instituteList : allItems) {
                    boolean matchesInstitute = matchesInstitute(instituteList, query);
                    if (matchesInstitute) {
                        filteredInstitute.add(instituteList);
                    }
                }
                results.values = filteredInstitute;
                results.count = filteredInstitute.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast holds because performFiltering stores a List in values on both of
            // its branches.
            setItems((List<InstituteList>) results.values);
        }
    }

    public static class InstituteViewHolder extends RecyclerView.ViewHolder {

        InstituteListItemBinding binding;

        public InstituteViewHolder(InstituteListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public InstituteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        InstituteListItemBinding binding = InstituteListItemBinding.inflate(layoutInflater, parent, false);
        InstituteViewHolder viewHolder = new InstituteViewHolder(binding);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(InstituteList item, View view) {
        navigateToDetails(item);
    }

    /**
     * A null item or null id returns without navigating. The id is unboxed into a long under the
     * "INSTITUTE_ID" key that the details destination reads.
     */
    private void navigateToDetails(InstituteList item) {
        if (item == null || item.getId() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("INSTITUTE_ID", item.getId());
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_institute_details, bundle);
    }

    @Override
    public void onBindViewHolder(@NonNull InstituteViewHolder holder, int position) {
        // The lambda below captures this item, so a recycled holder always opens the record it is
        // currently showing.
        final InstituteList item = items.get(position);
        holder.binding.setInstitute(item);
        holder.binding.executePendingBindings();
        // The same drawable serves as placeholder and error image, so a missing or failed image
        // looks like the default icon.
        Picasso
                .get()
                .load(StringUtils.getImageUrl(item.getImageUrl()))
                .placeholder(R.drawable.ic_institute)
                .error(R.drawable.ic_institute)
                .transform(new CircleTransform())
                .into(holder.binding.imageView);
        // Listener
        holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
    }

    /**
     * A null list is replaced by an empty one, and setItems applies the same guard to its own copy
     * of the reference.
     */
    public void setAllItems(List<InstituteList> allItems) {
        this.allItems = allItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        setItems(allItems);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new InstituteFilter();
        }
        return filter;
    }

    /**
     * Public so callers can show an arbitrary subset. notifyDataSetChanged rebinds every visible
     * row, not just the ones that changed.
     */
    public void setItems(List<InstituteList> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
}

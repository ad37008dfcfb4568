/*
 * Shows Accompany rows in a RecyclerView and lets a search pattern narrow them. setAllItems stores
 * the full list and shows all of it. The Filter then matches against that full list and swaps only
 * the displayed list, which getItemCount and onBindViewHolder read. Tapping a row navigates to the
 * details destination, passing the row's id.
 */
package app.syvanor;

import app.binding.SyvaNorListItemBinding;
import app.db.model.Accompany;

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

import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.util.CircleTransform;
import app.util.StringUtils;

public class SyvaNorListAdapter
    extends RecyclerView.Adapter<SyvaNorListAdapter.SyvaNorViewHolder>
    implements Filterable {

    /**
     * items is the list currently shown. allItems is the full list the filter searches. After
     * setAllItems, both refer to the same list until a filter publishes a new one.
     */
    private List<Accompany> items = new ArrayList<>();
    private List<Accompany> allItems = new ArrayList<>();
    private Context context;
    private ListFilter filter;

    public SyvaNorListAdapter(Context context) {
        this.context = context;
    }

    public static class SyvaNorViewHolder extends RecyclerView.ViewHolder {

        SyvaNorListItemBinding binding;

        public SyvaNorViewHolder(SyvaNorListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void onItemClicked(Accompany item, View v) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            // When the item or its id is null, navigation still happens, but the bundle has no
            // USER_ID_KEY.
            Long value = null;
            if (item != null) {
                value = item.getId();
            }
            if (value != null) {
                bundle.putSerializable("USER_ID_KEY", value);
            }
            // This only runs when the adapter was built with an Activity context, because the nav
            // host is looked up through that activity.
            Navigation.findNavController(
                ((Activity) context).findViewById(R.id.my_nav_host_fragment)
            ).navigate(R.id.dest_field_force_details, bundle);
        }
    }

    @Override
    public void onBindViewHolder(SyvaNorViewHolder syvaNorViewHolder, int i) {
        // binding
        Accompany item = items.get(i);
        syvaNorViewHolder.binding.setItem(item);
        // Rows without an image get the default avatar set explicitly. Otherwise a recycled holder
        // could keep the previous row's picture.
        if (item != null && StringUtils.isNotEmpty(item.getImage())) {
            Picasso
                .get()
                .load(StringUtils.getImageUrl(item.getImage()))
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new CircleTransform())
                .into(syvaNorViewHolder.binding.ivUser);
        } else {
            syvaNorViewHolder.binding.ivUser.setImageResource(
                R.drawable.baseline_account_circle_24
            );
        }
        // Applies the new item to the binding now, so a recycled row does not briefly show its old
        // data.
        syvaNorViewHolder.binding.executePendingBindings();
        // handling click events on the view
        syvaNorViewHolder.itemView.setOnClickListener(v ->
                this.onItemClicked(item, v)
            );
    }

    @Override
    public SyvaNorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        SyvaNorListItemBinding binding = DataBindingUtil.inflate(
            inflater,
            R.layout.field_force_list_item,
            viewGroup,
            false
        );
        SyvaNorViewHolder viewHolder = new SyvaNorViewHolder(binding);
        return viewHolder;
    }

    /**
     * A null list becomes an empty one, so getItemCount and filtering never meet null. Any current
     * filter result is replaced by the full list.
     */
    public void setAllItems(List<Accompany> allItems) {
        this.allItems = allItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        this.setItems(allItems);
    }

    private void setItems(List<Accompany> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A single ListFilter is created lazily and reused for every call.
        if (filter == null) {
            filter = new ListFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * accompany filtering helper class
     */
    public class ListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence pattern) {
            FilterResults results = new FilterResults();
            // An empty or null pattern returns the full list itself, not a copy.
            if (pattern == null || pattern.length() == 0) {
                // No filter implemented we return all the list
                results.values = allItems;
                results.count = allItems.size();
            } else {
                // A row is kept if any one of its fields matches. For example, the pattern "north"
                // keeps a row whose area is "North", even if the name does not match.
                List<Accompany> rows = new ArrayList<>();
                String patternStr = pattern.toString();
                // Keeps items whose name, area, code or role name contains the pattern, as decided
                // by StringUtils.containsIgnoreCase.
                for (Accompany item : allItems) if (matches(item, patternStr)) rows.add(item);
                results.values = rows;
                results.count = rows.size();
            }
            return results;
        }

        /**
         * Results come back with a cast. setItems turns null into an empty list and refreshes the
         * whole list.
         */
        @Override
        protected void publishResults(CharSequence pattern, FilterResults results) {
            // NOTE: this function is *always* called from the UI thread.
            setItems((List<Accompany>) results.values);
        }

        private boolean matches(Accompany item, String str) {
            // Null entries in allItems never match, so they drop out of every non-empty search.
            if (item == null) {
                return false;
            }
            if (StringUtils.containsIgnoreCase(item.getName(), str)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(item.getArea(), str)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(item.getCode(), str)) {
                return true;
            }
            if (StringUtils.containsIgnoreCase(item.getUserRoleName(), str)) {
                return true;
            }
            return false;
        }
    }
}

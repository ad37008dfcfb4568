/*
 * Shows sites (ContactRecord rows) in a RecyclerView with a text filter and tap-to-open details.
 * setAllSites stores the full list, and SiteFilter scans it and passes its matches to setItems,
 * which replaces the displayed list and redraws every row. Binding a row gives the last row an
 * extra bottom margin, sets the binding variable, loads the website field as an image URL or shows
 * a gallery icon when it is blank, and attaches a click handler. A click navigates only when the
 * adapter's context is an Activity.
 */
package app.site3;

import app.db.model.ContactRecord;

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

import app.binding.SiteListItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.CircleTransform;
import app.util.StringUtils;

public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteViewHolder> implements Filterable {

    private Context context;
    private SiteFilter filter;
    /**
     * sites is what is displayed and allSites is the unfiltered source; after an empty query both
     * fields point to the same list.
     */
    private List<ContactRecord> sites = new ArrayList<>();
    private List<ContactRecord> allSites = new ArrayList<>();

    public SiteListAdapter(Context context) {
        this.context = context;
    }

    public class SiteFilter extends Filter {

        /**
         * Fields are tried in order: first name, last name, email, country, nickname, then city.
         * The first one accepted by StringUtils.containsIgnoreCase makes the record match, and a
         * null record never matches.
         */
        private boolean matchesSite(ContactRecord site, String query) {
            if(site == null) {
                return false;
            }
            if(StringUtils.containsIgnoreCase(site.getFirstName(), query)) {
                return true;
            }
            if(StringUtils.containsIgnoreCase(site.getLastName(), query)) {
                return true;
            }
            if(StringUtils.containsIgnoreCase(site.getEmail(), query)) {
                return true;
            }
            if(StringUtils.containsIgnoreCase(site.getCountry(), query)) {
                return true;
            }
            if(StringUtils.containsIgnoreCase(site.getNickname(), query)) {
                return true;
            }
            if(StringUtils.containsIgnoreCase(site.getCity(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if(constraint == null || constraint.length() == 0) {
                results.values = allSites;
                results.count = allSites.size();
            } else {
                List<ContactRecord> filteredSites = new ArrayList<>();
                String query = constraint.toString();
                for(ContactRecord site : allSites) {
                    boolean matchesSite = matchesSite(site, query);
                    if(matchesSite) {
                        filteredSites.add(site);
                    }
                }
                results.values = filteredSites;
                results.count = filteredSites.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because both branches of performFiltering store a List.
            setItems((List<ContactRecord>) results.values);
        }
    }

    public static class SiteViewHolder extends RecyclerView.ViewHolder {

        SiteListItemBinding binding;

        public SiteViewHolder(SiteListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A context that is not an Activity ends the click with no effect. A null site still
     * navigates, but with an empty bundle. The parent id is passed under "site_id".
     */
    private void onSiteClicked(ContactRecord site, View view) {
        if(!(context instanceof Activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (site != null) {
            bundle.putLong("site_id", site.getParentId());
        }
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_site_details, bundle);
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SiteListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.site_list_item, parent, false);
        SiteViewHolder viewHolder = new SiteViewHolder(binding);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    /**
     * Holders are recycled, so non-last rows are reset to 0 here; otherwise a reused holder would
     * keep the extra margin. With 10 sites, position 9 gets the margin dimension and positions 0
     * to 8 get 0. The cast assumes the container is the row's root view inside the RecyclerView.
     */
    private void updateBottomMargin(int position, SiteListAdapter.SiteViewHolder holder) {
        boolean isLastItem = (sites.size() - 1) == position;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
        if (isLastItem) {
            params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            params.bottomMargin = 0;
        }
        holder.binding.container.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(SiteViewHolder holder, int position) {
        updateBottomMargin(position, holder);
        ContactRecord item = sites.get(position);
        holder.binding.setSite(item);
        holder.binding.executePendingBindings();

        // With a null item or blank website, any pending Picasso request is cancelled first, so an
        // image from an earlier bind cannot land in this recycled row; then the gallery icon is
        // shown.
        if(item != null && StringUtils.isNotEmpty(item.getWebsite())) {
            Picasso.get()
                    .load(StringUtils.getImageUrl(item.getWebsite()))
                    .error(R.drawable.baseline_sync_problem_24)
                    .transform(new CircleTransform())
                    .into(holder.binding.imageView);
        } else {
            Picasso.get().cancelRequest(holder.binding.imageView);
            holder.binding.imageView.setImageResource(android.R.drawable.ic_menu_gallery);
        }

        // Listener
        holder.itemView.setOnClickListener(v -> onSiteClicked(item, v));
    }

    /**
     * A null list becomes an empty one, and setItems guards its own reference the same way.
     */
    public void setAllSites(List<ContactRecord> allSites) {
        this.allSites = allSites;
        if(this.allSites == null) {
            this.allSites = new ArrayList<>();
        }
        setItems(allSites);
    }

    @Override
    public Filter getFilter() {
        if(filter == null) {
            filter = new SiteFilter();
        }
        return filter;
    }

    /**
     * Private here, so the displayed list changes only through setAllSites or the filter.
     */
    private void setItems(List<ContactRecord> sites) {
        this.sites = sites;
        if(this.sites == null) {
            this.sites = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
}

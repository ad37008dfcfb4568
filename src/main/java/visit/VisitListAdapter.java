/*
 * RecyclerView adapter for visit rows bound through VisitListItemBinding, with text search over
 * the rows. setVisits stores the full list in filteredVisits and shows it through visits.
 * VisitFilter searches filteredVisits and passes the matches to updateFilteredList, which replaces
 * only visits. Tapping a row navigates to the visit detail destination with the VisitDTO as
 * argument.
 */
package visit;

import app.binding.VisitListItemBinding;
import util.DateUtils;
import app.util.StringUtils;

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

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

public class VisitListAdapter extends RecyclerView.Adapter<VisitListAdapter.VisitViewHolder>
        implements Filterable {

    /**
     * Rows currently shown; getItemCount and onBindViewHolder read this list.
     */
    private List<VisitDTO> visits = new ArrayList<>();
    /**
     * Full list given to setVisits; every search runs over it.
     */
    private List<VisitDTO> filteredVisits = new ArrayList<>();

    private Context context;

    private VisitFilter filter;


    private void openVisitDetails(@NonNull VisitDTO visit, View view) {
        // Navigation needs the activity's nav host view, so nothing happens when the adapter was
        // built with a context that is not an Activity.
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            // The visit goes under the key "visit" as a Serializable, so the receiving destination
            // must read that key.
            args.putSerializable("visit", visit);
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_visit_details, args);
        }
    }

    public VisitListAdapter(Context context) {
        this.context = context;
    }

    private void updateFilteredList(List<VisitDTO> filteredList) {
        this.visits = filteredList;
        if (this.visits == null) this.visits = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VisitViewHolder holder, int position) {
        VisitDTO visit = visits.get(position);

        holder.binding.setVisit(visit);
        // executePendingBindings applies the binding now rather than on the next frame, so a
        // recycled row never briefly shows its previous visit.
        holder.binding.executePendingBindings();
        // A new listener on each bind captures the visit now at this position, since holders are
        // reused for other rows.
        holder.itemView.setOnClickListener(v -> openVisitDetails(visit, v));
    }

    @NonNull
    @Override
    public VisitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        VisitListItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.visit_list_item, parent, false);
        return new VisitViewHolder(itemBinding);
    }

    /**
     * A new list resets any active search: both fields refer to it until the filter runs again,
     * and a null list leaves both empty.
     */
    public void setVisits(List<VisitDTO> visits) {
        this.filteredVisits = visits;
        if (this.filteredVisits == null) this.filteredVisits = new ArrayList<>();
        updateFilteredList(visits);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new VisitFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }

    public static class VisitViewHolder extends RecyclerView.ViewHolder {

        VisitListItemBinding binding;

        public VisitViewHolder(@NonNull VisitListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class VisitFilter extends Filter {

        /**
         * A visit matches on a case-insensitive substring of its visit type name, chemist name,
         * user name or code, the raw createdAt text, or that date as DateUtils formats it; null
         * parts are skipped.
         */
        private boolean matches(VisitDTO visit, String text) {
            if (visit == null) return false;
            if (visit.getVisitType() != null && StringUtils.containsIgnoreCase(visit.getVisitType().getName(), text)) return true;
            if (visit.getChemist() != null && StringUtils.containsIgnoreCase(visit.getChemist().getName(), text)) return true;
            if (visit.getUser() != null) {
                if (StringUtils.containsIgnoreCase(visit.getUser().getName(), text)) return true;
                if (StringUtils.containsIgnoreCase(visit.getUser().getCode(), text)) return true;
            }
            if (StringUtils.containsIgnoreCase(visit.getCreatedAt(), text)) return true;
            if (StringUtils.containsIgnoreCase(DateUtils.formatDate(visit.getCreatedAt()), text)) return true;


            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() != 0) {
                String query = constraint.toString();
                List<VisitDTO> values = new ArrayList<>();
                // Each search starts from the full list, so going from query "ab" back to "a"
                // widens the result again.
                for (VisitDTO item : VisitListAdapter.this.filteredVisits) {
                    if (this.matches(item, query)) {
                        values.add(item);
                    }
                }
                results.values = values;
                results.count = values.size();
            } else {
                // An empty query returns the full list itself, restoring every row.
                results.values = VisitListAdapter.this.filteredVisits;
                results.count = VisitListAdapter.this.filteredVisits.size();
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            updateFilteredList((List<VisitDTO>) results.values);
        }
    }
}

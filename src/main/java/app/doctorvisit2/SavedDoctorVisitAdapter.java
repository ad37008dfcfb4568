/*
 * Lists saved doctor-visit segments in a RecyclerView with a text filter, and opens the
 * create-visit screen for a tapped segment. setAllVisits stores the full list and shows it. The
 * filter searches that full list by name and by formatted visit date, then swaps the shown list
 * for its matches. The last shown row gets extra bottom margin so it can sit above the floating
 * add button.
 */
package app.doctorvisit2;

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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ItemLayoutBinding;
import app.db.model.DoctorSegment;

import java.util.ArrayList;
import java.util.List;

import util.DateUtils;
import app.util.StringUtils;

public class SavedDoctorVisitAdapter extends RecyclerView.Adapter<SavedDoctorVisitAdapter.ViewHolder> implements Filterable {

    private SavedDoctorVisitFilter filter;
    /**
     * The list currently shown, either allVisits or a filtered subset; it is never null after
     * showItems.
     */
    private List<DoctorSegment> visits = new ArrayList<>();
    private List<DoctorSegment> allVisits = new ArrayList<>();
    private Context context;

    /**
     * Inner class with data binding
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemLayoutBinding binding;

        /**
         * Constructor
         *
         * @param binding
         */
        public ViewHolder(ItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public SavedDoctorVisitAdapter(Context context) {
        this.context = context;
    }

    /**
     * Works only when the context is an Activity. The segment goes into the arguments together
     * with a TYPE value of 3.
     */
    private void openVisitEdit(DoctorSegment visit, View view) {
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 3);
            args.putSerializable("DOCTOR_VISIT", visit);
            NavController controller = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            controller.navigate(R.id.dest_doctor_visit_create, args);
        }
    }

    /**
     * The else branch matters because holders are recycled: a holder that once showed the last row
     * would keep the large margin unless it is reset to 0. With 5 shown rows, only position 4 gets
     * the margin.
     */
    private void updateBottomMargin(int position, ViewHolder holder) {
        boolean isLastItem = false;
        if (visits.size() - 1 == position) {
            isLastItem = true;
        }
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.binding.root.getLayoutParams();
        if (isLastItem) {
            params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            params.bottomMargin = 0;
        }
        holder.binding.root.setLayoutParams(params);
    }

    private void showItems(List<DoctorSegment> visits) {
        this.visits = visits;
        if (this.visits == null) this.visits = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The margin depends on the size of the shown list, so a filter that changes which row is
        // last also moves the margin once the rows are rebound.
        updateBottomMargin(position, holder);
        final SavedDoctorVisitAdapter adapter = this;
        DoctorSegment visit = visits.get(position);
        holder.binding.setItem(visit);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(view -> adapter.openVisitEdit(visit, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.saved_doctor_visit_list_item, parent, false
        );
        return new ViewHolder(binding);
    }

    /**
     * A null list is stored as empty. showItems receives the raw argument but does its own null
     * check.
     */
    public void setAllVisits(List<DoctorSegment> allVisits) {
        this.allVisits = allVisits;
        if (this.allVisits == null) this.allVisits = new ArrayList<>();
        showItems(allVisits);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new SavedDoctorVisitFilter();
        return filter;
    }

    /**
     * Inner class to filter
     */
    public class SavedDoctorVisitFilter extends Filter {

        /**
         * Does a case-insensitive substring test on the segment name, then on the visit date as
         * formatted by DateUtils.
         */
        private boolean matches(DoctorSegment visit, String constraint) {
            if (visit == null) return false;
            if (StringUtils.containsIgnoreCase(visit.getName(), constraint)) return true;
            if (StringUtils.containsIgnoreCase(DateUtils.formatDate(visit.getVisitDate()), constraint))
                return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            List<DoctorSegment> filteredList;
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allVisits;
                results.count = allVisits.size();
            } else {
                String constraint = charSequence.toString();
                filteredList = new ArrayList<>();
                for (DoctorSegment visit : allVisits) {
                    if (matches(visit, constraint)) {
                        filteredList.add(visit);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Sets the shown list to the result and redraws all rows.
            showItems((List<DoctorSegment>) filterResults.values);
        }
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }
}

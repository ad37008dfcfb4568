/*
 * Shows doctor visits in a RecyclerView, grouped under one header per user, with checkboxes for
 * picking visits and a text filter. setVisits sorts the visits and keeps them as the full source
 * list. showItems then turns a list into the mixed items list, where each DoctorVisitGroup header
 * is followed by that user's visits, and the view type at each position follows the class of its
 * item. The filter searches the full list and feeds its matches back through showItems, so
 * filtered results are regrouped too. Selected visit ids are kept in a set that stays null until
 * the first selection and goes back to null when cleared.
 */
package app.doctorvisit2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DoctorVisitListGroupByUserItemBinding;
import app.binding.DoctorVisitListItemBinding;
import app.model2.DoctorVisitGroup;
import app.support.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.DateUtils;
import app.util.StringUtils;

/**
 * Adapter class for RecyclerView
 */
public class DoctorVisitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Created lazily by getFilter and reused on later calls.
     */
    private DoctorVisitFilter filter;
    /**
     * Mixed list of DoctorVisitGroup headers and DoctorVisitDTO rows in display order; adapter
     * positions index into this list, headers included.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Sorted source list that the filter searches; it is never null once setVisits has run.
     */
    private List<DoctorVisitDTO> allVisits = new ArrayList<>();
    /**
     * Ids of selected visits. Null means nothing is selected, so getSelectedIds can return null.
     */
    private Set<Long> selectedIds;
    private Context context;
    /**
     * Passed to each visit row binding. setReadOnly does not refresh rows, so a change shows only
     * on rows bound afterwards.
     */
    private boolean readOnly;

    /**
     * Inner class with data-binding instance to show
     * single item
     */
    public static class DoctorVisitViewHolder extends RecyclerView.ViewHolder {
        DoctorVisitListItemBinding binding;

        /**
         * Constructor
         *
         * @param binding view data-binding per item
         */
        public DoctorVisitViewHolder(DoctorVisitListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Group header view holder
     */
    public static class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
        DoctorVisitListGroupByUserItemBinding binding;

        public GroupHeaderViewHolder(DoctorVisitListGroupByUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Orders by user name, then user code, then visit time newest first (note the c2/c1 order). A
     * null compared part sorts after a non-null one; if both are null, the two visits count as equal.
     */
    private static class DoctorVisitComparator implements Comparator<DoctorVisitDTO> {

        /**
         * Called only when at least one argument is null, so the -1 branch means o1 is present and
         * o2 is missing. For example, (null, "x") gives 1 and ("x", null) gives -1.
         */
        private static int compareNulls(Object o1, Object o2) {
            return o1 == null ? (o2 == null ? 0 : 1) : -1;
        }

        @Override
        public int compare(DoctorVisitDTO t1, DoctorVisitDTO t2) {
            int comparisonValue = 0;
            if (t1 == null || t2 == null) return compareNulls(t1, t2);
            UserDTO u1 = t1.getUser();
            UserDTO u2 = t2.getUser();
            if (u1 == null || u2 == null) return compareNulls(u1, u2);
            String str1 = u1.getName();
            String str2 = u2.getName();
            if (str1 == null || str2 == null) return compareNulls(str1, str2);
            comparisonValue = str1.compareTo(str2);
            if (comparisonValue != 0) return comparisonValue;
            str1 = u1.getCode();
            str2 = u2.getCode();
            if (str1 == null || str2 == null) return compareNulls(str1, str2);
            comparisonValue = str1.compareTo(str2);
            if (comparisonValue != 0) return comparisonValue;
            Calendar c1 = DateUtils.parseDate(t1.getVisitedAt());
            Calendar c2 = DateUtils.parseDate(t2.getVisitedAt());
            if (c1 == null || c2 == null) return compareNulls(c1, c2);
            comparisonValue = c2.compareTo(c1);
            return comparisonValue;
        }
    }

    /**
     * Constructor class
     *
     * @param context current context
     */
    public DoctorVisitAdapter(Context context) {
        this.context = context;
    }

    /**
     * Merges only adjacent visits whose display names match, so it relies on the caller having
     * sorted the list first. It groups by the UserSession display name, while the comparator sorts
     * by raw user name and code. A null visit, or one with no user, never joins the run before it
     * and starts its own group with a null name. Example: visits A, A, B become [group A of 2, A,
     * A, group B of 1, B].
     */
    private List<Object> groupByUser(List<DoctorVisitDTO> visits) {
        List<Object> groupedVisits = new ArrayList<>();
        if (StringUtils.isNotEmpty(visits)) {
            int count;
            // count ends each pass one below the group size because of the decrement at the end,
            // so adding count + 1 moves i to the first visit of the next run. With A, A, B, count
            // is 2, drops to 1, and i goes from 0 to 2.
            for (int i = 0; i < visits.size(); i = i + count + 1) {
                DoctorVisitDTO visit = visits.get(i);
                String firstItemUserName = null;
                if (visit != null && visit.getUser() != null) {
                    firstItemUserName = UserSession.getDisplayName(context, visit.getUser());
                }
                // Starts at 1 for the visit at i. The inner loop then counts the matching visits
                // after it and stops at the first mismatch.
                count = 1; // self count
                for (int j = i + 1; j < visits.size(); j++) {
                    visit = visits.get(j);
                    boolean areSame = false;
                    if (visit != null && visit.getUser() != null) {
                        String currentItemUserName = UserSession.getDisplayName(context, visit.getUser());
                        areSame = StringUtils.isEqual(firstItemUserName, currentItemUserName);
                    }
                    if (areSame) {
                        count++;
                    } else {
                        break;
                    }
                }
                DoctorVisitGroup group = new DoctorVisitGroup();
                group.setUserName(firstItemUserName);
                group.setCount(count);
                groupedVisits.add(group);
                for (int k = 0; k < count; k++) {
                    groupedVisits.add(visits.get(i + k));
                }
                // Undoes the self count so that the loop step count + 1 equals the group size.
                count--; // deduct self count
            }
        }
        return groupedVisits;
    }

    /**
     * Does nothing unless the context is an Activity, since the nav host view is looked up through
     * it. The position passed on is the index in the mixed items list, so headers above the row
     * are counted in it.
     */
    private void openVisitDetails(int position, DoctorVisitDTO visit, View v) {
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            args.putInt("POSITION_KEY", position);
            args.putSerializable("DOCTOR_VISIT", visit);
            NavController controller = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            controller.navigate(R.id.dest_doctor_visit_details, args);
        }
    }

    /**
     * The set is created even when the visit is null. Visits without an id are ignored. Only a
     * visit with a null approval value can be added; asking to select one with a non-null approval
     * value removes its id instead.
     */
    private void updateSelection(DoctorVisitDTO visit, boolean isSelected) {
        if (selectedIds == null) selectedIds = new HashSet<>();
        if (visit == null) return;
        if (visit.getId() == null) return;
        if (isSelected && visit.getIsApproved() == null) {
            selectedIds.add(visit.getId());
        } else {
            selectedIds.remove(visit.getId());
        }
    }

    /**
     * Rebuilds items wholesale and calls notifyDataSetChanged, so every row is rebound and no item
     * animations run.
     */
    private void showItems(List<DoctorVisitDTO> visits) {
        this.items = groupByUser(visits);
        notifyDataSetChanged();
    }

    /**
     * Clears item selection
     */
    public void clearSelection() {
        // Drops the set without redrawing, so checkboxes already on screen keep their state until
        // they are rebound.
        selectedIds = null;
    }

    /**
     * Returns selected visit ids
     *
     * @return selected visit ids
     */
    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new DoctorVisitFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for a group header and 0 for a visit row; onCreateViewHolder and onBindViewHolder
     * switch on these same values.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (items.get(position) instanceof DoctorVisitGroup) {
            viewType = 1;
        }
        return viewType;
    }

    /**
     * Selects/deselects all items
     *
     * @param isSelected whether all items are selected or not
     */
    public void selectAll(boolean isSelected) {
        // Selecting adds every visit in items that has a null approval value. Rows hidden by the
        // filter are not added, and ids selected earlier are kept. Deselecting drops the whole
        // set, hidden rows included.
        if (isSelected && StringUtils.isNotEmpty(items)) {
            if (selectedIds == null) {
                selectedIds = new HashSet<>();
            }
            for (Object o : items) {
                if (o instanceof DoctorVisitDTO) {
                    updateSelection((DoctorVisitDTO) o, isSelected);
                }
            }
        } else {
            selectedIds = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the {@link List<DoctorVisitDTO>doctor-visits}
     *
     * @param allVisits list of visits
     */
    public void setVisits(List<DoctorVisitDTO> allVisits) {
        // Collections.sort reorders the given list in place, so the caller's list is sorted too; a
        // null list becomes an empty one. Sorting puts each user's visits next to each other,
        // which groupByUser needs.
        this.allVisits = allVisits;
        if (this.allVisits == null) this.allVisits = new ArrayList<>();
        Collections.sort(this.allVisits, new DoctorVisitComparator());
        showItems(this.allVisits);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            DoctorVisitViewHolder localHolder = (DoctorVisitViewHolder) holder;
            final DoctorVisitDTO visit = (DoctorVisitDTO) items.get(position);
            localHolder.binding.setVisit(visit);
            localHolder.binding.setReadOnly(readOnly);
            // The checkbox state is set before the new listener is attached. At that moment a
            // recycled holder still carries the listener from the visit it showed before.
            localHolder.binding.checkBox.setChecked(selectedIds != null && selectedIds.contains(visit.getId()));
            localHolder.binding.executePendingBindings();
            localHolder.binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                    // Only a user touch counts. setChecked during binding also fires this
                    // callback, and the isPressed check keeps such calls, including ones reaching
                    // a stale listener, from changing the selection.
                    if (cb.isPressed()) {
                        updateSelection(visit, isChecked);
                    }
                }
            });
            final DoctorVisitAdapter adapter = this;
            // The lambda captures the position and visit from bind time; any regroup rebinds every
            // row through notifyDataSetChanged.
            localHolder.itemView.setOnClickListener(view -> adapter.openVisitDetails(position, visit, view));
        } else if (viewType == 1) {
            GroupHeaderViewHolder localHolder = (GroupHeaderViewHolder) holder;
            DoctorVisitGroup visit = (DoctorVisitGroup) items.get(position);
            localHolder.binding.setItem(visit);
            localHolder.binding.executePendingBindings();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            DoctorVisitListGroupByUserItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.doctor_visit_list_group_by_user_item, parent, false
            );
            viewHolder = new GroupHeaderViewHolder(binding);
        } else {
            DoctorVisitListItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.doctor_visit_list_item, parent, false
            );
            viewHolder = new DoctorVisitViewHolder(binding);
        }
        return viewHolder;
    }

    /**
     * Inner class to filter
     */
    public class DoctorVisitFilter extends Filter {

        /**
         * Does a case-insensitive substring match against the raw visit time, its formatted form,
         * the user's name and code, and the doctor's name; the first hit returns true.
         */
        private boolean matches(DoctorVisitDTO visit, String constraint) {
            if (visit == null) return false;
            if (StringUtils.containsIgnoreCase(visit.getVisitedAt(), constraint) ||
                    StringUtils.containsIgnoreCase(DateUtils.formatDate(visit.getVisitedAt()), constraint))
                return true;
            if (visit.getUser() != null) {
                if (StringUtils.containsIgnoreCase(visit.getUser().getName(), constraint)) return true;
                if (StringUtils.containsIgnoreCase(visit.getUser().getCode(), constraint)) return true;
            }
            if (visit.getDoctor() != null) {
                if (StringUtils.containsIgnoreCase(visit.getDoctor().getName(), constraint)) return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            List<DoctorVisitDTO> filteredList;
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allVisits;
                results.count = allVisits.size();
            } else {
                String constraint = charSequence.toString();
                filteredList = new ArrayList<>();
                for (DoctorVisitDTO visit : allVisits) {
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
            // Runs on the main thread and regroups the result. This replaces the shown items but
            // leaves allVisits untouched.
            showItems((List<DoctorVisitDTO>) filterResults.values);
        }
    }
}

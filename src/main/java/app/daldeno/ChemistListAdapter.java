/*
 * Shows Brand entries as chemists in a RecyclerView, each row styled as the name followed by a
 * smaller, differently coloured address in brackets. setAllChemists stores the full list and shows
 * it. The ChemistFilter from getFilter narrows that list by name, and its publishResults swaps the
 * shown list. Every change redraws all rows. A tapped row hands its chemist to the
 * ChemistSelectListener given in the constructor, provided the context is an Activity.
 */
package app.daldeno;

import app.db.model.Brand;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.NewChemistListDialogItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

/** Filterable chemist list; a click passes the chemist to the listener. */
public class ChemistListAdapter extends RecyclerView.Adapter<ChemistListAdapter.ChemistViewHolder> implements Filterable {

    /**
     * Used for the colour lookups in bindChemistName and for the Activity check that decides
     * whether a click is forwarded.
     */
    private Context context;

    /**
     * The rows that are shown; getItemCount and onBindViewHolder read it. It starts empty and
     * updateDisplayedChemists turns a null into an empty list, so it is never null.
     */
    private List<Brand> displayedChemists = new ArrayList<>();

    /**
     * The unfiltered source that ChemistFilter searches. setAllChemists keeps the caller's list
     * itself, and when no query is set the same object also becomes displayedChemists.
     */
    private List<Brand> allChemists = new ArrayList<>();

    private ChemistSelectListener selectListener;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private ChemistFilter filterer;

    public ChemistListAdapter(Context context, ChemistSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public interface ChemistSelectListener {
        void onChemistSelected(Brand selectedChemist);
    }

    @NonNull
    @Override
    public ChemistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewChemistListDialogItemBinding chemistItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.new_chemist_list_dialog_item, parent, false
        );
        return new ChemistViewHolder(chemistItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChemistViewHolder holder, int position) {
        // position indexes the filtered list, not allChemists.
        Brand chemist = displayedChemists.get(position);
        holder.binding.setChemist(chemist);
        // Applies the binding to the row now, so the styled text that bindChemistName sets next is
        // written after it.
        holder.binding.executePendingBindings();
        bindChemistName(holder.binding.tvName, chemist);
        // Set on every bind so the listener captures the chemist now at this position, not one
        // left from a recycled row.
        holder.itemView.setOnClickListener((v) -> onItemClicked(chemist, v));
    }

    /**
     * Forwards only when the context is an Activity; otherwise the tap is dropped. The view
     * argument is not used.
     */
    private void onItemClicked(Brand selectedDoctor, View view) {
        if (context instanceof Activity) {
            selectListener.onChemistSelected(selectedDoctor);
        }
    }

    @Override
    public int getItemCount() {
        return displayedChemists.size();
    }

    /**
     * Builds name then bracketed address: the name at normal size in the title colour, then a
     * space and the address at 70% size in the count colour. For name Apex and address Main Rd the
     * text is Apex (Main Rd), with (Main Rd) smaller. An empty name with an address gives a
     * leading space before the brackets, and both empty give empty text.
     */
    private void bindChemistName(TextView tvName, Brand chemist) {
        if (tvName == null || chemist == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String chemistName = chemist.getName();
        if (StringUtils.isNotEmpty(chemistName)) {
            SpannableString spannableString = new SpannableString(chemistName);
            // A relative size of 1 keeps the view's own text size; the span covers the whole name.
            spannableString.setSpan(
                    new RelativeSizeSpan(1f), 0,
                    chemistName.length(), 0); // set size
            spannableString.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.colorTitleTextDarkBlack)),
                    0,
                    chemistName.length(),
                    0
            );// set color
            builder.append(spannableString);
        }

        if (StringUtils.isNotEmpty(chemist.getAddress())) {
            builder.append(" ");
            String address = "(" + chemist.getAddress() + ")";
            SpannableString addSpan = new SpannableString(address);
            addSpan.setSpan(
                    new RelativeSizeSpan(0.7f), 0, address.length(), 0);
            addSpan.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorListTitleCountText)),
                    0,
                    address.length(), 0
            );
            builder.append(addSpan);
        }
        tvName.setText(builder);
    }

    public static class ChemistViewHolder extends RecyclerView.ViewHolder {
        NewChemistListDialogItemBinding binding;

        public ChemistViewHolder(NewChemistListDialogItemBinding chemistItemBinding) {
            super(chemistItemBinding.getRoot());
            this.binding = chemistItemBinding;
        }

    }

    /**
     * A null list becomes an empty one for both fields. The shown list is reset to the full list,
     * so a query typed before this call no longer applies until the filter runs again.
     */
    public void setAllChemists(List<Brand> chemist) {
        this.allChemists = chemist;
        if (this.allChemists == null) {
            this.allChemists = new ArrayList<>();
        }
        updateDisplayedChemists(chemist);
    }

    private void updateDisplayedChemists(List<Brand> displayedChemists) {
        this.displayedChemists = displayedChemists;
        if (this.displayedChemists == null) {
            this.displayedChemists = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filterer == null) {
            filterer = new ChemistFilter();
        }
        return filterer;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so only publishResults changes the adapter's shown list.
     */
    public class ChemistFilter extends Filter {
        /**
         * Matches on the name only, through StringUtils.containsIgnoreCase, and never searches the address.
         * Null entries never match.
         */
        private boolean matchesQuery(Brand doctor, String lowerCaseQuery) {
            if (doctor == null) {
                return false;
            }
            if (StringUtils.containsIgnoreCase(doctor.getName(), lowerCaseQuery)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            int count;
            // An empty or null query returns allChemists itself rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = allChemists;
                count = allChemists.size();
            } else {
                List<Brand> filteredList = new ArrayList<>();
                // The query text is passed as typed; case is handled by containsIgnoreCase in
                // matchesQuery.
                String lowerCaseQuery = constraint.toString();
                // Keeps the order of allChemists. Example: with Apex, Bolt and Caplex and the
                // query ap, the result is Apex then Caplex.
                for (Brand doctor : allChemists) {
                    if (matchesQuery(doctor, lowerCaseQuery)) {
                        filteredList.add(doctor);
                    }
                }
                filterResults.values = filteredList;
                count = filteredList.size();
            }
            filterResults.count = count;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast relies on values having been set by performFiltering above; the list then
            // becomes displayedChemists and all rows redraw.
            updateDisplayedChemists((List<Brand>) results.values);
        }
    }

}

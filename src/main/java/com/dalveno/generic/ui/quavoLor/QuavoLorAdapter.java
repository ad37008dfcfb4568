/*
 * RecyclerView adapter that shows saved Reference records as grid items, filters them by their
 * formatted date, and opens the manage screen when one is tapped. setSourceItems stores the full
 * list in allItems and displays it. The filter searches allItems and publishResults swaps the
 * displayed list through updateItems. Binding a row loads its image from the local path first,
 * then the image path, and otherwise shows a placeholder.
 */
package com.dalveno.generic.ui.quavoLor;

import app.db.model.Reference;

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

import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import app.binding.SavedQuavoLorGridListItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.DateUtils;
import app.util.StringUtils;

public class QuavoLorAdapter extends RecyclerView.Adapter<QuavoLorAdapter.QuavoLorViewHolder> implements Filterable {

    private Context context;
    /**
     * The rows currently displayed, possibly a filtered subset of allItems.
     */
    private List<Reference> items = new ArrayList<>();
    /**
     * Unfiltered source list searched by the filter.
     */
    private List<Reference> allItems = new ArrayList<>();
    /**
     * Created on first request and reused afterwards.
     */
    private QuavoLorFilter filter;

    QuavoLorAdapter(Context context) {
        this.context = context;
    }

    /**
     * perform action on item click
     * @param item
     * @param v
     */
    private void onItemClick(Reference item, View v) {
        // Navigation needs the activity's nav host view, so taps do nothing when the context is
        // not an Activity; the item is passed serialized with TYPE set to 1.
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putSerializable("RX_SURVEY", item);
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_rx_survey_manage, args);
        }
    }


    /**
     * A null list becomes empty so getItemCount and binding never see null; the whole list is
     * redrawn.
     */
    private void updateItems(List<Reference> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuavoLorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SavedQuavoLorGridListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.saved_rx_survey_grid_list_item, parent, false);
        return new QuavoLorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull QuavoLorAdapter.QuavoLorViewHolder holder, int position) {
        Reference item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
        // The local path wins when both paths are set; either one is loaded as a file.
        if (item.getLocalImagePath() != null && !item.getLocalImagePath().isEmpty()) {
            Picasso.get()
                    .load(
                            new File(
                                    item.getLocalImagePath()
                            )
                    ).placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(holder.binding.imageView);
        } else if (item.getImagePath() != null && !item.getImagePath().isEmpty()) {
            Picasso.get()
                    .load(
                            new File(
                                    item.getImagePath()
                            )
                    ).placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(holder.binding.imageView);
        } else {
            // Cancelling stops an earlier load for this recycled view from overwriting the
            // placeholder.
            Picasso.get().cancelRequest(holder.binding.imageView);
            holder.binding.imageView.setImageResource(R.drawable.baseline_image_24);
        }
        // Reassigned on every bind so the click captures this row's current item.
        holder.itemView.setOnClickListener((v) -> this.onItemClick(item, v));
    }

    /**
     * A null list becomes empty for both allItems and the displayed items.
     */
    public void setSourceItems(List<Reference> items) {
        this.allItems = items ;
        if(this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        updateItems(items);
    }

    @Override
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new QuavoLorFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class QuavoLorViewHolder extends RecyclerView.ViewHolder {
        SavedQuavoLorGridListItemBinding binding;

        public QuavoLorViewHolder(SavedQuavoLorGridListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class QuavoLorFilter extends Filter {

        /**
         * An item matches when its formatted date contains the query, ignoring case; null items
         * never match.
         */
        private boolean matches(Reference snapshot, String query) {
            if(snapshot == null) {
                return false;
            }
            String text = DateUtils.formatDate(snapshot.getDate());
            if(StringUtils.containsIgnoreCase(text, query)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<Reference> filteredList = new ArrayList<>();
            // An empty or null query returns the whole source list unfiltered.
            if (constraint == null || constraint.length() == 0) {
                filteredList = allItems;
                results.values = allItems;
                results.count = filteredList.size();
            } else {
                String text = constraint.toString();
                for (Reference item : allItems) {
                    if (matches(item, text)) {
                        filteredList.add(item);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always puts a List of Reference into values.
            updateItems((List<Reference>) results.values);
        }
    }
}

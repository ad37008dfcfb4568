/*
 * Shows a list of prescriptions in a RecyclerView, binding each PrescriptionDTO into a data-bound
 * row and navigating to a details screen on tap. The full data set passed to setAllItems is kept
 * in allItems, while items holds what is displayed. The nested filter searches allItems and pushes
 * its result back through updateItems, so a search never loses the source list. Binding also pads
 * the row at totalCount - 1 and asks the LoadMoreListener for more data when the row ten from the
 * end of allItems is bound, so setLoadMoreListener and setTotalCount are expected before rows
 * bind.
 */
package com.dalveno.generic.ui.prescription;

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

import app.binding.PrescriptionListItemBinding;
import common.LoadMoreListener;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class PrescriptionListAdapter
		extends RecyclerView.Adapter<PrescriptionListAdapter.PrescriptionViewHolder>
		implements Filterable {
	/**
	 * Rows currently shown; getItemCount and binding read only this list, which a filter pass
	 * replaces.
	 */
	private List<PrescriptionDTO> items;
	/**
	 * Unfiltered source for searches, and the size used for the load-more threshold.
	 */
	private List<PrescriptionDTO> allItems;
	private PrescriptionFilter filter;
	/**
	 * Total expected count, used only to pick which row gets the extra bottom margin.
	 */
	private int totalCount;
	private LoadMoreListener loadMoreListener;
	private Context context;

	PrescriptionListAdapter(Context context) {
		super();
		this.items = new ArrayList<>();
		this.allItems = new ArrayList<>();
		this.context = context;
	}

	/**
	 * Navigates through the activity's nav host to the details destination, passing the row index
	 * and the DTO as arguments; with a non-Activity context nothing happens.
	 */
	private void openDetails(final int index, final PrescriptionDTO obj, View v) {
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
			// Change Fragment
			Bundle args = new Bundle();
			args.putInt("POSITION_KEY", index);
			args.putSerializable("PRESCRIPTION_KEY", obj);
			Navigation
					.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
					.navigate(R.id.dest_prescription_details, args);
		}
	}

	/**
	 * A null list becomes an empty one so getItemCount never dereferences null; all rows are
	 * redrawn afterwards.
	 */
	private void updateItems(List<PrescriptionDTO> dtoList) {
		this.items = dtoList;
		if (this.items == null) {
			this.items = new ArrayList<>();
		}
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(
			@NonNull final PrescriptionListAdapter.PrescriptionViewHolder holder,
			final int position) {
		// - get element from your dataset at this position
		// - replace the contents of the view with that element
		final PrescriptionDTO dto = items.get(position);
		holder.binding.setPrescription(dto);
		holder.binding.executePendingBindings();
		// Add Bottom Margin for List Item
		final boolean isLastItem = (totalCount - 1) == position;
		final ViewGroup.MarginLayoutParams p =
				(RecyclerView.LayoutParams) holder.binding.itemLayout.getLayoutParams();
		// Example: with totalCount 25 the row at position 24 gets the margin that keeps it clear
		// of the floating add button; every other row is set back to 0 because a recycled holder
		// keeps the margin of its previous row.
		if (isLastItem) {
			p.bottomMargin =
					context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
		} else {
			p.bottomMargin = 0;
		}
		holder.binding.itemLayout.setLayoutParams(p);

		// The listener captures this bind's position and DTO, and rebinding replaces it.
		holder.itemView.setOnClickListener(view -> openDetails(position, dto, view));

		// Example: with 30 loaded items, binding position 20 requests the next batch; only that
		// exact position triggers the request.
		if (position == (allItems.size() - 10)) {
			loadMoreListener.onLoadMore(true);
		}
	}

	@NonNull
	@Override
	public PrescriptionListAdapter.PrescriptionViewHolder onCreateViewHolder(
			@NonNull ViewGroup parent, int viewType) {
		// create a new view
		PrescriptionListItemBinding binding =
				DataBindingUtil.inflate(
						LayoutInflater.from(parent.getContext()),
						R.layout.prescription_list_item,
						parent,
						false);
		return new PrescriptionViewHolder(binding);
	}

	/**
	 * allItems is never left null, while the raw argument goes to updateItems, which substitutes
	 * its own empty list; without a filter pass both fields refer to the same list.
	 */
	public void setAllItems(List<PrescriptionDTO> dtoList) {
		this.allItems = dtoList;
		if (this.allItems == null) {
			this.allItems = new ArrayList<>();
		}
		updateItems(dtoList);
	}

	@Override
	public Filter getFilter() {
		if (filter == null) filter = new PrescriptionFilter();
		return filter;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	// Provide a reference to the views for each data item
	public static class PrescriptionViewHolder extends RecyclerView.ViewHolder {
		PrescriptionListItemBinding binding;

		public PrescriptionViewHolder(PrescriptionListItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public class PrescriptionFilter extends Filter {
		/**
		 * Case-insensitive substring test over captured-at text, user name, user code, doctor name
		 * and institute name, stopping at the first hit; a missing user, doctor or institute is
		 * skipped. Example: query "lab" matches a row whose institute is named "Central Lab".
		 */
		private boolean matchesQuery(PrescriptionDTO obj, String query) {
			if (obj == null) {
				return false;
			}
			if (StringUtils.containsIgnoreCase(obj.getCapturedAt(), query)) {
				return true;
			}
			if (obj.getUser() != null) {
				if (StringUtils.containsIgnoreCase(obj.getUser().getName(), query)) {
					return true;
				}
				if (StringUtils.containsIgnoreCase(obj.getUser().getCode(), query)) {
					return true;
				}
			}
			if (obj.getDoctor() != null
					&& StringUtils.containsIgnoreCase(obj.getDoctor().getName(), query)) {
				return true;
			}
			if (obj.getInstitute() != null
					&& StringUtils.containsIgnoreCase(obj.getInstitute().getName(), query)) {
				return true;
			}
			return false;
		}

		@Override
		protected FilterResults performFiltering(CharSequence charSequence) {
			FilterResults filterResults = new FilterResults();
			// A null or empty query returns allItems itself rather than a copy.
			if (charSequence == null || charSequence.length() == 0) {
				// No filter implemented we return all the list
				filterResults.values = allItems;
				filterResults.count = allItems.size();
			} else {
				List<PrescriptionDTO> filtered = new ArrayList<>();
				final String query = charSequence.toString();
				for (PrescriptionDTO obj : allItems) {
					if (this.matchesQuery(obj, query)) {
						filtered.add(obj);
					}
				}
				filterResults.values = filtered;
				filterResults.count = filtered.size();
			}

			return filterResults;
		}

		/**
		 * Android calls this on the main thread after performFiltering finishes in the background,
		 * so items is replaced and the adapter notified on the UI thread.
		 */
		@Override
		protected void publishResults(CharSequence cs, FilterResults filterResults) {
			//noinspection unchecked
			updateItems((List<PrescriptionDTO>) filterResults.values);
		}
	}
}

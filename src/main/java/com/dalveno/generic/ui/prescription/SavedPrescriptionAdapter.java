/*
 * Shows saved patient records in a data-bound grid, loading each row's image from a local file and
 * opening the manage screen on tap. setAllItems keeps the full list in allItems and displays it
 * through items. The nested filter searches allItems by formatted birth date, nickname and last
 * name, then publishes the matches back into items and leaves allItems intact.
 */
package com.dalveno.generic.ui.prescription;

import app.db.model.Patient;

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

import app.binding.SavedPrescriptionGridListItemBinding;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.DateUtils;
import app.util.StringUtils;

public class SavedPrescriptionAdapter
		extends RecyclerView.Adapter<SavedPrescriptionAdapter.SavedPrescriptionViewHolder>
		implements Filterable {
	/**
	 * Rows on screen, replaced as a whole by setAllItems or by a filter pass.
	 */
	private List<Patient> items;
	private List<Patient> allItems;
	private SavedPrescriptionFilter filter;
	private Context context;

	SavedPrescriptionAdapter(Context context) {
		super();
		this.items = new ArrayList<>();
		this.allItems = new ArrayList<>();
		this.context = context;
	}

	/**
	 * Only an Activity context can reach the nav host; TYPE 3 and the Patient are passed to the
	 * manage destination.
	 */
	private void openDetails(final Patient obj, View v) {
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
			// Change Fragment
			Bundle args = new Bundle();
			args.putInt("TYPE", 3);
			args.putSerializable("PRESCRIPTION_KEY", obj);
			Navigation
					.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
					.navigate(R.id.dest_prescription_manage, args);
		}
	}

	/**
	 * Null becomes an empty list so getItemCount and binding never see null; every change redraws
	 * all rows.
	 */
	private void updateItems(List<Patient> dtoList) {
		this.items = dtoList;
		if (this.items == null) {
			this.items = new ArrayList<>();
		}
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(
			@NonNull final SavedPrescriptionAdapter.SavedPrescriptionViewHolder holder,
			final int position) {
		// - get element from your dataset at this position
		// - replace the contents of the view with that element
		 Patient dto = items.get(position);
		holder.binding.setPatient(dto);
		holder.binding.executePendingBindings();
		// The image file path comes from getEmail when it is non-empty, else from getPhone. Each
		// load shows a placeholder while pending and an error drawable when the file cannot be
		// loaded.
		if(!(dto.getEmail() == null || dto.getEmail().isEmpty())) {
			Picasso.get()
					.load(new File(dto.getEmail()))
					.placeholder(R.drawable.baseline_image_24)
					.error(R.drawable.baseline_sync_problem_24)
					.into(holder.binding.imageView);
		}else if(!(dto.getPhone() == null || dto.getPhone().isEmpty())) {
			Picasso.get()
					.load(new File(dto.getPhone()))
					.placeholder(R.drawable.baseline_image_24)
					.error(R.drawable.baseline_sync_problem_24)
					.into(holder.binding.imageView);
		}else {
			// Set explicitly because a recycled holder would otherwise keep the previous row's
			// image, and a pending load for the previous row is cancelled.
			Picasso.get().cancelRequest(holder.binding.imageView);
			holder.binding.imageView.setImageResource(R.drawable.baseline_image_24);
		}

		// The listener captures this bind's Patient, so it is set again on every bind of a
		// recycled holder.
		holder.itemView.setOnClickListener(view -> openDetails(dto, view));
	}

	@NonNull
	@Override
	public SavedPrescriptionAdapter.SavedPrescriptionViewHolder onCreateViewHolder(
			@NonNull ViewGroup parent, int viewType) {
		// create a new view
		SavedPrescriptionGridListItemBinding binding =
				DataBindingUtil.inflate(
						LayoutInflater.from(parent.getContext()),
						R.layout.saved_prescription_grid_list_item,
						parent,
						false);
		return new SavedPrescriptionViewHolder(binding);
	}

	/**
	 * allItems is never left null; with a null argument, updateItems substitutes a separate empty
	 * list, so the two fields then hold different empty lists.
	 */
	public void setAllItems(List<Patient> dtoList) {
		this.allItems = dtoList;
		if (this.allItems == null) {
			this.allItems = new ArrayList<>();
		}
		updateItems(dtoList);
	}

	@Override
	public Filter getFilter() {
		// One filter is created on first use and then reused.
		if (filter == null) filter = new SavedPrescriptionFilter();
		return filter;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	// Provide a reference to the views for each data item
	public static class SavedPrescriptionViewHolder extends RecyclerView.ViewHolder {
		SavedPrescriptionGridListItemBinding binding;

		public SavedPrescriptionViewHolder(SavedPrescriptionGridListItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public class SavedPrescriptionFilter extends Filter {
		/**
		 * Case-insensitive substring test, stopping at the first hit. Example: query "smi" matches
		 * a last name "Smith" even when the birth date and nickname do not match.
		 */
		private boolean matchesQuery(Patient obj, String query) {
			if (obj == null) {
				return false;
			}
			if (StringUtils.containsIgnoreCase(DateUtils.formatDate(obj.getBirthDate()), query)) {
				return true;
			}
			if (StringUtils.containsIgnoreCase(obj.getNickname(), query)) {
				return true;
			}
			if (StringUtils.containsIgnoreCase(obj.getLastName(), query)) {
				return true;
			}
			return false;
		}

		@Override
		protected FilterResults performFiltering(CharSequence charSequence) {
			FilterResults filterResults = new FilterResults();
			// A null or empty query returns allItems itself, so after publishing, items and
			// allItems are the same list.
			if (charSequence == null || charSequence.length() == 0) {
				// No filter implemented we return all the list
				filterResults.values = allItems;
				filterResults.count = allItems.size();
			} else {
				List<Patient> filtered = new ArrayList<>();
				final String query = charSequence.toString();
				for (Patient obj : allItems) {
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
		 * so the adapter is updated on the UI thread.
		 */
		@Override
		protected void publishResults(CharSequence cs, FilterResults filterResults) {
			//noinspection unchecked
			updateItems((List<Patient>) filterResults.values);
		}
	}
}

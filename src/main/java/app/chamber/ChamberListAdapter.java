/*
 * Shows chambers in a RecyclerView through data binding. Tapping a row navigates to the chamber
 * details screen with the whole Chamber serialized into the bundle under "CHAMBER". The map button
 * navigates to the map screen with the chamber's LATITUDE and LONGITUDE. Both navigations look up
 * the nav controller through my_nav_host_fragment in the activity, so the context given to the
 * constructor must be the Activity that hosts that fragment.
 */
package app.chamber;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChamberListItemBinding;
import app.db.model.Chamber;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

public class ChamberListAdapter extends RecyclerView.Adapter<ChamberListAdapter.ChamberViewHolder> {
    private Context context;
    /**
     * Never null: it starts empty and setChambers swaps null for an empty list, so getItemCount
     * and onBindViewHolder need no null check.
     */
    private List<Chamber> chambers = new ArrayList<>();

    public ChamberListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ChamberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ChamberListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.chamber_list_item, parent, false);
        return new ChamberViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChamberViewHolder holder, int position) {
        Chamber chamber = chambers.get(position);
        holder.binding.setChamber(chamber);
        // Applies the binding at once, so a recycled row does not briefly show the previous
        // chamber.
        holder.binding.executePendingBindings();
        // The listeners are set again on every bind, so each one captures the chamber now at this
        // position and replaces the listener left from the holder's earlier use.
        holder.binding.btnMap.setOnClickListener(view -> openMap(chamber, view));
        holder.itemView.setOnClickListener(view -> openDetails(chamber, view));
    }

    @Override
    public int getItemCount() {
        return chambers.size();
    }

    public void setChambers(List<Chamber> chambers) {
        // The list is kept by reference, not copied. notifyDataSetChanged redraws every row
        // whatever changed.
        this.chambers = chambers;
        if (chambers == null) {
            this.chambers = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public static class ChamberViewHolder extends RecyclerView.ViewHolder {
        ChamberListItemBinding binding;

        public ChamberViewHolder(ChamberListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void openDetails(Chamber chamber, View view) {
        // A chamber without an id cannot be shown in detail, so the tap is ignored.
        if (chamber == null || chamber.getId() == null) {
            return;
        }
        navigateToDetails(chamber);
    }

    private void openMap(Chamber chamber, View view) {
        if (chamber == null) {
            return;
        }
        navigateToMap(chamber);
    }

    private void navigateToDetails(Chamber chamber) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CHAMBER", chamber);
        // Casting the context to Activity throws ClassCastException if the adapter was built with
        // any other kind of Context.
        Navigation.findNavController(((Activity) context).
                findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_chamber_details, bundle);
    }

    private void navigateToMap(Chamber chamber) {
        // The map is opened only when both coordinates are present, so a chamber missing either
        // one does nothing on the map button.
        if (chamber == null || chamber.getLatitude() == null || chamber.getLongitude() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("LATITUDE", chamber.getLatitude());
        bundle.putDouble("LONGITUDE", chamber.getLongitude());
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_map, bundle);
    }
}

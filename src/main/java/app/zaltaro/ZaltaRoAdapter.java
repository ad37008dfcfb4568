/*
 * RecyclerView adapter listing ZaltaRoDTO rows. Rows flagged as deleted are drawn on a red card,
 * and editing is allowed only while the adapter is editable. editable is recomputed when the start
 * or end point flag changes and is true only when both are true; each recomputation rebinds every
 * row. Clicks open a manage screen with the row's position and DTO. A long click asks for
 * confirmation and then flags or unflags the DTO in place, redrawing that row.
 */
package app.zaltaro;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ZaltaRoDetailsItemBinding;
import util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZaltaRoAdapter extends RecyclerView.Adapter<ZaltaRoAdapter.ZaltaRoViewHolder> {

    private List<ZaltaRoDTO> plans = new ArrayList<>();
    private Boolean startPoint;
    private Boolean endPoint;
    /**
     * Derived by refreshEditable from startPoint and endPoint; every row binds it.
     */
    private Boolean editable;
    private Context context;

    public ZaltaRoAdapter(Context context) {
        this.context = context;
    }

    private void navigateToManage(int position, ZaltaRoDTO plan) {
        // Navigation needs an Activity to find the nav host view; with any other context the click
        // does nothing.
        if (this.editable && this.context instanceof Activity) {
            Bundle arguments = new Bundle();
            arguments.putInt("POSITION_KEY", position);
            arguments.putSerializable("tour_plan", plan);
            arguments.putSerializable("TYPE", 2);
            // Finds the NavController through the nav host view in the activity layout and opens
            // the manage destination with the bundle.
            Navigation.findNavController(((Activity) this.context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_tour_plan_manage, arguments);
        }
    }

    private void onEditClick(int position, ZaltaRoDTO plan, View view) {
        navigateToManage(position, plan);
    }

    private void onItemClick(int position, ZaltaRoDTO plan, View view) {
        navigateToManage(position, plan);
    }

    private void markDeleted(ZaltaRoDTO zaltaRo, int position, DialogInterface sender, int which) {
        zaltaRo.setDeleted(true);
        // The DTO is changed in place, so only its own row needs redrawing.
        notifyItemChanged(position);
    }

    private void unmarkDeleted(ZaltaRoDTO zaltaRo, int position, DialogInterface sender, int which) {
        // Restoring clears the flag to null rather than setting it false.
        zaltaRo.setDeleted(null);
        notifyItemChanged(position);
    }

    private boolean onItemLongClick(final int position, final ZaltaRoDTO zaltaRo, View view) {
        if (this.editable) {
            // Dialog title defaults to the 1-based row number, for example position 0 shows 1,
            // unless the market has a non-blank name.
            String displayName = Integer.toString(position + 1);
            if (zaltaRo.getMarket() != null && StringUtils.isNotBlank(zaltaRo.getMarket().getName())) {
                displayName = zaltaRo.getMarket().getName();
            }
            // Rows not flagged get the delete confirmation; flagged rows get the restore
            // confirmation.
            if (StringUtils.isNotTrue(zaltaRo.getDeleted())) {
                DialogUtils.showConfirmDialog(this.context, displayName, (dialog, which) -> markDeleted(zaltaRo, position, dialog, which));
            } else {
                DialogUtils.showRestoreConfirm(this.context, displayName, (dialog, which) -> unmarkDeleted(zaltaRo, position, dialog, which));
            }
        }
        // Returns true even when not editable, so the long press is always consumed.
        return true;
    }

    public void setDate(Calendar date) {
    }

    public void refreshEditable() {
        // For example, startPoint true and endPoint null gives false.
        this.editable = StringUtils.isTrue(this.startPoint) && StringUtils.isTrue(this.endPoint);
        // A full rebind is needed because every row shows the editable state.
        notifyDataSetChanged();
    }

    public void setStartPoint(Boolean startPoint) {
        this.startPoint = startPoint;
        refreshEditable();
    }

    public void setEndPoint(Boolean endPoint) {
        this.endPoint = endPoint;
        refreshEditable();
    }

    public void setPlans(List<ZaltaRoDTO> plans) {
        this.plans = plans;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        if (plans == null) this.plans = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(ZaltaRoViewHolder holder, final int position) {
        final ZaltaRoDTO plan = plans.get(position);
        holder.binding.setZaltaRo(plan);
        holder.binding.setEditable(this.editable);
        // Rows not flagged as deleted use the normal card color; flagged rows turn red.
        holder.binding.cardLayout.setBackgroundColor(StringUtils.isNotTrue(plan.getDeleted()) ? this.context.getResources().getColor(R.color.colorCardViewBackground) : this.context.getResources().getColor(R.color.colorRed));
        // Applies the binding at once, so the row is complete before it is laid out.
        holder.binding.executePendingBindings();
        // Listeners capture the position at bind time; each change handled here triggers a rebind,
        // which refreshes the captured values.
        holder.binding.editButton.setOnClickListener(v -> onEditClick(position, plan, v));
        holder.itemView.setOnClickListener(v -> onItemClick(position, plan, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(position, plan, v));
    }

    @Override
    public ZaltaRoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ZaltaRoDetailsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_details_item, parent, false);
        return new ZaltaRoViewHolder(binding);
    }

    public static class ZaltaRoViewHolder extends RecyclerView.ViewHolder {

        ZaltaRoDetailsItemBinding binding;

        public ZaltaRoViewHolder(ZaltaRoDetailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

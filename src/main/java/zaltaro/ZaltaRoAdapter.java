/*
 * Shows each day of a tour plan as one row: the formatted date followed by the names of the
 * markets planned that day. Tapping a row navigates to the day's details, passing the row's
 * position. setItems swaps the whole list and redraws every row.
 */
package zaltaro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ZaltaRoItemBinding;
import app.model2.CalendarDay;
import util.DateUtils;

/**
 * The days of a month's tour plan, one row a day with the markets planned on it; a row opens the
 * day's details (POSITION_KEY is the day's index in the month's list).
 */
public class ZaltaRoAdapter extends RecyclerView.Adapter<ZaltaRoAdapter.DayViewHolder> {

    private List<CalendarDay> days = new ArrayList<>();
    private final Context context;

    public ZaltaRoAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CalendarDay> days) {
        // Null becomes an empty list. Otherwise the caller's list itself is kept, so later changes
        // to it show only after another notify.
        this.days = days == null ? new ArrayList<>() : days;
        notifyDataSetChanged();
    }

    private void openDay(int position, View view) {
        Bundle args = new Bundle();
        // Only the index in the list is passed, not the day itself.
        args.putInt("POSITION_KEY", position);
        Navigation.findNavController(view).navigate(R.id.dest_tour_plan_details, args);
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZaltaRoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.tour_plan_item, parent, false);
        return new DayViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        CalendarDay day = days.get(position);
        List<String> markets = new ArrayList<>();
        // The day's plan list must not be null. Plans without a market add nothing, so a day with
        // none shows an empty market part.
        for (ZaltaRoDTO plan : day.getZaltaRoList()) {
            if (plan.getMarket() != null) markets.add(plan.getMarket().getName());
        }
        holder.binding.tvDay.setText(context.getString(R.string.tour_plan_day_row,
                DateUtils.formatDate(day.getDate()), String.join(", ", markets)));
        // The position is captured when the row is bound; it stays right because setItems always
        // redraws all rows.
        holder.itemView.setOnClickListener(v -> openDay(position, v));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final ZaltaRoItemBinding binding;

        DayViewHolder(ZaltaRoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Adapter for a horizontal calendar strip that shows one row per CalendarDay and tracks a single
 * selected day. Selection is held in two places. Each CalendarDay's selected flag is turned into a
 * style by onBindViewHolder, and selectedPosition tells onDateItemClicked which row to unselect.
 * setDates replaces the list but does not derive the position, so callers set it with
 * setSelectedPosition to match the day they flagged. Taps are reported through
 * OnDateSelectedListener.
 */
package com.dalveno.generic.ui.zaltaRo.v3;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.HorizontalCalendarListItemBinding;

import app.model2.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DialogUtils;

public class CalendarDateAdapter extends RecyclerView.Adapter<CalendarDateAdapter.CalendarViewHolder> {
    private List<CalendarDay> dates = new ArrayList<>();
    private Context context;

    /**
     * Index into dates of the currently flagged day; it starts at 0 and setDates does not reset
     * it.
     */
    private int selectedPosition;

    private OnDateSelectedListener listener;


    public CalendarDateAdapter(Context context,OnDateSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Example: with selectedPosition 3 and a tap on row 7, day 3 is unflagged and day 7 flagged,
     * the listener gets day 7, rows 3 and 7 are redrawn, and selectedPosition becomes 7. The
     * position is read at click time rather than bind time.
     */
    private  void  onDateItemClicked(CalendarViewHolder holder, CalendarDay calendar, View v){
        // Taps are ignored when the adapter was built with a non-Activity context.
        if(context instanceof Activity){
            // Clear the previous selection first so tapping the selected date keeps it selected
            dates.get(selectedPosition).setSelected(false);
            dates.get(holder.getAdapterPosition()).setSelected(true);
            listener.onDateSelected(calendar);
            // Notifying the old index before it is overwritten is what lets the old row drop its
            // highlight.
            notifyItemChanged(selectedPosition);
            notifyItemChanged(holder.getAdapterPosition());
            selectedPosition = holder.getAdapterPosition();
        }
    }

    /**
     * Each branch sets the card radius, both backgrounds and the text color, so a recycled view
     * never keeps the look of the other state.
     */
    private void applySelectionStyle(boolean isSelected,CalendarViewHolder holder){
        if(isSelected){
            holder.binding.cardView.setRadius(10);
            holder.binding.cardView.setBackground(DialogUtils.createBackground(
                    context,
                    R.color.colorListBackground,
                    0,
                    20,
                    R.color.colorSelectedDateBackgroundStroke,
                    2
            ));

            holder.binding.textDate.setBackground(DialogUtils.createBackground(
                    context,
                    R.color.colorSelectedDateTextBackground,
                    1,
                    15,
                    null,
                    null
            ));

            holder.binding.textDate.setTextColor(ContextCompat
                    .getColor(context,R.color.colorWhite)
            );


        }else{
            holder.binding.cardView.setRadius(0);
            // The card color is set to transparent after its background is removed, so no fill
            // shows behind an unselected day.
            int colorTransParent = ContextCompat.getColor(context,android.R.color.transparent);
            holder.binding.cardView.setBackground(null);
            holder.binding.cardView.setCardBackgroundColor(colorTransParent);
            holder.binding.textDate.setBackground(null);

            holder.binding.textDate.setTextColor(ContextCompat
                    .getColor(context,R.color.colorTextDarkBlack)
                    );
        }
    }

    public void refreshDate(final CalendarDay calendar) {

        int selectedDate = 0;

        // Items are indexed by day of month
        if (calendar != null && calendar.getDate() != null) {
            // Example: a date on the 15th redraws row 14, and a null day or date redraws row 0.
            selectedDate = calendar.getDate().get(Calendar.DAY_OF_MONTH)-1;
        }
        // Only that row is rebound; selectedPosition and the selected flags are left unchanged.
        notifyItemChanged(selectedDate);
    };

    @NonNull
    @Override
    public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HorizontalCalendarListItemBinding calendarItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.horizontal_calendar_list_item, parent, false);
        return new CalendarViewHolder(calendarItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position) {
        CalendarDay calendar = dates.get(position);

        holder.binding.setCalendarDay(calendar);
        applySelectionStyle(calendar.isSelected(),holder);

        // The lambda captures this bind's CalendarDay, so the listener receives the day shown at
        // the last bind of this holder.
        holder.itemView.setOnClickListener(v-> onDateItemClicked(holder, calendar,v));
    }

    public void setDates(List<CalendarDay> dates) {
        // The caller's list is kept as is, not copied; null becomes an empty list so getItemCount
        // and dates.get never see null.
        this.dates = dates;
        if (dates == null) {
            this.dates = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
    public void  setSelectedPosition(int position)
    {
        // This changes no selected flag and redraws no row.
        this.selectedPosition = position;
    }
    @Override
    public int getItemCount() {
        return dates.size();
    }

    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        HorizontalCalendarListItemBinding binding;

        public CalendarViewHolder(HorizontalCalendarListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
    /**
     * Callback for taps on a day; onDateItemClicked calls it before the affected rows are redrawn.
     */
    public interface OnDateSelectedListener{
        void onDateSelected(CalendarDay day);
    }
}

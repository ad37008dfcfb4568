/*
 * Reuses the route picker with the calendar's activity-scoped view model, which both screens
 * share.
 */
package app.daldeno;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import java.util.Calendar;

import app.model2.CalendarDay;

/**
 * The calendar's route dialog: the market and shift picker of RouteAddDialogFragment working on the
 * selected day's routes. The day's route list is handed to the picker as the shared tour plans, so the
 * routes it saves are added to that day; on closing, the day is posted again for the calendar to redraw.
 */
public class RouteManageDialogFragment extends RouteAddDialogFragment {

    private ZaltaRoViewModel calendarViewModel;

    /**
     * The calendar opens the same picker from its add/edit buttons (edit true) and from a route row
     * (edit false).
     */
    public static RouteManageDialogFragment newInstance(Calendar day, boolean edit) {
        RouteManageDialogFragment fragment = new RouteManageDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("FRAGMENT_DATA_HOLDER", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Scoped to the activity, so this is the same instance the calendar observes.
        calendarViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        CalendarDay day = calendarViewModel.getSelectedDay().getValue();
        // Must run before super so the picker sets itself up with this day's routes; with no
        // selected day the shared list is left as it was.
        if (day != null) calendarViewModel.setTourPlans(day.getZaltaRoList());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null when the dialog is dismissed before onActivityCreated ran. Posting the same day
        // again lets the calendar's observers redraw it with any routes that were added.
        if (calendarViewModel != null) {
            calendarViewModel.setSelectedDay(calendarViewModel.getSelectedDay().getValue());
        }
    }
}

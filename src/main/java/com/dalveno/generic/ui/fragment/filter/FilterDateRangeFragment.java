/*
 * Shows a picked start and end date and lets the user change either one through a date picker
 * dialog, reporting each pick to the host. The two icons' ids decide which date a dialog edits: a
 * click passes the icon id to showDatePicker, which passes it on to the dialog's callback. The
 * callback changes the matching Calendar, refreshes its label and then calls the listener with
 * both dates. setDateRange can run before or after the view exists, because each label update
 * checks the date and the view for null.
 */
package com.dalveno.generic.ui.fragment.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import util.DateUtils;

/**
 * The host context becomes the listener if it implements OnDateRangeSelectedListener; otherwise
 * the cast fails, the error is printed, and picks still update the labels but are never reported.
 */
public class FilterDateRangeFragment extends Fragment {

  private Context context;
  private TextView startDateView;
  private TextView endDateView;
  private ImageView startDateIcon;
  private ImageView endDateIcon;
  /**
   * These hold the caller's own Calendar objects from setDateRange, so a later pick changes those
   * objects in place rather than replacing them.
   */
  private Calendar startDate;
  private Calendar endDate;
  private OnDateRangeSelectedListener listener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    try {
      listener = (OnDateRangeSelectedListener) context;
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_filter_date_range, container, false);
    startDateView = v.findViewById(R.id.tv_start_date);
    endDateView = v.findViewById(R.id.tv_end_date);
    startDateIcon = v.findViewById(R.id.iv_start_date);
    endDateIcon = v.findViewById(R.id.iv_end_date);
    startDateIcon.setOnClickListener(this::onStartDateIconClick);
    endDateIcon.setOnClickListener(this::onEndDateIconClick);
    // Shows any range that setDateRange stored before the view existed.
    updateDateTexts();
    return v;
  }

  /**
   * The labels update at once if the view exists, or later in onCreateView; a null date leaves its
   * label as it was rather than clearing it.
   */
  public void setDateRange(Calendar startDate, Calendar endDate) {
    this.startDate = startDate;
    this.endDate = endDate;
    updateDateTexts();
  }

  private void showDatePicker(int id) {
    // An id that matches neither icon keeps this null, so the dialog opens on today's date.
    Calendar date = null;
    if (id == startDateIcon.getId()) {
      date = startDate;
    } else if (id == endDateIcon.getId()) {
      date = endDate;
    }
    showDatePickerDialog(id, date);
  }

  private void onStartDateIconClick(View v) {
    showDatePicker(startDateIcon.getId());
  }

  private void onEndDateIconClick(View v) {
    showDatePicker(endDateIcon.getId());
  }

  private void updateEndDateText() {
    if (endDate != null) {
      if (endDateView != null) {
        // String.format with "%s" gives the text of formatDate's result, and a null result becomes
        // "null".
        endDateView.setText(String.format("%s", DateUtils.formatDate(endDate)));
      }
    }
  }

  private void updateStartDateText() {
    if (startDate != null) {
      if (startDateView != null) {
        startDateView.setText(String.format("%s", DateUtils.formatDate(startDate)));
      }
    }
  }

  private void updateDateTexts() {
    updateStartDateText();
    updateEndDateText();
  }

  private void showDatePickerDialog(final int id, Calendar initialTime) {
    DatePickerDialog.OnDateSetListener dateListener =
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (id == startDateIcon.getId()) {
              if (startDate == null) {
                // A date created here keeps the current time of day; only year, month and day are
                // set.
                startDate = Calendar.getInstance();
              }
              startDate.set(Calendar.YEAR, year);
              startDate.set(Calendar.MONTH, monthOfYear);
              startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
              updateStartDateText();
            } else if (id == endDateIcon.getId()) {
              if (endDate == null) {
                endDate = Calendar.getInstance();
              }
              endDate.set(Calendar.YEAR, year);
              endDate.set(Calendar.MONTH, monthOfYear);
              endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
              updateEndDateText();
            }
            // Both dates are sent on every pick, so a receiver may get a null for the side that
            // has not been chosen yet.
            if (listener != null) {
              listener.onDateRangeSelected(startDate, endDate);
            }
          }
        };
    // The dialog opens on the date being edited, read from a clone, or on today when that date is
    // unset.
    Calendar date = (initialTime == null) ? Calendar.getInstance() : (Calendar) initialTime.clone();
    new DatePickerDialog(
            context,
            dateListener,
            date.get(Calendar.YEAR),
            date.get(Calendar.MONTH),
            date.get(Calendar.DAY_OF_MONTH))
        .show();
  }

  public interface OnDateRangeSelectedListener {
    void onDateRangeSelected(Calendar startDate, Calendar endDate);
  }
}

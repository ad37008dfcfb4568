/*
 * Shows a DatePickerDialog that opens on a given Calendar, or on today when none is given. The
 * picked date is passed back through DateSelectedListener as a fresh Calendar.
 */
package app.support;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerHelper {
    public interface DateSelectedListener {
        void onDateSelected(Calendar selectedCal);
    }

    public static void showDatePicker(Context context, Calendar initialDate, final DateSelectedListener callback) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Calendar.getInstance starts at the current moment, so the returned Calendar
                // keeps the current time of day and only its year, month and day are replaced. The
                // month stays zero-based, as both DatePicker and Calendar use it.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                if (callback != null) {
                    callback.onDateSelected(calendar);
                }
            }
        };

        // The given Calendar is only read here and never modified.
        Calendar currentDate = initialDate != null ? initialDate : Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                dateSetListener,
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();
    }
}

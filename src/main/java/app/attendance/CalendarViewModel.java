/*
 * Lifecycle ViewModel that keeps no state; its constructor fetches a Calendar and keeps nothing.
 */
package app.attendance;

import androidx.lifecycle.ViewModel;

import java.util.Calendar;

public class CalendarViewModel extends ViewModel {

    public CalendarViewModel() {
        Calendar.getInstance();
    }
}

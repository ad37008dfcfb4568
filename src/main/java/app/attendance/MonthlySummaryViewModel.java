/*
 * Holds the report's filter as a plain field and a LiveData flag that announces when Apply is
 * pressed. The filter dialog is expected to store a filter and then raise the flag, and the report
 * fragment, observing the flag, reads the stored filter and lowers the flag again.
 */
package app.attendance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.AttendanceMonthlyFilter;

/**
 * Activity-scoped state of the attendance report: the filter applied in its filter dialog, and a
 * flag raised when Apply is pressed.
 */
public class MonthlySummaryViewModel extends ViewModel {

    /**
     * Not LiveData: nothing observes it; it is read when the applied flag fires or when the list
     * loads.
     */
    private AttendanceMonthlyFilter selectedFilter;
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();

    public AttendanceMonthlyFilter getSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(AttendanceMonthlyFilter selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public void setApplied(boolean flag) {
        // LiveData.setValue has to run on the main thread.
        applied.setValue(flag);
    }

    /** The report's state, as the filter dialog's layout binds it. */
    public MonthlySummaryViewModel getSummaryViewModel() {
        // Returns this same instance.
        return this;
    }
}

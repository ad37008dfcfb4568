/*
 * Holds the summary filter dialog's working AttendanceSummaryFilter in a SingleLiveEvent.
 * getFilter exposes it as read-only LiveData, so replacing the held filter goes through setFilter.
 */
package app.attendance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.search.AttendanceSummaryFilter;
import app.util.SingleLiveEvent;

public class SummaryFilterViewModel extends AndroidViewModel {

    private SingleLiveEvent<AttendanceSummaryFilter> selectedFilter;

    public SummaryFilterViewModel(@NonNull Application application) {
        super(application);
        this.selectedFilter = new SingleLiveEvent<>();
    }

    public LiveData<AttendanceSummaryFilter> getFilter() {
        return selectedFilter;
    }

    public void setFilter(AttendanceSummaryFilter selectedFilter) {
        this.selectedFilter.setValue(selectedFilter);
    }
}

/*
 * Keeps the attendance summary's state in three LiveData holders, all set with setValue and so
 * from the main thread only. Each screen in the activity that asks for this view model gets the
 * same instance, so one stores the filter and raises the applied flag, and others observe the flag
 * or the per-market rows and react.
 */
package app.attendance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.AttendanceSummaryFilter;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;

import java.util.List;

/**
 * Activity-scoped state of the attendance summary: the filter applied in its filter dialog and the
 * per-market rows its tabs show.
 */
public class SummarySharedViewModel extends ViewModel {

    /**
     * LiveData rather than a plain field, so views showing the current filter update when it
     * changes.
     */
    private final MutableLiveData<AttendanceSummaryFilter> selectedFilter = new MutableLiveData<>();
    /**
     * A one-shot signal; an observer that resets it to false keeps one Apply from being handled
     * twice.
     */
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();
    /**
     * Rows are kept here rather than in one screen, so every screen observing them shows the same
     * list.
     */
    private final MutableLiveData<List<AttendanceSummaryByMarketDTO>> summaries = new MutableLiveData<>();

    public LiveData<AttendanceSummaryFilter> getSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(AttendanceSummaryFilter filter) {
        selectedFilter.setValue(filter);
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public void setApplied(boolean flag) {
        applied.setValue(flag);
    }

    public LiveData<List<AttendanceSummaryByMarketDTO>> getSummaries() {
        return summaries;
    }

    public void setSummaries(List<AttendanceSummaryByMarketDTO> list) {
        // Replaces the whole list; observers are handed the new reference and no merge takes
        // place.
        summaries.setValue(list);
    }
}

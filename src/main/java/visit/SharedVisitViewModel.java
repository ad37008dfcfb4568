/*
 * Holds visit-list filter state shared across fragments of one activity: the chosen DateRangeQuery
 * as a plain field, plus applied and reset flags as LiveData that observers watch.
 */
package visit;

import app.search.DateRangeQuery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SharedVisitViewModel  extends ViewModel {

    /**
     * A plain field, not LiveData, so readers see a change only when they call getSelectedVisit.
     */
    private DateRangeQuery selectedVisit;


    private MutableLiveData<Boolean> filterApplied = new MutableLiveData<>();
    private MutableLiveData<Boolean> filterReset = new MutableLiveData<>();

    public LiveData<Boolean> getFilterReset() { return filterReset; }

    public LiveData<Boolean> getFilterApplied() {
        return filterApplied;
    }

    public DateRangeQuery getSelectedVisit() {
        return selectedVisit;
    }

    /**
     * postValue lets both setters run on any thread, but the value reaches observers later, on the
     * main thread.
     */
    public void setFilterReset(Boolean value) { filterReset.postValue(value); }

    public void setFilterApplied(Boolean value) { filterApplied.postValue(value); }

    public void setSelectedVisit(DateRangeQuery visit) {
        selectedVisit = visit;
    }
}

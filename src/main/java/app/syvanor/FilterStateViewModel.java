/*
 * Holds the filter state that an activity shares with the filter dialog: the chosen TargetFilter,
 * plus applied and cleared flags that are exposed as LiveData.
 */
package app.syvanor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.TargetFilter;

public class FilterStateViewModel extends ViewModel {

    /**
     * Both flags are written with postValue, so they may be set from any thread. Observers get the
     * value later on the main thread, and if several posts come before that, only the last one is
     * delivered.
     */
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cleared = new MutableLiveData<>();
    /**
     * This is a plain field, not LiveData, so changing it notifies no one. Readers must call
     * getFilter, typically after seeing applied turn true.
     */
    private TargetFilter filter;

    public LiveData<Boolean> getCleared() {
        return cleared;
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public TargetFilter getFilter() {
        return filter;
    }

    public void setCleared(Boolean cleared) {
        this.cleared.postValue(cleared);
    }

    public void setApplied(Boolean applied) {
        this.applied.postValue(applied);
    }

    public void setFilter(TargetFilter filter) {
        this.filter = filter;
    }
}

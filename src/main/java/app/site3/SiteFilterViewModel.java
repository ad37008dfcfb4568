/*
 * An activity-scoped handoff between the filter dialog and the list: the applied StatusFilter is a
 * plain field, while apply and clear are signalled through posted LiveData. Because LiveData keeps
 * its last value, a new observer also receives the most recent event.
 */
package app.site3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.search.StatusFilter;

public class SiteFilterViewModel extends ViewModel {

    private MutableLiveData<Boolean> clearEvent = new MutableLiveData<>();
    private MutableLiveData<Boolean> applyEvent = new MutableLiveData<>();
    private StatusFilter filter;

    public LiveData<Boolean> getClearEvent() {
        return clearEvent;
    }

    public LiveData<Boolean> getApplyEvent() {
        return applyEvent;
    }

    public StatusFilter getFilter() {
        return filter;
    }

    public void fireClearEvent(Boolean event) {
        clearEvent.postValue(event);
    }

    public void fireApplyEvent(Boolean event) {
        applyEvent.postValue(event);
    }

    public void setFilter(StatusFilter filter) {
        this.filter = filter;
    }
}

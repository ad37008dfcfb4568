/*
 * Passes one OrganizationSelection event to observers. setEvent writes it into a SingleLiveEvent,
 * and getEvent exposes that same object typed as read-only LiveData.
 */
package app.market2;

import app.search.OrganizationSelection;
import app.util.SingleLiveEvent;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class EventViewModel extends AndroidViewModel {
    private SingleLiveEvent<OrganizationSelection> event = new SingleLiveEvent<>();

    public EventViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<OrganizationSelection> getEvent() {
        return event;
    }

    /**
     * Uses setValue rather than postValue, so the call must run on the main thread and dispatches
     * at once.
     */
    public void setEvent(OrganizationSelection event) {
        this.event.setValue(event);
    }

}

/*
 * Holds a visible flag, an enabled flag and an approval filter for views that share this model.
 * Both flags are set with postValue, so they can be set off the main thread but reach observers
 * only after a later main-thread pass. The filter is a plain field and sends no notification.
 */
package app.doctor2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.DoctorApprovalFilter;

public class ToggleViewModel extends ViewModel {

    private MutableLiveData<Boolean> visible = new MutableLiveData<>();
    private MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    private DoctorApprovalFilter filter;

    public LiveData<Boolean> getVisible() {
        return visible;
    }

    public LiveData<Boolean> getEnabled() {
        return enabled;
    }

    public DoctorApprovalFilter getFilter() {
        return filter;
    }

    public void setVisible(Boolean visible) {
        this.visible.postValue(visible);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled.postValue(enabled);
    }

    public void setFilter(DoctorApprovalFilter filter) {
        this.filter = filter;
    }
}

/*
 * Holds the doctor picked on a selection screen as a plain field, plus loading and saved flags as
 * LiveData. Both flag setters post, so they can be called from any thread, and observers get the
 * latest value on the main thread.
 */
package app.quavolor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.Doctor;

public class SelectionViewModel extends ViewModel {

    /**
     * Not observable: changing it notifies no one, so readers must call getSelected.
     */
    private Doctor selected;

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> saved = new MutableLiveData<>();

    public SelectionViewModel(){

    }

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public Doctor getSelected() {
        return selected;
    }

    public void setSaved(Boolean saved) {
        this.saved.postValue(saved);
    }

    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    public void setSelected(Doctor selected) {
        this.selected = selected;
    }
}

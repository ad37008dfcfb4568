/*
 * Holds state shared between the filter dialog and its host screen. On apply, the dialog stores
 * the chosen approval filter in selected and posts submitEnabled as true. loading and
 * submitEnabled go through postValue, so they can be set from any thread.
 */
package app.synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.SynoRioApprovalFilter;

public class FilterStateViewModel extends ViewModel {
    private final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * A plain field rather than LiveData, so no observer is told when it changes; readers call
     * getSelected().
     */
    private SynoRioApprovalFilter selected;

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public SynoRioApprovalFilter getSelected() {
        return selected;
    }

    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    public void setSubmitEnabled(Boolean enabled) {
        this.submitEnabled.postValue(enabled);
    }

    public void setSelected(SynoRioApprovalFilter selected) {
        this.selected = selected;
    }
}

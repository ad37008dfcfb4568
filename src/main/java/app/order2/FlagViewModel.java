/*
 * Holds UI state for a screen as two Boolean LiveData flags, loading and saving, plus a
 * VisitReportFilter selection kept as a plain field, so changing the selection notifies no
 * observer.
 */
package app.order2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.VisitReportFilter;

public class FlagViewModel extends ViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private MutableLiveData<Boolean> saving = new MutableLiveData<>();

    private VisitReportFilter selection;

    public FlagViewModel() {
    }

    public LiveData<Boolean> getSaving() {
        return saving;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public VisitReportFilter getSelection() {
        return selection;
    }


    /**
     * Uses setValue, so call it on the main thread; both flags stay null until first set.
     */
    public void setSaving(Boolean saving) {
        this.saving.setValue(saving);
    }

    public void setLoading(Boolean loading) {
        this.loading.setValue(loading);
    }

    public void setSelection(VisitReportFilter selection) {
        this.selection = selection;
    }
}

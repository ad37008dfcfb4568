/*
 * State shared between the list screen and the filter dialog, which reaches it through the
 * activity's ViewModelProvider. It carries the current filter, whether that filter is visible, and
 * loading and refreshing flags. The filter is set through setValue, so it is visible at once and
 * must be set on the main thread. The three Boolean flags use postValue and may be set from any
 * thread.
 */
package app.pelrera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.ReportSearchCriteria;

import app.util.SingleLiveEvent;

public class PelreRaSharedViewModel extends ViewModel {

    /**
     * The SingleLiveEvent that the dialog replaces on Apply and copies from when it opens.
     */
    private SingleLiveEvent<ReportSearchCriteria> filter = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> filterVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    public LiveData<Boolean> isLoading() {
        return this.loading;
    }

    public LiveData<Boolean> isFilterVisible() {
        return this.filterVisible;
    }

    public LiveData<ReportSearchCriteria> getFilter() {
        return filter;
    }

    public LiveData<Boolean> isRefreshing() {
        return refreshing;
    }

    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    public void setFilterVisible(Boolean filterVisible) {
        this.filterVisible.postValue(filterVisible);
    }

    public void setFilter(ReportSearchCriteria filter) {
        this.filter.setValue(filter);
    }

    public void setRefreshing(Boolean refreshing) {
        this.refreshing.postValue(refreshing);
    }
}

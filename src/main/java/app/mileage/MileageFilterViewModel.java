/*
 * Activity-scoped state shared by the claim list and its filter dialog: the current filter, an
 * error flag and a loading flag. The filter is a SingleLiveEvent written with setValue, so
 * setFilter belongs on the main thread. Error and loading are posted and may be set from any
 * thread.
 */
package app.mileage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.OrganizationDateSearch;
import app.util.SingleLiveEvent;

public class MileageFilterViewModel extends ViewModel {
    private SingleLiveEvent<OrganizationDateSearch> filter = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> error = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getError() {
        return error;
    }

    public LiveData<OrganizationDateSearch> getFilter() {
        return filter;
    }

    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    public void setError(Boolean error) {
        this.error.postValue(error);
    }

    public void setFilter(OrganizationDateSearch filter) {
        // The dialog calls this from its Apply click, which runs on the main thread.
        this.filter.setValue(filter);
    }
}

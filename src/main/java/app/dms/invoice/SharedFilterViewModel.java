/*
 * Carries the invoice filter between the filter dialog, which obtains this model at activity
 * scope, and the screen that reacts to it. The filter itself is a plain field, not LiveData, so
 * readers fetch it when filterApplied or dateFilterApplied changes; setFilter takes effect at
 * once, while the flags are posted.
 */
package app.dms.invoice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.ExtendedReportFilter;

public class SharedFilterViewModel extends ViewModel {
    private MutableLiveData<Boolean> filterApplied = new MutableLiveData<>();
    private ExtendedReportFilter filter;
    private MutableLiveData<Boolean> dateFilterApplied = new MutableLiveData<>();

    public LiveData<Boolean> getDateFilterApplied() {
        return dateFilterApplied;
    }

    public LiveData<Boolean> getFilterApplied() {
        return filterApplied;
    }

    public ExtendedReportFilter getFilter() {
        return this.filter;
    }

    public void setDateFilterApplied(Boolean dateFilterApplied) {
        this.dateFilterApplied.postValue(dateFilterApplied);
    }

    public void setFilterApplied(Boolean filterApplied) {
        this.filterApplied.postValue(filterApplied);
    }

    public void setFilter(ExtendedReportFilter filter) {
        this.filter = filter;
    }
}

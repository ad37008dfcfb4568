/*
 * Holds the invoice-and-due date-range filter and an applied flag that the filter dialog sets on
 * confirm; the filter stays null until a first date is picked.
 */
package app.invoicedue;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.search.DateRangeIdFilter;

public class InvoiceDueFilterViewModel extends AndroidViewModel {

    private DateRangeIdFilter filter;
    private MutableLiveData<Boolean> applied;

    public InvoiceDueFilterViewModel(Application application) {
        super(application);
        applied = new MutableLiveData<>();
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public DateRangeIdFilter getFilter() {
        return filter;
    }

    public void setApplied(Boolean value) {
        // postValue may be called from any thread; observers get the value on the main thread.
        applied.postValue(value);
    }

    public void setFilter(DateRangeIdFilter filter) {
        this.filter = filter;
    }
}

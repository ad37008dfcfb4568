package app.salesreturn;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.SalesReturnFilter;

/**
 * Activity-scoped state shared by the sales return filter dialog and the return list: the filter applied, and the
 * signal that it was applied.
 */
public class SharedFilterViewModel extends ViewModel {
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();
    private SalesReturnFilter filter;

    public SalesReturnFilter getFilter() {
        return filter;
    }

    public void setFilter(SalesReturnFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied.postValue(applied);
    }
}

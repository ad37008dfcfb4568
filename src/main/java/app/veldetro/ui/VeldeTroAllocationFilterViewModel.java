/*
 * Holds the allocation filter and an applied flag, plus a derived value, currentMonth.
 * currentMonth reports whether the filter's date falls in the current calendar month. It is a
 * mapping of the filter LiveData, so it is worked out again for each new filter while something
 * observes it.
 */
package app.veldetro.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import app.search.VeldeTroAllocationFilter;

/**
 * Activity-scoped by VeldeTroAllocationFilterDialog, which sets the filter and filterApplied.
 */
public class VeldeTroAllocationFilterViewModel extends ViewModel {
  private MutableLiveData<VeldeTroAllocationFilter> filter = new MutableLiveData<>();
  private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>();
  private LiveData<Boolean> currentMonth;

  public VeldeTroAllocationFilterViewModel() {
    super();
    MutableLiveData<Boolean> currentMonth = new MutableLiveData<>();
    // Transformations.map only runs isSameMonth while the result has an active observer. It emits
    // nothing until the filter holds a value.
    this.currentMonth = Transformations.map(filter, f -> isSameMonth(f));
  }

  /**
   * Only the month index is compared, so a filter set to this month of another year also gives
   * true.
   */
  private static Boolean isSameMonth(VeldeTroAllocationFilter f) {
    if (f != null) {
      Calendar c = f.getDate();
      if (c != null) {
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int filteredMonth = c.get(Calendar.MONTH);
        return currentMonth == filteredMonth;
      }
    }
    // A null filter, or a filter with no date, counts as not the current month.
    return false;
  }

  public LiveData<Boolean> getCurrentMonth() {
    return currentMonth;
  }

  public LiveData<Boolean> getFilterApplied() {
    return filterApplied;
  }

  public MutableLiveData<VeldeTroAllocationFilter> getFilter() {
    return filter;
  }

  /**
   * postValue can be called from any thread and delivers later. If several posts come before
   * delivery, only the last one reaches observers.
   */
  public void setFilterApplied(Boolean filterApplied) {
    this.filterApplied.postValue(filterApplied);
  }

  public void setFilter(VeldeTroAllocationFilter filter) {
    // setValue delivers at once and must run on the main thread.
    this.filter.setValue(filter);
  }
}

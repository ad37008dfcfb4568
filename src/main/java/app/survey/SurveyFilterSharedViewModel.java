/*
 * Carries a survey filter between the filter dialog and the screen that uses it, through an
 * activity-scoped view model. The filter is a plain field, not observable. The apply and reset
 * events, which may be posted from any thread, signal when to read it.
 */
package app.survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.DateRange;

/** Survey Filter Shared View Model */
public class SurveyFilterSharedViewModel extends ViewModel {

  private DateRange filter;
  private MutableLiveData<Boolean> resetEvent = new MutableLiveData<>();
  private MutableLiveData<Boolean> applyEvent = new MutableLiveData<>();

  public LiveData<Boolean> getApplyEvent() {
    return applyEvent;
  }

  public LiveData<Boolean> getResetEvent() {
    return resetEvent;
  }

  public DateRange getFilter() {
    return filter;
  }

  public void postApply(Boolean value) {
    applyEvent.postValue(value);
  }

  public void postReset(Boolean value) {
    resetEvent.postValue(value);
  }

  public void setFilter(DateRange filter) {
    this.filter = filter;
  }
}

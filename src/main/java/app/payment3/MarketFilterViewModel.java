/*
 * Holds filter state shared through the activity. PaymentFilterDialog stores the applied
 * FilterState here and sets loading to TRUE. The filter is a plain field, not LiveData, so readers
 * fetch it with getFilter rather than observing it. loading and done use postValue and may be set
 * from any thread.
 */
package app.payment3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.search.FilterState;

public class MarketFilterViewModel extends AndroidViewModel {

  private FilterState filter;

  private MutableLiveData<Boolean> loading = new MutableLiveData<>();
  private MutableLiveData<Boolean> done = new MutableLiveData<>();

  public LiveData<Boolean> getDone() {
    return done;
  }

  public LiveData<Boolean> getLoading() {
    return loading;
  }

  public FilterState getFilter() {
    return filter;
  }

  public void setDone(Boolean done) {
    this.done.postValue(done);
  }

  public void setLoading(Boolean loading) {
    this.loading.postValue(loading);
  }

  public void setFilter(FilterState filter) {
    this.filter = filter;
  }

  public MarketFilterViewModel(Application application) {
    super(application);
  }
}

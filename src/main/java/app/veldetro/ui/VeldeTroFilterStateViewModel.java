/*
 * Shared at activity scope between the type filter dialog and its host. It holds the last applied
 * type filter as a plain field, together with the apply and reset events as LiveData.
 */
package app.veldetro.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.VeldeTroTypeFilter;

public class VeldeTroFilterStateViewModel extends ViewModel {

  private final MutableLiveData<Boolean> applyEvent = new MutableLiveData<>();
  private final MutableLiveData<Boolean> resetEvent = new MutableLiveData<>();
  /**
   * Not observable, so readers fetch it when applyEvent fires.
   */
  private VeldeTroTypeFilter selected;

  public LiveData<Boolean> getResetEvent() {
    return resetEvent;
  }

  public LiveData<Boolean> getApplyEvent() {
    return applyEvent;
  }

  public VeldeTroTypeFilter getSelected() {
    return selected;
  }

  public void setResetEvent(Boolean resetEvent) {
    // Can be posted from any thread; posts made before delivery merge into the last value.
    this.resetEvent.postValue(resetEvent);
    ;
  }

  public void setApplyEvent(Boolean applyEvent) {
    this.applyEvent.postValue(applyEvent);
    ;
  }

  public void setSelected(VeldeTroTypeFilter selected) {
    this.selected = selected;
  }
}

/*
 * Supplies the three localized type names for the filter spinner and holds the user's pending
 * choice as a VeldeTroTypeFilter.
 */
package app.veldetro.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleLiveEvent;

import app.search.VeldeTroTypeFilter;

public class VeldeTroTypeViewModel extends AndroidViewModel {

  private SingleLiveEvent<VeldeTroTypeFilter> selectedType = new SingleLiveEvent<>();

  public VeldeTroTypeViewModel(Application application) {
    super(application);
  }

  public LiveData<VeldeTroTypeFilter> getSelectedType() {
    return selectedType;
  }

  public List<String> getTypeNames() {
    // A new list is built on every call, so callers can change it (the filter dialog inserts a
    // null at index 0) without affecting later calls. Names come from the current resources.
    List<String> typeNames = new ArrayList<>();
    typeNames.add(getApplication().getApplicationContext().getResources().getString(R.string.sample));
    typeNames.add(getApplication().getApplicationContext().getResources().getString(R.string.gift));
    typeNames.add(getApplication().getApplicationContext().getResources().getString(R.string.ppm));
    return typeNames;
  }

  public void setSelectedType(VeldeTroTypeFilter selectedType) {
    // setValue must run on the main thread.
    this.selectedType.setValue(selectedType);
  }
}

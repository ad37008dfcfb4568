/*
 * Holds the stock and allocation lists for an allocation list screen as LiveData. Stock pages are
 * merged into the current list through updateStocks, and clearStocks resets it. Allocations are
 * replaced as a whole.
 */
package app.veldetro.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.VeldeTroAllocationDTO;
import com.dalveno.generic.dto.VeldeTroDTO;

import java.util.List;

import app.model.enums.Permission;
import app.support.PermissionChecker;
import app.util.StringUtils;

public class VeldeTroAllocationListViewModel extends AndroidViewModel {

  private final MutableLiveData<List<VeldeTroDTO>> stocks = new MutableLiveData<>();
  private final MutableLiveData<List<VeldeTroAllocationDTO>>
      allocations = new MutableLiveData<>();

  public VeldeTroAllocationListViewModel(Application application) {
    super(application);
    requestViewPermission(application.getApplicationContext());
  }

  private void requestViewPermission(Context context) {
    PermissionChecker.hasPermission(context, Permission.VIEW_SAMPLE_ALLOCATIONS);
  }

  public void updateStocks(List<VeldeTroDTO> updatedStock) {
    // Merges against the value the LiveData holds now. A list passed to setStocks only becomes
    // visible here once its postValue has been delivered on the main thread.
    List<VeldeTroDTO> newStocks = StringUtils.mergeLists(stocks.getValue(), updatedStock);
    setStocks(newStocks);
  }

  public LiveData<List<VeldeTroAllocationDTO>> getAllocations() {
    return allocations;
  }

  public LiveData<List<VeldeTroDTO>> getStocks() {
    return stocks;
  }

  public void clearStocks() {
    // Observers receive null here, not an empty list.
    setStocks(null);
  }

  public void setAllocations(List<VeldeTroAllocationDTO> allocations) {
    // setValue means this must be called on the main thread. setStocks posts instead and can be
    // called from any thread.
    this.allocations.setValue(allocations);
  }

  public void setStocks(List<VeldeTroDTO> stocks) {
    this.stocks.postValue(stocks);
  }
}

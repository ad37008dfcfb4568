/*
 * Holds the allocation list as LiveData and whether the user has the approve permission. The
 * permission is checked once, when the view model is created. updateAllocations merges incoming
 * rows with latestAllocations, a field that mirrors the last list set, rather than with the
 * LiveData's pending value. Merge and set are both synchronized on the instance.
 */
package app.veldetro.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.VeldeTroAllocationDTO;

import java.util.List;

import app.model.enums.Permission;
import app.support.PermissionChecker;
import app.util.StringUtils;

public class VeldeTroApprovalViewModel extends AndroidViewModel {

  private final MutableLiveData<List<VeldeTroAllocationDTO>>
      allocations = new MutableLiveData<>();
  private boolean canApprove;
  /**
   * Set at the same moment as each post, so a merge sees the newest list even before postValue has
   * delivered it to observers.
   */
  private List<VeldeTroAllocationDTO> latestAllocations;

  public VeldeTroApprovalViewModel(Application app) {
    super(app);

    new MutableLiveData<>();
    new MutableLiveData<>();
    checkApprovePermission(app.getApplicationContext());
  }

  private void checkApprovePermission(Context context) {
    // Read only here, so a permission change takes effect only in a new view model.
    canApprove = PermissionChecker.hasPermission(context, Permission.APPROVE_SAMPLE_STOCK_ALLOCATION);
  }

  /**
   * Synchronized with setAllocations, so two background updates cannot both merge against the same
   * old list.
   */
  public synchronized void updateAllocations(List<VeldeTroAllocationDTO> updatedAllocations) {
    List<VeldeTroAllocationDTO> newAllo = StringUtils.mergeLists(latestAllocations, updatedAllocations);
    setAllocations(newAllo);
  }

  public MutableLiveData<List<VeldeTroAllocationDTO>> getAllocations() {
    return allocations;
  }

  public boolean isCanApprove() {
    return canApprove;
  }

  public void clearAllocations() {
    // Clears latestAllocations as well, so the next update merges against null.
    setAllocations(null);
  }

  public synchronized void setAllocations(List<VeldeTroAllocationDTO> allocations) {
    latestAllocations = allocations;
    this.allocations.postValue(allocations);
  }
}

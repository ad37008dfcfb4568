/*
 * Holds the leave list and whether the request-leave action is enabled, both as LiveData updated
 * with postValue so they can be set from any thread. The REQUEST_LEAVE permission is read once at
 * construction, and updateRequestEnabled combines it with the user's attendance type.
 */
package app.leave2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.UserLeaveDTO;

import java.util.List;

import app.support.PermissionChecker;

import app.model.enums.Permission;

import app.util.StringUtils;

/**
 * View model for leave list
 */
public class LeaveListViewModel extends AndroidViewModel {
  private final MutableLiveData<List<UserLeaveDTO>> leaves;
  private MutableLiveData<Boolean> requestEnabled;
  private boolean requestPermitted;

  public LeaveListViewModel(Application application) {
    super(application);
    leaves = new MutableLiveData<>();
    requestEnabled = new MutableLiveData<>();
    // The permission is checked only here, so a later change is not seen by this instance.
    checkPermission(application.getApplicationContext());
  }

  private void checkPermission(Context context) {
    this.requestPermitted = PermissionChecker.hasPermission(context,
      Permission.REQUEST_LEAVE);
  }

  public void filterLeaves(List<UserLeaveDTO> formerLeaves) {
    // getValue gives the last value applied, so a list posted but not yet delivered is not part of
    // the merge.
    List<UserLeaveDTO> newLeaves = StringUtils.mergeLists(leaves.getValue(), formerLeaves);
    setLeaves(newLeaves);
  }

  public LiveData<List<UserLeaveDTO>> getLeaves() {
    return this.leaves;
  }

  public LiveData<Boolean> getRequestEnabled() {
    return this.requestEnabled;
  }

  public void clearLeaves() {
    // Observers receive null, not an empty list.
    this.setLeaves(null);
  }

  public void setLeaves(List<UserLeaveDTO> leaves) {
    this.leaves.postValue(leaves);
  }

  public void updateRequestEnabled(int userAttendanceType) {
    // Enabled only when permitted and the attendance type is 1; permitted with type 2 gives false.
    setRequestEnabled(this.requestPermitted && (userAttendanceType == 1));
  }

  public void setRequestEnabled(Boolean flag) {
    this.requestEnabled.postValue(flag);
  }
}

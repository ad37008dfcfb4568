/*
 * Works out once, at construction, whether the user may both create doctors and have them
 * auto-approved, and exposes that single boolean as LiveData. Both flags are read synchronously
 * from PermissionChecker and SettingsHelper before permitted is posted. The posted value is their
 * AND and is never updated afterwards.
 */
package app.doctor2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.enums.ConfigKey;
import app.model.enums.Permission;
import app.support.PermissionChecker;
import app.support.SettingsHelper;

public class DoctorPermissionViewModel extends AndroidViewModel {

  private boolean canCreateDoctor;
  private boolean autoApproveDoctor;

  private final MutableLiveData<Boolean> permitted = new MutableLiveData<>();

  public DoctorPermissionViewModel(@NonNull Application application) {
    super(application);
    Context context = application.getApplicationContext();
    loadCreatePermission(context);
    loadAutoApprovePermission(context);
    // postValue delivers on the main thread later, so an observer that attaches right away may see
    // no value until then.
    permitted.postValue(canCreateDoctor && autoApproveDoctor);
  }

  /**
   * Loads Auto-Approve Permission
   *
   * @param context Android context
   */
  private void loadAutoApprovePermission(Context context) {
    // Auto-approve is read as a config setting, not a user permission; permitted needs both it and
    // the create permission.
    autoApproveDoctor = SettingsHelper.getBooleanSetting(context, ConfigKey.AUTO_APPROVE_DOCTOR);
  }

  /**
   * Loads Create doctor permission
   *
   * @param context Android context
   */
  private void loadCreatePermission(Context context) {
    canCreateDoctor = PermissionChecker.hasPermission(context, Permission.CREATE_DOCTOR);
  }

  public LiveData<Boolean> getPermitted() {
    return permitted;
  }
}

/*
 * Shares one prescription and its edit and approve flags among prescription fragments. Two
 * permissions are read once at construction. updateFlags combines the approval permission with the
 * prescription's own canEdit, canApprove and isApproved fields and posts editable and approvable.
 * The selected position is a plain field, not LiveData.
 */
package app.prescription;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.PrescriptionDTO;

import app.model.enums.Permission;
import app.support.PermissionChecker;
import app.util.StringUtils;

/** Shared View Model for Prescription related fragments */
public class PrescriptionViewModel extends AndroidViewModel {

  private int position;
  private final MutableLiveData<PrescriptionDTO> prescriptionLive = new MutableLiveData<>();
  private final MutableLiveData<Boolean> editable = new MutableLiveData<>();
  private final MutableLiveData<Boolean> approvable = new MutableLiveData<>();
  private boolean canViewDepartment;
  private boolean canApprove;

  public PrescriptionViewModel(@NonNull Application application) {
    super(application);
    Context context = application.getApplicationContext();
    loadFlags(context);
  }

  /**
   * Loads permission flags
   *
   * @param context Android context
   */
  private void loadFlags(Context context) {
    canViewDepartment = PermissionChecker.hasPermission(context, Permission.VIEW_INSTITUTE_DEPARTMENT);
    canApprove = PermissionChecker.hasPermission(context, Permission.APPROVE_PRESCRIPTION);
  }

  public LiveData<Boolean> getApprovable() {
    return approvable;
  }

  public LiveData<Boolean> getEditable() {
    return editable;
  }

  public int getPosition() {
    return position;
  }

  public LiveData<PrescriptionDTO> getPrescription() {
    return prescriptionLive;
  }

  public boolean isDepartmentViewable() {
    return canViewDepartment;
  }

  public void updateFlags(PrescriptionDTO item) {
    // A null item leaves both flags at their previous values.
    if (item != null) {
      // Editable only while isApproved is still null and StringUtils.isTrue accepts the item's
      // canEdit.
      setEditable(item.getIsApproved() == null && StringUtils.isTrue(item.getCanEdit()));
      // Approvable needs the user's APPROVE_PRESCRIPTION permission, the item's canApprove flag
      // and a null isApproved. Example: with the permission, canApprove true and isApproved false,
      // approvable is false.
      setApprovable(
          canApprove
              && StringUtils.isTrue(item.getCanApprove())
              && item.getIsApproved() == null);
    }
  }

  public void setApprovable(Boolean value) {
    approvable.postValue(value);
  }

  public void setEditable(Boolean value) {
    this.editable.postValue(value);
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setPrescription(PrescriptionDTO prescription) {
    // Uses setValue, unlike the flag setters' postValue, so it must be called on the main thread.
    prescriptionLive.setValue(prescription);
  }
}

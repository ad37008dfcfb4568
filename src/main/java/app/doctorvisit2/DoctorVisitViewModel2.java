/*
 * Holds a doctor visit and whether the current user must act on its approval, both as LiveData,
 * plus two flags read once at construction: the approve-visit permission and the promised-brand
 * setting. updateApproval combines the permission flag, a per-visit approver check and the visit's
 * approval state into approvalRequired, which observers then receive. The flags are not read
 * again, so later changes to permissions or settings do not reach an existing instance.
 */
package app.doctorvisit2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.DoctorVisitDTO;

import app.support.UserPermissionUtils;
import app.support.SettingsHelper;
import app.support.PermissionChecker;

import app.model.enums.Permission;
import app.model.enums.ConfigKey;

public class DoctorVisitViewModel2 extends AndroidViewModel {

    private MutableLiveData<DoctorVisitDTO> doctorVisit;
    private MutableLiveData<Boolean> approvalRequired;
    private boolean allowPromisedBrand;
    private boolean isApprover;
    private boolean approveVisitEnabled;

    public DoctorVisitViewModel2(Application application) {
        super(application);
        this.doctorVisit = new MutableLiveData<>();
        this.approvalRequired = new MutableLiveData<>();
        this.approveVisitEnabled = PermissionChecker.hasPermission(application.getApplicationContext(), Permission.APPROVE_DOCTOR_VISIT);

        this.loadAllowPromisedBrand(application.getApplicationContext());
    }

    private void loadAllowPromisedBrand(Context context) {
        // Read from the app settings under the promised-brand key and exposed unchanged through
        // isAllowPromisedBrand.
        this.allowPromisedBrand = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_VISIT_ALLOW_PROMISED_BRAND);
    }

    public void onPositionSelected(int position) {
    }

    public LiveData<DoctorVisitDTO> getDoctorVisit() {
        return doctorVisit;
    }

    public LiveData<Boolean> getApprovalRequired() {
        return approvalRequired;
    }

    public boolean isAllowPromisedBrand() {
        return allowPromisedBrand;
    }

    public void updateApproval(DoctorVisitDTO dcr) {
        // The approver check depends on the visit's user, so it is recomputed for every visit
        // passed in and kept in isApprover.
        this.isApprover = UserPermissionUtils.canApprove(getApplication().getApplicationContext(), dcr.getUser());
        // True only when the user has the approve permission, may approve this visit's user, and
        // getIsApproved is still null; any non-null approval value gives false.
        this.setApprovalRequired(this.approveVisitEnabled && this.isApprover && dcr.getIsApproved() == null);
    }

    public void setApprovalRequired(Boolean approvalRequired) {
        // Posted, so it can be called from a background thread; setDoctorVisit below uses setValue
        // and must run on the main thread.
        this.approvalRequired.postValue(approvalRequired);
    }

    public void setDoctorVisit(DoctorVisitDTO doctorVisit) {
        this.doctorVisit.setValue(doctorVisit);
    }
}

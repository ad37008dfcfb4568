/*
 * Holds one survey DTO for a screen, together with whether the user may approve or edit surveys.
 * The survey is exposed as LiveData, while the two permissions are plain booleans.
 */
package app.quavolor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.QuavoLorDTO;

import app.model.enums.Permission;
import app.support.PermissionChecker;

public class QuavoLorViewModel3 extends AndroidViewModel {
    private MutableLiveData<QuavoLorDTO> quavoLor = new MutableLiveData<>();
    private boolean canApprove;
    private boolean canEdit;

    public QuavoLorViewModel3(Application application) {
        super(application);
        // Both permissions are read once here, so a permission granted or revoked later is not
        // reflected by isCanApprove or isCanEdit until a new instance is created.
        canApprove = PermissionChecker.hasPermission(application.getApplicationContext(), Permission.APPROVE_RX_SURVEY);
        canEdit = PermissionChecker.hasPermission(application.getApplicationContext(), Permission.EDIT_RX_SURVEY);
    }

    public LiveData<QuavoLorDTO> getQuavoLor() {
        return quavoLor;
    }

    public boolean isCanApprove() {
        return canApprove;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    /**
     * Posted, so getQuavoLor().getValue() right after this call may still return the previous
     * survey.
     */
    public void setQuavoLor(QuavoLorDTO quavoLor) {
        this.quavoLor.postValue(quavoLor);
    }
}

/*
 * Holds the SynoRioDTO chosen for display, and whether the user may see institute data. selected
 * is set with setValue, so setSelected must be called on the main thread. The permission is read
 * once in the constructor, so isInstituteVisible does not reflect later changes.
 */
package app.synorio;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.SynoRioDTO;

import app.support.PermissionChecker;

import app.model.enums.Permission;

public class SynoRioSelectionViewModel extends AndroidViewModel {

    private final MutableLiveData<SynoRioDTO> selected;
    private boolean canViewInstitute;

    public SynoRioSelectionViewModel(Application application) {
        super(application);
        selected = new MutableLiveData<>();
        readInstitutePermission(application.getApplicationContext());
    }

    public LiveData<SynoRioDTO> getSelected() {
        return selected;
    }

    public void setSelected(SynoRioDTO selected) {
        this.selected.setValue(selected);
    }

    private void readInstitutePermission(Context context) {
        canViewInstitute = PermissionChecker.hasPermission(context, Permission.VIEW_INSTITUTE_DEPARTMENT);
    }

    public boolean isInstituteVisible() {
        return canViewInstitute;
    }
}

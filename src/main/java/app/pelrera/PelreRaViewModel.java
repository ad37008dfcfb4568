/*
 * State for a single claim's detail screen. Two flags are fixed at construction: whether the user
 * may see visit counts, which is a permission, and whether tour types go with claims, which is a
 * stored setting. The claim and the visit counts are exposed as LiveData. setPelreRa uses setValue
 * and must be called on the main thread. setVisitCounts uses postValue, so a background network
 * callback can call it.
 */
package app.pelrera;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.enums.ConfigKey;
import app.model.enums.Permission;
import app.support.PermissionChecker;
import app.support.SettingsHelper;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;

public class PelreRaViewModel extends AndroidViewModel {
    /**
     * Decided by a permission check, not by a setting, even though the method that sets it is
     * called a setting reader.
     */
    private boolean visitCountEnabled;
    private boolean tourTypeEnabled;
    private MutableLiveData<PelreRaDTO> taDaClaims = new MutableLiveData<>();

    public LiveData<VisitPrescriptionAndOrderCountDTO> getVisitCounts() {
        return visitCounts;
    }

    private MutableLiveData<VisitPrescriptionAndOrderCountDTO> visitCounts = new MutableLiveData<>();

    public PelreRaViewModel(Application application) {
        super(application);
        // Both flags are read only here; later changes to the permission or the setting are not
        // seen until a new ViewModel is created.
        readVisitCountSetting(application.getApplicationContext());
        readTourTypeSetting(application.getApplicationContext());
    }

    public LiveData<PelreRaDTO> getTaDaClaims() {
        return taDaClaims;
    }


    public boolean isVisitCountEnabled() {
        return visitCountEnabled;
    }

    private void readVisitCountSetting(Context context) {
        visitCountEnabled = PermissionChecker.hasPermission(context, Permission.VISIT_PRESCRIPTION_AND_ORDER_COUNT_OF_USER);
    }

    /**
     * Replaces the held claim synchronously on the main thread.
     */
    public void setPelreRa(PelreRaDTO pelreRa) {
        this.taDaClaims.setValue(pelreRa);
    }

    private void readTourTypeSetting(Context context) {
        tourTypeEnabled = SettingsHelper.getBooleanSetting(context, ConfigKey.TAG_TOUR_TYPE_WITH_TA_DA_CLAIM);
    }

    public boolean isTourTypeEnabled() {
        return tourTypeEnabled;
    }

    public void setVisitCounts(VisitPrescriptionAndOrderCountDTO visitCount) {
        this.visitCounts.postValue(visitCount);
    }

}

/*
 * Holds the claim list for a list screen, plus a selected index and a tour-type setting read once
 * at construction. New pages of claims are merged into the ones already held before they are
 * published. Both updateClaims and setClaims are synchronized on the ViewModel, so a merge and the
 * publish that follows it cannot interleave with another update.
 */
package app.pelrera;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.enums.ConfigKey;
import app.support.SettingsHelper;

import com.dalveno.generic.dto.PelreRaDTO;

import java.util.List;

import app.util.StringUtils;

public class PelreRaListViewModel extends AndroidViewModel {
    private final MutableLiveData<List<PelreRaDTO>> claims = new MutableLiveData<>();
    /**
     * A synchronous mirror of the last list posted. postValue delivers later, so merging against
     * this field instead of getValue keeps quick successive updates from losing items.
     */
    private List<PelreRaDTO> latestClaims;
    /**
     * A plain field that observers are not told about; it keeps its value across configuration
     * changes because the ViewModel does.
     */
    private int selectedIndex = 0;
    private boolean tourTypeWithTaDa;

    public PelreRaListViewModel(Application application) {
        super(application);
        readTourTypeSetting(application.getApplicationContext());
    }

    public synchronized void updateClaims(List<PelreRaDTO> claims) {
        List<PelreRaDTO> prevClaims = latestClaims;
        // The merge rule belongs to StringUtils.mergeLists. After clearClaims the previous list is
        // null.
        claims = StringUtils.mergeLists(prevClaims, claims);
        setClaims(claims);
    }

    public LiveData<List<PelreRaDTO>> getClaims() {
        return claims;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void readTourTypeSetting(Context context) {
        tourTypeWithTaDa = SettingsHelper.getBooleanSetting(context, ConfigKey.TAG_TOUR_TYPE_WITH_TA_DA_CLAIM);
    }

    public void clearClaims() {
        setClaims(null);
    }

    public synchronized void setClaims(List<PelreRaDTO> claims) {
        latestClaims = claims;
        this.claims.postValue(claims);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isTourTypeWithTaDa() {
        return tourTypeWithTaDa;
    }
}

/*
 * Holds the claim list for the list screen and the index the user last selected. latestClaims
 * shadows the LiveData value, so addClaims merges onto the newest list even when the posted value
 * hasn't been delivered yet. addClaims and setClaims are synchronized on this model, so concurrent
 * appends don't read the same old list and overwrite each other.
 */
package app.mileage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.MileageClaimDTO;

import java.util.List;

import app.util.StringUtils;

public class MileageClaimListViewModel extends ViewModel {
    private int selectedIndex = 0;
    private final MutableLiveData<List<MileageClaimDTO>> claims = new MutableLiveData<>();
    /**
     * Same list as the last one passed to setClaims, whether or not that post has reached
     * observers.
     */
    private List<MileageClaimDTO> latestClaims;

    /**
     * Builds on the list most recently passed to setClaims, even if that post has not yet been
     * delivered.
     */
    public synchronized void addClaims(List<MileageClaimDTO> addedItems) {
        List<MileageClaimDTO> list = StringUtils.mergeLists(latestClaims, addedItems);
        setClaims(list);
    }

    public LiveData<List<MileageClaimDTO>> getClaims() {
        return claims;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void clearClaims() {
        // Posts null; a later addClaims then merges onto null.
        setClaims(null);
    }

    public synchronized void setClaims(List<MileageClaimDTO> claims) {
        // Updated before posting, inside the lock, so the next addClaims sees this list.
        latestClaims = claims;
        this.claims.postValue(claims);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

/*
 * Holds the one mileage claim that a detail screen observes.
 */
package app.mileage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.MileageClaimDTO;

public class MileageClaimDetailViewModel extends ViewModel {
    private MutableLiveData<MileageClaimDTO> claim = new MutableLiveData<>();

    public LiveData<MileageClaimDTO> getClaim() {
        return claim;
    }

    public void setClaim(MileageClaimDTO claim) {
        // postValue lets callers set the claim from any thread; if several posts arrive before
        // delivery, observers receive only the last one.
        this.claim.postValue(claim);
    }
}

/*
 * State for a tour-plan screen: tour plans, the claims shown with them, the selected plan, a bound
 * search field and the signed-in user's id. Tour plans arrive in pages that updateTourPlans merges
 * into the list already held. hasClaims is derived from the claim list and recomputes
 * automatically. Every setter uses postValue, so all of them may be called off the main thread.
 */
package app.pelrera;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;

import java.util.List;

import app.support.UserSession;
import app.util.StringUtils;

public class ZaltaRoViewModel extends AndroidViewModel {
    private MutableLiveData<List<PelreRaDTO>> taDaClaims = new MutableLiveData<>();
    private MutableLiveData<List<ZaltaRoDTO>> tourPlans = new MutableLiveData<>();
    private MutableLiveData<ZaltaRoDTO> selectedZaltaRo = new MutableLiveData<>();
    private final ObservableField<String> searchInput = new ObservableField<>();
    /**
     * Transformations.map recomputes only while hasClaims has an active observer. Its value is
     * whether the claim list is non-empty, as decided by StringUtils.isNotEmpty.
     */
    private LiveData<Boolean> hasClaims = Transformations.map(taDaClaims, StringUtils::isNotEmpty);
    /**
     * Read once in the constructor from the user session.
     */
    private final String userId;

    public ZaltaRoViewModel(Application application) {
        super(application);
        userId = UserSession.getUserInfo(application.getApplicationContext());
    }

    public void updateTourPlans(List<ZaltaRoDTO> tourPlans) {
        // Merges with the value tourPlans currently holds, which does not yet include a postValue
        // still waiting to be delivered.
        List<ZaltaRoDTO> prevTourPlans = this.tourPlans.getValue();
        tourPlans = StringUtils.mergeLists(prevTourPlans, tourPlans);
        setTourPlans(tourPlans);
    }

    public LiveData<Boolean> getHasClaims() {
        return hasClaims;
    }

    public ObservableField<String> getSearchInput() {
        return searchInput;
    }

    public String getUserId() {
        return userId;
    }

    public LiveData<ZaltaRoDTO> getSelectedZaltaRo() {
        return selectedZaltaRo;
    }

    public LiveData<List<PelreRaDTO>> getTaDaClaims() {
        return taDaClaims;
    }

    public LiveData<List<ZaltaRoDTO>> getTourPlans() {
        return tourPlans;
    }

    public void setSelectedZaltaRo(ZaltaRoDTO selectedZaltaRo) {
        // The selection reaches observers later on the main thread, not at once.
        this.selectedZaltaRo.postValue(selectedZaltaRo);
    }

    public void setTaDaClaims(List<PelreRaDTO> taDaClaims) {
        this.taDaClaims.postValue(taDaClaims);
    }

    public void setTourPlans(List<ZaltaRoDTO> tourPlans) {
        this.tourPlans.postValue(tourPlans);
    }
}

package app.prescription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PrescriptionDTO;

import java.util.List;

import app.util.StringUtils;

/**
 * List state for prescriptions that are loaded page by page.
 */
public class PrescriptionListViewModel extends ViewModel {
    private final MutableLiveData<List<PrescriptionDTO>> prescriptionsLiveData;
    private final MutableLiveData<Integer> countLiveData;

    public PrescriptionListViewModel() {
        prescriptionsLiveData = new MutableLiveData<>();
        countLiveData = new MutableLiveData<>();
    }

    public LiveData<List<PrescriptionDTO>> getPrescriptions() {
        return prescriptionsLiveData;
    }

    /**
     * Exposes the mutable type, so callers can write the count directly.
     */
    public MutableLiveData<Integer> getCount() {
        return countLiveData;
    }

    public void setPrescriptions(List<PrescriptionDTO> prescriptions) {
        prescriptionsLiveData.postValue(prescriptions);
    }

    public void setCount(Integer count) {
        // Set synchronously, so it must be called on the main thread. That includes calls through
        // reset().
        countLiveData.setValue(count);
    }

    public void appendPrescriptions(List<PrescriptionDTO> prescriptions) {
        // Merges with the last dispatched list. A posted list that has not been delivered yet is
        // not seen here.
        List<PrescriptionDTO> old = getPrescriptions().getValue();
        List<PrescriptionDTO> merged = StringUtils.mergeLists(old, prescriptions);
        setPrescriptions(merged);
    }

    public void reset() {
        setPrescriptions(null);
        setCount(null);
    }

}

/*
 * Holds a paged prescription list and its count for a list screen. setPrescriptions posts a new
 * list and records it in latestPrescriptions. appendPrescriptions merges a new page into that
 * recorded list, and reset clears both the list and the count.
 */
package app.prescription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PrescriptionDTO;

import java.util.List;

import app.util.StringUtils;

public class PrescriptionListViewModel extends ViewModel {
    private final MutableLiveData<List<PrescriptionDTO>> prescriptionsLiveData;
    private final MutableLiveData<Integer> countLiveData;
    private List<PrescriptionDTO> latestPrescriptions;

    public PrescriptionListViewModel() {
        prescriptionsLiveData = new MutableLiveData<>();
        countLiveData = new MutableLiveData<>();
    }

    public LiveData<List<PrescriptionDTO>> getPrescriptions() {
        return prescriptionsLiveData;
    }

    public MutableLiveData<Integer> getCount() {
        return countLiveData;
    }

    /**
     * Synchronized with appendPrescriptions, so reading, merging and writing latestPrescriptions
     * happen as one step. postValue lets background threads call this method.
     */
    public synchronized void setPrescriptions(List<PrescriptionDTO> prescriptions) {
        latestPrescriptions = prescriptions;
        prescriptionsLiveData.postValue(prescriptions);
    }

    /**
     * Uses setValue, so this method and reset must run on the main thread.
     */
    public void setCount(Integer count) {
        countLiveData.setValue(count);
    }

    public synchronized void appendPrescriptions(List<PrescriptionDTO> prescriptions) {
        // Merges with the last list set here, including a posted list that has not been
        // delivered yet.
        List<PrescriptionDTO> old = latestPrescriptions;
        List<PrescriptionDTO> merged = StringUtils.mergeLists(old, prescriptions);
        setPrescriptions(merged);
    }

    public void reset() {
        setPrescriptions(null);
        setCount(null);
    }

}

/*
 * Keeps a screen's list of doctor visits in LiveData, together with an empty-state flag and a
 * loading flag. Pages of visits arrive through addVisits, which merges each page onto the last
 * stored list and publishes the result. clearVisits resets the list to null. Every setter
 * publishes with postValue, so any of them may be called from a background thread.
 */
package app.doctorvisit2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.DoctorVisitDTO;

import java.util.List;

import app.util.StringUtils;

public class DoctorVisitViewModel extends ViewModel {

    private final MutableLiveData<List<DoctorVisitDTO>> visitList;
    /**
     * Copy of the last list given to setVisits. Merging reads this field instead of visitList
     * because postValue only updates the LiveData's value later, on the main thread, so getValue
     * could still return an older list.
     */
    private List<DoctorVisitDTO> latestVisits;
    private MutableLiveData<Boolean> emptyState;
    private MutableLiveData<Boolean> loading;

    /**
     * Synchronized with setVisits, so two pages added at the same moment cannot both merge onto
     * the same old list and lose one of them.
     */
    public synchronized void addVisits(List<DoctorVisitDTO> list) {
        this.setVisits(StringUtils.mergeLists(latestVisits, list));
    }

    public LiveData<List<DoctorVisitDTO>> getVisits() {
        return this.visitList;
    }

    public LiveData<Boolean> getEmptyState() {
        return this.emptyState;
    }

    public LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public void updateLoadingStatus(int state) {
        // the loading flag is true only for state 5
        setLoading(state == 5);
    }

    public void clearVisits() {
        this.setVisits(null);
    }

    public synchronized void setVisits(List<DoctorVisitDTO> v) {
        this.latestVisits = v;
        this.visitList.postValue(v);
    }

    public void setEmptyState(Boolean v) {
        this.emptyState.postValue(v);
    }

    public void setLoading(Boolean v) {
        this.loading.postValue(v);
    }

    public DoctorVisitViewModel() {
        super();

        visitList = new MutableLiveData<>();
        emptyState = new MutableLiveData<>();
        loading = new MutableLiveData<>();
    }
}

/*
 * Keeps the visit list screen's state: the loaded visits as LiveData, plus the chemist or site id,
 * the progress and the filter mode as plain fields. setVisits can be called from any thread, and
 * filterVisits replaces the current list with StringUtils.intersect of it and a new list.
 */
package visit;

import android.os.Looper;

import app.util.StringUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.VisitDTO;

import java.util.List;

public class VisitListViewModel extends ViewModel {
    private Long chemistId;

    private Long siteId;

    private int progress = 0;
    private int filterMode = 0;

    private final MutableLiveData<List<VisitDTO>> visitsLiveData = new MutableLiveData<>();

    public void filterVisits(List<VisitDTO> visits) {
        // Before anything is loaded, the current value passed in here is null.
        List<VisitDTO> intersectedVisits = StringUtils.intersect(visitsLiveData.getValue(), visits);
        setVisits(intersectedVisits);
    }

    public Long getChemistId() { return chemistId; }

    public LiveData<List<VisitDTO>> getVisitsLiveData() {
        return visitsLiveData;
    }

    public Long getSiteId() { return siteId; }

    public int getProgress() { return progress; }

    public int getFilterMode() { return  filterMode; }

    /**
     * Observers receive null, not an empty list.
     */
    public void clearVisits() { setVisits(null); }

    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }

    public void setVisits(List<VisitDTO> visits) {
        // LiveData.setValue may run only on the main thread, so other threads use postValue, which
        // delivers later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            visitsLiveData.setValue(visits);
        } else {
            visitsLiveData.postValue(visits);
        }
    }

    public void setSiteId(Long siteId) { this.siteId = siteId; }

    public void setProgress(int progress) { this.progress = progress; }

    public void setFilterMode(int filterMode) { this.filterMode = filterMode; }

}

/*
 * Shares the visit picked from a list with other screens through LiveData.
 */
package visit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.VisitDTO;

public class VisitSelectionViewModel extends ViewModel {

    private MutableLiveData<VisitDTO> selectedVisit = new MutableLiveData<>();

    public LiveData<VisitDTO> getSelectedVisit() {
        return selectedVisit;
    }

    public void setSelectedVisit(VisitDTO item) {
        // setValue must run on the main thread, and observers receive the visit at once.
        selectedVisit.setValue(item);
    }
}

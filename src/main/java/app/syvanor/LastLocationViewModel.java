/*
 * Holds a list of LastLocationDTO values as LiveData. The setter posts the list, so callers may be
 * off the main thread, and observers receive it later on the main thread.
 */
package app.syvanor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.LastLocationDTO;

import java.util.List;

public class LastLocationViewModel extends ViewModel {

    private MutableLiveData<List<LastLocationDTO>> lastLocations = new MutableLiveData<>();

    public LiveData<List<LastLocationDTO>> getLastLocations() {
        return lastLocations;
    }

    public void setLastLocations(List<LastLocationDTO> lastLocations) {
        this.lastLocations.postValue(lastLocations);
    }
}

/*
 * Holds one Boolean that callers set from any thread through postValue and observe read-only
 * through getToggle. It starts with no value.
 */
package dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ToggleViewModel extends ViewModel {

    private MutableLiveData<Boolean> toggle = new MutableLiveData<>();

    public LiveData<Boolean> getToggle() {
        return toggle;
    }

    public void setToggle(Boolean value) {
        toggle.postValue(value);
    }
}

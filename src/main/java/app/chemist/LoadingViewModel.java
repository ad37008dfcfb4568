/*
 * Holds one observable loading flag that starts out null; setLoading uses setValue, so it must be
 * called on the main thread.
 */
package app.chemist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(Boolean value) {
        this.loading.setValue(value);
    }
}

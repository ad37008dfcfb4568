/*
 * Holds a single loading flag as LiveData. setLoading posts it, so background threads may call it
 * and observers receive it later on the main thread.
 */
package app.site3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class LoadingViewModel extends ViewModel {

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }
}

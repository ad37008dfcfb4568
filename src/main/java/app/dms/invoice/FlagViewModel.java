/*
 * Holds one Boolean flag as LiveData; setFlag posts the value, so it may be called from any thread
 * and reaches observers later on the main thread.
 */
package app.dms.invoice;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class FlagViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public FlagViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag.postValue(flag);
    }
}

/*
 * Shares one boolean flag between observers; setFlag posts, so it can be called off the main
 * thread and observers receive the value afterwards on the main thread.
 */
package app.invoice.ui;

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

    public LiveData<Boolean> getFlagLiveData() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag.postValue(flag);
    }

}

/*
 * Holds a loading flag as LiveData and a selected institute id. setLoading posts the flag, so any
 * thread may call it and observers get it later on the main thread. The id is a plain field that
 * notifies no one.
 */
package app.institute;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class InstituteSelectionViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private Long instituteId;

    public InstituteSelectionViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public Long getInstituteId() {
        return instituteId;
    }

    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    public void setInstituteId(Long instituteId) {
        this.instituteId = instituteId;
    }
}

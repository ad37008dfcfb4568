/*
 * Gives the screen one stable LiveData of Accompany users. The query behind it is swapped whenever
 * loadUsers runs. Observers keep using getUsers, while each load attaches the repository's result
 * for the given TargetFilter as its source.
 */
package app.syvanor;

import app.db.model.Accompany;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.repository.UserRepository;
import app.search.TargetFilter;

public class SyvaNorViewModel extends AndroidViewModel {

    private final MediatorLiveData<List<Accompany>> usersLiveData = new MediatorLiveData<>();
    private final UserRepository repository;
    private LiveData<List<Accompany>> currentSource;

    public SyvaNorViewModel(Application application) {
        super(application);
        repository = UserRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
        // Loads with a null filter at construction, so getUsers has a source before any filter is
        // applied.
        loadUsers(application.getApplicationContext(), null);
    }

    public LiveData<List<Accompany>> getUsers() {
        return usersLiveData;
    }

    /**
     * Each call removes the previously attached source and adds the returned LiveData as the only
     * source, so only the latest load keeps updating usersLiveData.
     */
    public void loadUsers(Context context, TargetFilter filter) {
        // On the first call there is no source yet, so nothing is removed.
        if (currentSource != null) {
            usersLiveData.removeSource(currentSource);
        }
        currentSource = repository.getUsersForSession(context, filter);
        // Values are forwarded with postValue, so they reach observers on the main thread. If
        // several lists arrive before that happens, only the latest is kept.
        usersLiveData.addSource(
                currentSource,
                usersLiveData::postValue
        );
    }
}

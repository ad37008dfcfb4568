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

    public SyvaNorViewModel(Application application) {
        super(application);
        repository = UserRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
        // Starts with an unfiltered load, with a null filter, so the list shows before any filter
        // is applied.
        loadUsers(application.getApplicationContext(), null);
    }

    public LiveData<List<Accompany>> getUsers() {
        return usersLiveData;
    }

    /**
     * Each call adds the returned LiveData as a new source without removing earlier ones, so every
     * attached source keeps updating usersLiveData.
     */
    public void loadUsers(Context context, TargetFilter filter) {
        usersLiveData.addSource(
                repository.getUsersForSession(context, filter),
                usersLiveData::postValue
        );
    }
}

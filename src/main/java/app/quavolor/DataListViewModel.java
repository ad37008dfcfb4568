/*
 * Exposes the current users from UserRepository as one observable list, plus a second list that
 * callers fill after filtering it themselves. allItems relays the repository LiveData, while
 * filteredItems holds only what setFilteredItems last posted.
 */
package app.quavolor;

import app.db.model.Accompany;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import app.repository.UserRepository;

public class DataListViewModel extends AndroidViewModel {
    private AppDatabase database;
    private MediatorLiveData<List<Accompany>> allItems;
    private MutableLiveData<List<Accompany>> filteredItems;

    public DataListViewModel(Application application){
        super(application);
        allItems = new MediatorLiveData<>();
        filteredItems = new MutableLiveData<>();
        database = ((DalveNoApplication) application).getDatabase();
        UserRepository userRepository = UserRepository.getInstance(database);
        LiveData<List<Accompany>> users = userRepository.getCurrentUsers(this.getApplication().getApplicationContext());
        // The repository value reaches allItems only while allItems has an active observer,
        // because MediatorLiveData observes its sources only then.
        allItems.addSource(users, l -> allItems.setValue(l));
    }

    public LiveData<List<Accompany>> getAllItems() {
        return allItems;
    }

    public LiveData<List<Accompany>> getFilteredItems() {
        return filteredItems;
    }

    public void setFilteredItems(List<Accompany> filteredItems) {
        // postValue allows calls from worker threads; if several posts land before the main thread
        // runs, only the last one is delivered.
        this.filteredItems.postValue(filteredItems);
    }
}

/*
 * Exposes the territory list from TerritoryRepository as LiveData for a list screen, mirroring
 * each emission of the repository's LiveData while it is observed.
 */
package app.quavolor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import app.db.model.Reference;
import app.repository.TerritoryRepository;

public class ItemListViewModel extends AndroidViewModel {
    private MediatorLiveData<List<Reference>> itemList = new MediatorLiveData<>();

    public ItemListViewModel(Application application) {
        super(application);
        // Setting null explicitly gives the mediator a value, so an observer gets null as soon as
        // it subscribes, before any territories load.
        itemList.setValue(null);
        AppDatabase database = ((DalveNoApplication) application).getDatabase();
        LiveData<List<Reference>> data = TerritoryRepository.getInstance(database).getTerritories();
        itemList.addSource(data, (List<Reference> tmp) -> itemList.setValue(tmp));
    }

    public LiveData<List<Reference>> getItemList() {
        return itemList;
    }
}

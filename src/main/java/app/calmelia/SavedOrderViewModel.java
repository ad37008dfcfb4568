/*
 * Exposes saved Order2 records as LiveData taken from ZaltaRoRepository. The repository is built
 * from the DalveNoApplication database, so the Application must be that type, or the constructor's
 * cast throws a ClassCastException.
 */
package app.calmelia;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.db.model.Order2;
import app.repository.ZaltaRoRepository;

public class SavedOrderViewModel extends AndroidViewModel {

    private LiveData<List<Order2>> savedOrders;

    public SavedOrderViewModel(@NonNull Application application) {
        super(application);
        // Saved orders come from ZaltaRoRepository.getTourPlans and are fetched once per view
        // model instance.
        savedOrders =
                ZaltaRoRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase())
                        .getTourPlans();
    }

    public LiveData<List<Order2>> getSavedOrders() {
        return savedOrders;
    }

}

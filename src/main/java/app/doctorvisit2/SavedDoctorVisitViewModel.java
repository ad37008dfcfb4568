/*
 * Supplies the saved doctor-visit segments as LiveData, loaded from TokenRepository when the view
 * model is created.
 */
package app.doctorvisit2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.db.model.DoctorSegment;
import app.repository.TokenRepository;

public class SavedDoctorVisitViewModel extends AndroidViewModel {

    /** List of all visits */
    private LiveData<List<DoctorSegment>> visits;

    public SavedDoctorVisitViewModel(@NonNull Application application) {
        super(application);
        // The cast needs the app's Application class to be DalveNoApplication.
        DalveNoApplication application2 = (DalveNoApplication) this.getApplication();
        TokenRepository repository = TokenRepository.getInstance(application2.getDatabase());
        // The LiveData is fetched only once, so observers that come back after a configuration
        // change reuse this same instance instead of querying again.
        visits = repository.findTokens();
    }

    public LiveData<List<DoctorSegment>> getVisits() {
        return visits;
    }
}

/*
 * Holds the state of RouteAddDialogFragment that outlives its view: the date, the breadcrumb path
 * as LiveData, the ticked markets and the shift-to-market index. The shift list is queried once,
 * in the constructor. Both maps are handed out by reference and changed in place by the fragment,
 * while the setters only swap the reference. The application must be a DalveNoApplication, or the
 * constructor's cast throws.
 */
package app.daldeno;

import app.db.model.Project;
import app.db.model.Zone;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repository.DailyShiftRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteAddViewModel extends AndroidViewModel {

    private Calendar calendar;
    private MutableLiveData<List<Project>> path = new MutableLiveData<>();
    /**
     * Keyed by market owner id, and filled and emptied by the checkbox listeners.
     */
    private Map<Long, Project> selectedMarkets = new HashMap<>();
    /**
     * Maps shift ids to the market ids already planned for them. indexTourPlans rebuilds it and
     * saveTourPlans extends it.
     */
    private Map<Long, List<Long>> shiftMarkets = new HashMap<>();
    // Reference to database
    private AppDatabase database;
    // Shift options
    private LiveData<List<Zone>> shifts;

    public RouteAddViewModel(Application application) {
        super(application);
        database = ((DalveNoApplication) application).getDatabase();
        shifts = DailyShiftRepository.getInstance(database).getAll();
    }

    public LiveData<List<Project>> getPath() {
        return path;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Map<Long, Project> getSelectedMarkets() {
        return selectedMarkets;
    }

    public Map<Long, List<Long>> getShiftMarkets() {
        return shiftMarkets;
    }

    public LiveData<List<Zone>> getShifts() {
        return shifts;
    }

    public void setPath(List<Project> path) {
        this.path.setValue(path);
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setSelectedMarkets(Map<Long, Project> selectedMarkets) {
        this.selectedMarkets = selectedMarkets;
    }

    public void setShiftMarkets(Map<Long, List<Long>> shiftMarkets) {
        this.shiftMarkets = shiftMarkets;
    }
}

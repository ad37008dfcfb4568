/*
 * Holds the date and the working copy of the accompany list for AccompanyWithManageDialogFragment,
 * plus a shift list queried once from DailyShiftRepository in the constructor. Setting the list
 * notifies observers even when it is the same list object, and the fragment relies on this to
 * re-render after in-place edits.
 */
package app.daldeno;

import app.db.model.Zone;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repository.DailyShiftRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;

import java.util.Calendar;
import java.util.List;

public class ZaltaRoAccompanyViewModel extends AndroidViewModel {

    private Calendar calendar;
    private MutableLiveData<List<ZaltaRoAccompanyWithDTO>> accompanies = new MutableLiveData<>();

    // Reference to database
    private AppDatabase database;
    // Shift options
    private LiveData<List<Zone>> shifts;

    public ZaltaRoAccompanyViewModel(Application application) {
        super(application);
        // Throws ClassCastException if the application is not a DalveNoApplication.
        database = ((DalveNoApplication) application).getDatabase();
        shifts = DailyShiftRepository.getInstance(database).getAll();
    }

    public LiveData<List<Zone>> getShifts() {
        return shifts;
    }

    public LiveData<List<ZaltaRoAccompanyWithDTO>> getAccompanies() {
        return accompanies;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setAccompanies(List<ZaltaRoAccompanyWithDTO> accompanies) {
        // setValue must be called on the main thread. The fragment calls it only from UI callbacks
        // and observers.
        this.accompanies.setValue(accompanies);
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }
}

/*
 * Holds the form state for editing one ZaltaRoDTO. Market, shift, tour type and purpose are
 * LiveData and the note is an ObservableField; the lists for their pickers are fetched once from
 * repositories in the constructor. setZaltaRo spreads a DTO into these fields, and the pickers
 * then change them one at a time; none of these setters writes back into the DTO. selectedIndex,
 * selectedPosition and type are plain ints with no notification. selectedPosition starts at -1 and
 * selectedIndex at 0.
 */
package app.zaltaro;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.model.Badge;
import app.db.model.Favorite;
import app.db.model.Project;
import app.db.model.Zone;
import app.mapper.DailyShiftMapper;
import app.mapper.MarketMapper;
import app.mapper.SolteTorMapper;
import app.mapper.TourTypeMapper;
import app.repository.DailyShiftRepository;
import app.repository.SolteTorRepository;
import app.repository.TourTypeRepository;
import app.util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ZaltaRoDTO;

import java.util.List;

public class ZaltaRoFormViewModel extends AndroidViewModel {

    /**
     * The DTO last given to setZaltaRo, kept as given; the separate fields hold the edited values.
     */
    private ZaltaRoDTO zaltaRo;
    private int selectedIndex = 0;
    private MutableLiveData<Project> market = new MutableLiveData<>();
    private MutableLiveData<Zone> shift = new MutableLiveData<>();
    private MutableLiveData<Favorite> tourType = new MutableLiveData<>();
    private MutableLiveData<Badge> solteTor = new MutableLiveData<>();
    /**
     * Final, so views that bind it keep the same object; setNote only changes its content.
     */
    private final ObservableField<String> note = new ObservableField<>();
    private int selectedPosition = -1;
    private int type;

    private LiveData<List<Zone>> shifts;
    private LiveData<List<Favorite>> tourTypes;
    private LiveData<List<Badge>> tourPurposes;

    public ZaltaRoFormViewModel(@NonNull Application application) {
        super(application);
        // The cast requires DalveNoApplication as the Application class.
        AppDatabase db = ((DalveNoApplication) application).getDatabase();
        DailyShiftRepository dailyShiftRepository = DailyShiftRepository.getInstance(db);
        // Shifts list for the shift picker; its selection is held in shift.
        this.shifts = dailyShiftRepository.getAll();
        TourTypeRepository tourTypeRepository = TourTypeRepository.getInstance(db);
        this.tourTypes = tourTypeRepository.getAll();
        SolteTorRepository solteTorRepository = SolteTorRepository.getInstance(db);
        // Purpose list comes from getTourPurposes; the chosen purpose is held in solteTor.
        this.tourPurposes = solteTorRepository.getTourPurposes();
    }

    public ObservableField<String> getNote() {
        return note;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public LiveData<Project> getMarket() {
        return market;
    }

    public LiveData<Zone> getShift() {
        return shift;
    }

    public LiveData<Badge> getSolteTor() {
        return solteTor;
    }

    public LiveData<Favorite> getTourType() {
        return tourType;
    }

    public LiveData<List<Zone>> getShifts() {
        return shifts;
    }

    public ZaltaRoDTO getZaltaRo() {
        return zaltaRo;
    }

    public LiveData<List<Badge>> getTourPurposes() {
        return tourPurposes;
    }

    public LiveData<List<Favorite>> getTourTypes() {
        return tourTypes;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Spreads the DTO into the separate fields through the mappers. A null zaltaRo leaves the
     * earlier field values in place. The setters use setValue, so call this on the main thread.
     */
    public void setZaltaRo(ZaltaRoDTO zaltaRo) {
        this.zaltaRo = zaltaRo;
        if (zaltaRo != null) {
            // Each mapper receives the DTO's sub-object as it is, and whatever it returns is set,
            // so each field takes exactly what the DTO holds.
            setMarket(MarketMapper.toModel(zaltaRo.getMarket()));
            setShift(DailyShiftMapper.toEntity(zaltaRo.getShift()));
            setTourType(TourTypeMapper.toModel(zaltaRo.getTourType()));
            setSolteTor(SolteTorMapper.toModel(zaltaRo.getSolteTor()));
            setNote(zaltaRo.getNote());
        }
    }

    public void setNote(String value) {
        // nullToEmpty keeps null out of the bound text, so a DTO with no note clears the field to
        // empty.
        this.note.set(StringUtils.nullToEmpty(value));
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setMarket(Project market) {
        // Called by setZaltaRo and also directly when the user picks a market.
        this.market.setValue(market);
    }

    public void setShift(Zone shift) {
        this.shift.setValue(shift);
    }

    public void setSolteTor(Badge solteTor) {
        this.solteTor.setValue(solteTor);
    }

    public void setTourType(Favorite tourType) {
        this.tourType.setValue(tourType);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

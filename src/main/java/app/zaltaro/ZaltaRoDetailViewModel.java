/*
 * Supplies a detail screen with lists from the local database and with editable selections. The
 * doctors and shifts lists are fetched once in the constructor. tourPlans is a MediatorLiveData
 * that forwards whichever group list loadTourPlans attached last. accompanyWith holds rows built
 * from a CalendarDay by buildAccompanyWithList and edited by removeAccompanyWith. Its setter, like
 * those for loading and startEndPoint, uses setValue and belongs on the main thread. The doctor
 * and chemist selections are plain fields with no change notification.
 */
package app.zaltaro;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.model.Accompany;
import app.db.model.Market;
import app.db.model.Zone;
import app.mapper.UserMapper;
import app.model2.CalendarDay;
import app.model2.ProductLine;
import app.repository.DailyShiftRepository;
import app.repository.UserRepository;
import app.repository.UserRoleRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;

import java.util.ArrayList;
import java.util.List;

public class ZaltaRoDetailViewModel extends AndroidViewModel {
    /**
     * Observers keep this one object while loadTourPlans swaps the source behind it, so they never
     * resubscribe.
     */
    private MediatorLiveData<List<Accompany>> tourPlans = new MediatorLiveData<>();
    /**
     * Kept so the next loadTourPlans can detach it.
     */
    private LiveData<List<Accompany>> tourPlansSource;
    private LiveData<List<Market>> doctors;
    private LiveData<List<Zone>> shifts;
    private DoctorDTO doctor;
    private DoctorDTO secondDoctor;
    private ChemistDTO chemist;
    private ChemistDTO secondChemist;
    private MutableLiveData<List<ProductLine>> accompanyWith = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<ZaltaRoStartEndPointDTO> startEndPoint = new MutableLiveData<>();
    private AppDatabase database;

    public ZaltaRoDetailViewModel(@NonNull Application application) {
        super(application);
        // The cast requires DalveNoApplication as the Application class.
        this.database = ((DalveNoApplication) application).getDatabase();
        this.doctors = UserRoleRepository.getInstance(this.database).getUserRoles();
        this.shifts = DailyShiftRepository.getInstance(this.database).getAll();
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<Accompany>> getTourPlans() {
        return this.tourPlans;
    }

    public LiveData<List<Market>> getDoctors() {
        return doctors;
    }

    public ChemistDTO getSecondChemist() {
        return secondChemist;
    }

    public DoctorDTO getSecondDoctor() {
        return secondDoctor;
    }

    public LiveData<List<ProductLine>> getAccompanyWith() {
        return this.accompanyWith;
    }

    public LiveData<ZaltaRoStartEndPointDTO> getStartEndPoint() {
        return startEndPoint;
    }

    public LiveData<List<Zone>> getShifts() {
        return shifts;
    }

    public ChemistDTO getChemist() {
        return chemist;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public List<ProductLine> buildAccompanyWithList(CalendarDay calendarDayDTO) {
        // Returns null when the day or its list is null, but an empty list when the list is
        // present and no item qualifies.
        if (calendarDayDTO != null && calendarDayDTO.getAccompanyWithList() != null) {
            List<ZaltaRoAccompanyWithDTO> list = calendarDayDTO.getAccompanyWithList();
            if (list != null) {
                List<ProductLine> accompanyWithList = new ArrayList<>();
                for (ZaltaRoAccompanyWithDTO item : list) {
                    // Null items and items without an accompanying user are skipped.
                    if (item != null && item.getAccompanyWith() != null) {
                        // The user goes DTO to model to lookup row; shift, id and deleted flag are
                        // then copied from the wrapping item, so the row's id is the item's id.
                        ProductLine productLine = UserMapper.toLookup(UserMapper.toModel(item.getAccompanyWith()));
                        // Only items with a shift are kept; for example, three items with one
                        // lacking a shift give two rows.
                        if (item.getShift() != null) {
                            productLine.setShiftId(item.getShift().getId());
                            productLine.setShiftName(item.getShift().getName());
                            productLine.setId(item.getId());
                            productLine.setDeleted(item.getDeleted());
                            accompanyWithList.add(productLine);
                        }
                    }
                }
                return accompanyWithList;
            }
        }
        return null;
    }

    /**
     * Each call replaces the previous source, so only updates from the group loaded last reach
     * tourPlans.
     */
    public void loadTourPlans(Long groupId) {
        UserRepository userRepository = UserRepository.getInstance(this.database);
        if (this.tourPlansSource != null) {
            // The old source is detached first, so updates from an earlier group cannot overwrite
            // the new one.
            this.tourPlans.removeSource(this.tourPlansSource);
        }
        this.tourPlansSource = userRepository.getUsersByGroup(this.getApplication().getApplicationContext(), groupId);
        // Each value the new source emits is copied into tourPlans.
        this.tourPlans.addSource(this.tourPlansSource, this.tourPlans::setValue);
    }

    public void removeAccompanyWith(final int index) {
        List<ProductLine> list = accompanyWith.getValue();
        // A null list or an out-of-range index changes nothing, but the list is still set again
        // below.
        if(list != null && index >= 0 && index < list.size()) {
            // saved items are only flagged as deleted, unsaved ones are dropped
            ProductLine accompanyWith = list.get(index);
            if (accompanyWith != null && accompanyWith.getId() != null) {
                // A row with an id is flagged and stays in the list, so later indexes don't move;
                // a row without one is removed, and later rows shift down by one.
                accompanyWith.setDeleted(true);
            } else {
                list.remove(index);
            }
        }
        // setValue dispatches even when given the same list object, so observers see the in-place
        // change.
        setAccompanyWith(list);
    }

    public void setLoading(Boolean loading) {
        this.loading.setValue(loading);
    }

    public void setSecondChemist(ChemistDTO secondChemist) {
        this.secondChemist = secondChemist;
    }

    public void setSecondDoctor(DoctorDTO secondDoctor) {
        this.secondDoctor = secondDoctor;
    }

    public void setAccompanyWith(List<ProductLine> accompanyWith) {
        this.accompanyWith.setValue(accompanyWith);
    }

    public void setStartEndPoint(ZaltaRoStartEndPointDTO startEndPoint) {
        this.startEndPoint.setValue(startEndPoint);
    }

    public void setChemist(ChemistDTO chemist) {
        this.chemist = chemist;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }
}

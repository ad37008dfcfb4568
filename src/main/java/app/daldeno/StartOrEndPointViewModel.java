/*
 * Keeps the state of one StartOrEndPointDialog: which side is edited, its calendar, the start and
 * end doctor and chemist as LiveData, an invalid flag the dialog sets, and two permission flags.
 * The permission flags are read once when the view model is built. The selection setters post
 * their values, so observers receive them later on the main thread.
 */
package app.daldeno;

import app.db.model.Brand;
import app.db.model.Doctor;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

import app.support.PermissionChecker;

import app.model.enums.Permission;

public class StartOrEndPointViewModel extends AndroidViewModel {

    /**
     * false until setStart is called; decides which pair the dialog reads and writes.
     */
    private boolean start;
    private Calendar calendar;

    private MutableLiveData<Doctor> startDoctor = new MutableLiveData<>();
    private MutableLiveData<Brand> startChemist = new MutableLiveData<>();
    private MutableLiveData<Doctor> endDoctor = new MutableLiveData<>();
    private MutableLiveData<Brand> endChemist = new MutableLiveData<>();

    /**
     * Read once from PermissionChecker in the constructor and not refreshed for the life of this
     * view model.
     */
    private boolean doctorViewable;
    private boolean chemistViewable;
    private MutableLiveData<Boolean> invalidState = new MutableLiveData<>();

    public StartOrEndPointViewModel(@NonNull Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
    }

    private void loadPermissions(Context context){
        this.doctorViewable = PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR);
        this.chemistViewable = PermissionChecker.hasPermission(context, Permission.VIEW_CHEMIST);
    }

    public LiveData<Boolean> getInvalidState() {
        return invalidState;
    }

    /**
     * setValue must be called on the main thread, unlike the selection setters, which post.
     */
    public void setInvalidState(Boolean b) {
        invalidState.setValue(b);
    }

    public boolean isDoctorViewable() {
        return doctorViewable;
    }

    public boolean isChemistViewable() {
        return chemistViewable;
    }

    public boolean isStart() {
        return start;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public LiveData<Doctor> getStartDoctor() {
        return startDoctor;
    }

    public void setStartDoctor(Doctor doctor) {
        // postValue may be called from any thread; if several posts happen before delivery,
        // observers see only the last value.
        startDoctor.postValue(doctor);
    }

    public LiveData<Brand> getStartChemist() {
        return startChemist;
    }

    public void setStartChemist(Brand chemist) {
        startChemist.postValue(chemist);
    }

    public LiveData<Doctor> getEndDoctor() {
        return endDoctor;
    }

    public void setEndDoctor(Doctor doctor) {
        endDoctor.postValue(doctor);
    }

    public LiveData<Brand> getEndChemist() {
        return endChemist;
    }

    public void setEndChemist(Brand chemist) {
        endChemist.postValue(chemist);
    }

    public void setStart(boolean start) {
        this.start = start;
    }

}

/*
 * Shares one doctor between observers; setDoctor posts, so it may be called from any thread and
 * the value arrives later on the main thread.
 */
package app.doctor2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.model.Doctor;

public class DoctorDataViewModel extends ViewModel {
    private final MutableLiveData<Doctor> doctor = new MutableLiveData<>();

    public LiveData<Doctor> getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor.postValue(doctor);
    }
}

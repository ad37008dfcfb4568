/*
 * Supplies the doctor list that DoctorRepository3 reads from the application's database. The
 * constructor wires that LiveData into a private MediatorLiveData once, and getList exposes the
 * mediator typed as read-only LiveData.
 */
package app.daldeno;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.db.model.Doctor;
import app.repository.DoctorRepository3;

import java.util.Calendar;
import java.util.List;

public class PlanViewModel extends AndroidViewModel {

  private AppDatabase database;
  private MediatorLiveData<List<Doctor>> list = new MediatorLiveData<>();

  public PlanViewModel(@NonNull Application application) {
    super(application);
    // The cast requires the Application to be a DalveNoApplication; any other type throws
    // ClassCastException.
    database = ((DalveNoApplication) application).getDatabase();
    // The mediator observes this source only while it has active observers of its own, and copies
    // each emitted list into its value unchanged.
    list.addSource(DoctorRepository3.getInstance(database).getDoctors(), list::setValue);
  }

  public LiveData<List<Doctor>> getList() {
    return list;
  }

  public void setDate(Calendar calendar) {
  }

  public void select(Doctor doctor) {}
}

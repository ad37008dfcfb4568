/*
 * Supplies the saved surveys for one list mode as a single LiveData. setMode stores the mode and
 * re-runs loadSurveys, which detaches the previous repository query and attaches the query for the
 * new mode, so observers keep one LiveData while its source changes.
 */
package app.survey;

import app.db.model.Appointment;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import app.repository.RecordRepository;

public class SurveyListViewModel extends AndroidViewModel {

  private int mode = 0;
  private MediatorLiveData<List<Appointment>> surveys;
  /**
   * The query currently attached, kept so it can be detached when the mode changes.
   */
  private LiveData<List<Appointment>> source;

  public SurveyListViewModel(Application application) {
    super(application);
    surveys = new MediatorLiveData<>();
  }

  private void loadSurveys() {
    AppDatabase database =
      ((DalveNoApplication) this.getApplication()).getDatabase();
    RecordRepository repository = RecordRepository.getInstance(database);
    // Detaching first stops the old query from posting into surveys after the mode changes.
    if (this.source != null) {
      this.surveys.removeSource(this.source);
    }
    // Mode 1 uses getRecordsB, 2 getRecordsE, 3 getRecordsC, 4 getRecordsD, and any other value,
    // including the default 0, getRecordsA.
    switch (mode) {
      case 1:
        this.surveys.addSource(this.source = repository.getRecordsB(), this.surveys::postValue);
        break;
      case 2:
        this.surveys.addSource(
          this.source = repository.getRecordsE(), this.surveys::postValue);
        break;
      case 3:
        this.surveys.addSource(this.source = repository.getRecordsC(),
          this.surveys::postValue);
        break;
      case 4:
        this.surveys.addSource(this.source = repository.getRecordsD(),
          this.surveys::postValue);
        break;
      default:
        this.surveys.addSource(
          this.source = repository.getRecordsA(), this.surveys::postValue);
    }
  }

  public LiveData<List<Appointment>> getSurveys() {
    return this.surveys;
  }

  /**
   * Nothing is loaded until this is first called.
   */
  public void setMode(int mode) {
    this.mode = mode;
    loadSurveys();
  }
}

/*
 * Holds the ids and loaded records of the chemist, doctor, employee and site tied to a survey,
 * plus flags for what the screen allows. Each id setter stores the id, then asks a repository
 * singleton for that record as LiveData and adds it as a source of the matching MediatorLiveData,
 * which re-posts each value it emits. The database is taken once in the constructor and shared by
 * all four loaders.
 */
package app.survey;

import app.db.model.ContactRecord;
import app.db.model.Brand;
import app.db.model.Accompany;
import app.db.model.Doctor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.repository.UserRepository;
import app.repository.SiteDetailRepository;
import app.repository.DoctorRepository3;
import app.repository.ChemistRepository2;

public class SurveyDetailsViewModel extends AndroidViewModel {
  private Long chemistId;
  private Long doctorId;
  private Long employeeId;
  private Long siteId;

  /**
   * Plain flags set by the screen; they notify no observer and are false until set.
   */
  private boolean deletable;
  private boolean editable;
  private boolean showApproval;
  /**
   * Mediators let the view observe one fixed LiveData while repository sources are attached to it
   * later.
   */
  private MediatorLiveData<Brand> chemist;
  private MediatorLiveData<Doctor> doctor;
  private MediatorLiveData<Accompany> employee;
  private MediatorLiveData<ContactRecord> site;
  private MutableLiveData<Boolean> saving;
  private AppDatabase database;

  public SurveyDetailsViewModel(Application application) {
    super(application);
    chemist = new MediatorLiveData<>();
    doctor = new MediatorLiveData<>();
    employee = new MediatorLiveData<>();
    site = new MediatorLiveData<>();
    saving = new MutableLiveData<>();
    // Requires the application to be a DalveNoApplication, or this cast throws.
    database = ((DalveNoApplication) getApplication()).getDatabase();
  }

  private void loadChemist(Long chemistId) {
    ChemistRepository2 repository = ChemistRepository2.getInstance(database);
    // A source only delivers while the mediator itself is observed; each value is re-posted, so it
    // reaches observers on the main thread.
    chemist.addSource(repository.findChemist(chemistId),
      chemist::postValue);
  }

  private void loadDoctor(Long doctorId) {
    DoctorRepository3 repository = DoctorRepository3.getInstance(database);
    doctor.addSource(repository.getDoctor(doctorId),
      doctor::postValue);
  }

  private void loadEmployee(Long employeeId) {
    UserRepository repository = UserRepository.getInstance(database);
    employee.addSource(repository.getUserById(employeeId),
      employee::postValue);
  }

  private void loadSite(Long siteId) {
    SiteDetailRepository repository = SiteDetailRepository.getInstance(database);
    site.addSource(repository.getSiteById(siteId),
      site::postValue);
  }

  /**
   * The id is stored before loading, so getSiteId already returns it while the site is
   * still arriving.
   */
  public void setSiteId(Long siteId) {
    this.siteId = siteId;
    loadSite(siteId);
  }

  public void setSaving(Boolean flag) {
    this.saving.postValue(flag);
  }

  public LiveData<Brand> getChemist() {
    return this.chemist;
  }
  public Long getChemistId() {
    return this.chemistId;
  }

  public LiveData<Doctor> getDoctor() {
    return doctor;
  }

  public Long getDoctorId() {
    return doctorId;
  }

  public LiveData<Accompany> getEmployee() {
    return this.employee;
  }
  public Long getEmployeeId() {
    return employeeId;
  }

  public LiveData<ContactRecord> getSite() {
    return this.site;
  }

  public Long getSiteId() {
    return this.siteId;
  }

  public LiveData<Boolean> getSaving() {
    return saving;
  }

  public boolean getDeletable() {
    return deletable;
  }

  public boolean getEditable() {
    return editable;
  }

  public void setDeletable(boolean flag) {
    this.deletable = flag;
  }

  public boolean getShowApproval() {
    return showApproval;
  }

  public void setShowApproval(boolean flag) {
    this.showApproval = flag;
  }

  public void setEditable(boolean flag) {
    this.editable = flag;
  }

  /**
   * No null check is made; the id goes to the repository as passed, and getChemistId returns it at
   * once.
   */
  public void setChemistId(Long id) {
    this.chemistId = id;
    loadChemist(id);
  }

  /**
   * Stores the id, then attaches the doctor query as a new source of the doctor mediator.
   */
  public void setDoctorId(Long id) {
    this.doctorId = id;
    loadDoctor(id);
  }

  /**
   * Stores the id, then attaches the user lookup as a new source of the employee mediator.
   */
  public void setEmployeeId(Long id) {
    this.employeeId = id;
    loadEmployee(id);
  }
}

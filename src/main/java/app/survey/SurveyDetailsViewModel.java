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

/**
 * Each id setter stores the id and at once starts loading the matching record from the local
 * database into its mediator. Getters return the stored ids.
 */
public class SurveyDetailsViewModel extends AndroidViewModel {
  private Long surveyId;
  private Long surveyResultId;
  private Long surveyGroupId;
  private Long respondentId;

  /**
   * Plain fields, not LiveData, so views are not told when they change; read them after setting.
   */
  private boolean deletable;
  private boolean editable;
  private boolean showApproval;
  private MediatorLiveData<Brand> questions;
  private MediatorLiveData<Doctor> results;
  private MediatorLiveData<Accompany> respondents;
  private MediatorLiveData<ContactRecord> answers;
  private MutableLiveData<Boolean> saving;
  /**
   * Taken once from the application at construction and shared by all loads.
   */
  private AppDatabase database;

  public SurveyDetailsViewModel(Application application) {
    super(application);
    questions = new MediatorLiveData<>();
    results = new MediatorLiveData<>();
    respondents = new MediatorLiveData<>();
    answers = new MediatorLiveData<>();
    saving = new MutableLiveData<>();
    // Requires the application to be a DalveNoApplication, or this cast throws.
    database = ((DalveNoApplication) getApplication()).getDatabase();
  }

  private void loadQuestions(Long surveyId) {
    ChemistRepository2 repository = ChemistRepository2.getInstance(database);
    questions.addSource(repository.findChemist(surveyId),
      questions::postValue);
  }

  private void loadResults(Long surveyResultId) {
    DoctorRepository3 repository = DoctorRepository3.getInstance(database);
    results.addSource(repository.getDoctor(surveyResultId),
      results::postValue);
  }

  private void loadRespondents(Long surveyGroupId) {
    UserRepository repository = UserRepository.getInstance(database);
    respondents.addSource(repository.getUserById(surveyGroupId),
      respondents::postValue);
  }

  private void loadAnswers(Long respondentId) {
    SiteDetailRepository repository = SiteDetailRepository.getInstance(database);
    answers.addSource(repository.getSiteById(respondentId),
      answers::postValue);
  }

  /**
   * The id is stored before loading, so getRespondentId already returns it while the answers are
   * still arriving.
   */
  public void setRespondentId(Long respondentId) {
    this.respondentId = respondentId;
    loadAnswers(respondentId);
  }

  public void setSaving(Boolean flag) {
    this.saving.postValue(flag);
  }

  public LiveData<Brand> getQuestions() {
    return this.questions;
  }
  public Long getSurveyId() {
    return this.surveyId;
  }

  public LiveData<Doctor> getResults() {
    return results;
  }

  public Long getSurveyResultId() {
    return surveyResultId;
  }

  public LiveData<Accompany> getRespondents() {
    return this.respondents;
  }
  public Long getSurveyGroupId() {
    return surveyGroupId;
  }

  public LiveData<ContactRecord> getAnswers() {
    return this.answers;
  }

  public Long getRespondentId() {
    return this.respondentId;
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

  public void setSurveyId(Long id) {
    this.surveyId = id;
    loadQuestions(id);
  }

  public void setSurveyResultId(Long id) {
    this.surveyResultId = id;
    loadResults(id);
  }

  public void setSurveyGroupId(Long id) {
    this.surveyGroupId = id;
    loadRespondents(id);
  }
}

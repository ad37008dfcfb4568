/*
 * Holds the state of a survey detail screen: the survey and respondent being shown, a selected
 * index and a save result. The survey, respondent and save result are exposed as LiveData so views
 * can observe them. The repository and selected index are plain fields, so nothing is notified
 * when they change.
 */
package app.survey;

import app.db.model.Appointment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;

/** Survey View Model for Details */
public class SurveyDetailViewModel extends ViewModel {

  private Appointment repository;
  private MutableLiveData<SurveyDTO> survey = new MutableLiveData<>();
  private MutableLiveData<SurveyRespondentDTO> respondent = new MutableLiveData<>();
  private int selectedIndex = 0;
  private MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();

  public Appointment getRepository() {
    return repository;
  }

  public LiveData<SurveyDTO> getSurvey() {
    return survey;
  }

  public LiveData<SurveyRespondentDTO> getRespondent() {
    return respondent;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public LiveData<Boolean> getSaveSuccess() {
    return saveSuccess;
  }

  public void setRepository(Appointment repository) {
    this.repository = repository;
  }

  public void setSurvey(SurveyDTO survey) {
    this.survey.setValue(survey);
  }

  public void setRespondent(SurveyRespondentDTO respondent) {
    this.respondent.setValue(respondent);
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  /**
   * Uses postValue rather than setValue, so a save callback running on a background thread can
   * report its result. Observers receive it later on the main thread.
   */
  public void setSaveSuccess(Boolean saveSuccess) {
    this.saveSuccess.postValue(saveSuccess);
  }
}

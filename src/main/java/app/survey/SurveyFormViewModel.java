/*
 * Holds the state of one survey form: its type, survey id, date, a user code, and the survey and
 * respondent as LiveData. A new form starts with a generated code and the current time;
 * loadSavedSurvey replaces the id, code and date with those of a saved Appointment.
 */
package app.survey;

import app.db.model.Appointment;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;

import java.util.Calendar;

import app.util.StringUtils;

public class SurveyFormViewModel extends AndroidViewModel {

  /**
   * 0 until setType is called.
   */
  private int type = 0;
  private Long surveyId;
  private Calendar date;
  private String userCode;
  private MutableLiveData<SurveyDTO> survey;
  private MutableLiveData<SurveyRespondentDTO> respondent;

  public SurveyFormViewModel(Application application) {
    super(application);
    survey = new MutableLiveData<>();
    respondent = new MutableLiveData<>();
    // Each new instance gets a fresh code from StringUtils.generateGuid, kept unless a saved
    // survey is loaded.
    userCode = StringUtils.generateGuid(application.getApplicationContext());
    date = Calendar.getInstance();
  }

  public Calendar getDate() {
    return date;
  }

  public String getUserCode() {
    return userCode;
  }

  public LiveData<SurveyDTO> getSurvey() {
    return this.survey;
  }

  public LiveData<SurveyRespondentDTO> getRespondent() {
    return this.respondent;
  }

  public int getType() {
    return type;
  }

  public Long getSurveyId() {
    return surveyId;
  }

  public void loadSavedSurvey(Appointment appointment) {
    // A null appointment leaves the generated code, the current date and the id untouched.
    if (appointment == null) return;
    setSurveyId(appointment.getAppointmentId());
    // The appointment's location field is read as the form's user code.
    setUserCode(appointment.getLocation());
    setDate(appointment.getStartTime());
  }

  public void setDate(Calendar date) {
    this.date = date;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  /**
   * setValue delivers at once and must run on the main thread, unlike the postValue setters in the
   * other view models.
   */
  public void postSurvey(SurveyDTO dto) {
    this.survey.setValue(dto);
  }

  public void postRespondent(SurveyRespondentDTO dto) {
    this.respondent.setValue(dto);
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setSurveyId(Long surveyId) {
    this.surveyId = surveyId;
  }
}

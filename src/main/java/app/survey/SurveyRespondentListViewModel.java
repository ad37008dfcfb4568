/*
 * Holds the query parameters and results for a survey respondent list. The survey, chemist, site
 * and doctor ids and the page index and size are plain fields, none of them observable, while the
 * respondents are LiveData. Results are posted, so they may come from background threads, and
 * latestRespondents mirrors the last posted list at once.
 */
package app.survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SurveyRespondentDTO;

import java.util.List;

import app.util.StringUtils;

/**
 * Survey Respondents List View Model
 */
public class SurveyRespondentListViewModel extends ViewModel {

  private Long surveyId;
  private Long chemistId;
  private Long siteId;
  private Long doctorId;
  private int pageIndex = 0;
  private int pageSize = 0;
  private final MutableLiveData<List<SurveyRespondentDTO>> respondents = new MutableLiveData<>();
  /**
   * setRespondents writes this at once, while postValue updates the LiveData later; volatile makes
   * the write visible across threads.
   */
  private volatile List<SurveyRespondentDTO> latestRespondents;

  public void filterRespondents(List<SurveyRespondentDTO> list) {
    // Merges with latestRespondents rather than the LiveData value, which may still lag behind a
    // pending post.
    setRespondents(StringUtils.mergeLists(latestRespondents, list));
  }

  public Long getSurveyId() {
    return surveyId;
  }

  public Long getSiteId() {
    return siteId;
  }

  public Long getDoctorId() {
    return doctorId;
  }

  public LiveData<List<SurveyRespondentDTO>> getRespondents() {
    return respondents;
  }

  public Long getChemistId() {
    return chemistId;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  public void clearRespondents() {
    setRespondents(null);
  }

  public void setSurveyId(Long surveyId) {
    this.surveyId = surveyId;
  }

  public void setSiteId(Long siteId) {
    this.siteId = siteId;
  }

  public void setDoctorId(Long doctorId) {
    this.doctorId = doctorId;
  }

  public void setRespondents(List<SurveyRespondentDTO> respondents) {
    this.latestRespondents = respondents;
    this.respondents.postValue(respondents);
  }

  public void setChemistId(Long chemistId) {
    this.chemistId = chemistId;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }
}

/*
 * Keeps survey search results as LiveData, posting each new list so it can be set from any thread,
 * and merges each further batch into the latest list.
 */
package app.survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SurveyDTO;

import java.util.List;

import app.util.StringUtils;

public class SurveySearchViewModel extends ViewModel {
  private final MutableLiveData<List<SurveyDTO>> surveys;
  /**
   * Holds the last list passed to setSurveys, so a merge sees it even before the posted value is
   * delivered.
   */
  private List<SurveyDTO> latestSurveys;

  public SurveySearchViewModel() {
    surveys = new MutableLiveData<>();
  }

  /**
   * Synchronized with setSurveys, so reading and replacing latestSurveys cannot interleave with
   * another update.
   */
  public synchronized void filterSurveys(List<SurveyDTO> formerSurveys) {
    List<SurveyDTO> newSurveys = StringUtils.mergeLists(latestSurveys, formerSurveys);
    setSurveys(newSurveys);
  }

  public LiveData<List<SurveyDTO>> getSurveys() {
    return this.surveys;
  }

  public void clearSurveys() {
    // Observers receive null, and the next merge starts from null.
    this.setSurveys(null);
  }

  public synchronized void setSurveys(List<SurveyDTO> surveys) {
    this.latestSurveys = surveys;
    this.surveys.postValue(surveys);
  }
}

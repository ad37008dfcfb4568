/*
 * Holds the state of one exam screen: the survey being taken, the respondent's answer paper when
 * it is opened from the answer list, and a guid made once when the view model is created. Because
 * the view model lives as long as its owner, the guid stays the same across configuration changes,
 * and every save of a new answer paper from that screen uses the same guid. The survey and the
 * respondent are LiveData, so observers redraw when they are set. The answer-list flag is a plain
 * field that nothing observes.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;

import app.util.StringUtils;

/**
 * The exam being taken (a survey with marks), and the answer paper when one is opened from the
 * answer list. The guid names a new answer paper; it is made once per screen.
 */
public class ExamViewModel extends AndroidViewModel {
    private final String guid;
    private final MutableLiveData<SurveyDTO> survey = new MutableLiveData<>();
    private final MutableLiveData<SurveyRespondentDTO> respondent = new MutableLiveData<>();
    private boolean fromAnswerList;

    public ExamViewModel(Application application) {
        super(application);
        guid = StringUtils.generateGuid(application.getApplicationContext());
    }

    public String getGuid() {
        return guid;
    }

    public LiveData<SurveyDTO> getSurveyLiveData() {
        return survey;
    }

    public void setSurvey(SurveyDTO survey) {
        // setValue must be called on the main thread and notifies active observers at once.
        this.survey.setValue(survey);
    }

    public LiveData<SurveyRespondentDTO> getRespondentLiveData() {
        return respondent;
    }

    public void setRespondent(SurveyRespondentDTO respondent) {
        this.respondent.setValue(respondent);
    }

    public boolean isFromAnswerList() {
        return fromAnswerList;
    }

    public void setFromAnswerList(boolean fromAnswerList) {
        this.fromAnswerList = fromAnswerList;
    }
}

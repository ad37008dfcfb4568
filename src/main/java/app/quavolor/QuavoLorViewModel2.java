package app.quavolor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.QuavoLorDTO;

import java.util.List;

import app.util.StringUtils;

public class QuavoLorViewModel2  extends AndroidViewModel {
    private MutableLiveData<List<QuavoLorDTO>> surveys = new MutableLiveData<>();

    public QuavoLorViewModel2(Application application){
        super(application);
    }

    /**
     * Combines the current list with the new one through StringUtils.mergeLists and stores the result.
     * Before the first set, the current value is null.
     */
    public void appendSurveys(List<QuavoLorDTO> list) {
        List<QuavoLorDTO> merged = StringUtils.mergeLists(surveys.getValue(), list);
        setSurveys(merged);
    }

    public LiveData<List<QuavoLorDTO>> getSurveys() {
        return surveys;
    }

    public void setSurveys(List<QuavoLorDTO> surveys) {
        this.surveys.postValue(surveys);
    }
}

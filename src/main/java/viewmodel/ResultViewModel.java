package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

import app.model2.ResultModel;

/**
 * Holds the latest ResultModel so that observers of getResult see it.
 */
public class ResultViewModel extends AndroidViewModel {

    private r_2<ResultModel> result;

    public ResultViewModel(Application application) {
        super(application);
        result = new r_2<>();
    }

    /**
     * Typed as LiveData, so callers can observe it but cannot set it directly.
     */
    public LiveData<ResultModel> getResult() {
        return result;
    }

    public void setResult(ResultModel result) {
        this.result.l(result);
    }

}

/*
 * Keeps a ResultModel in LiveData for observers. setResult posts, so background threads may call
 * it; delivery runs on the main thread, and rapid posts collapse to the last.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model2.ResultModel;

public class ResultViewModel extends AndroidViewModel {

    private MutableLiveData<ResultModel> result;

    public ResultViewModel(Application application) {
        super(application);
        result = new MutableLiveData<>();
    }

    public LiveData<ResultModel> getResult() {
        return result;
    }

    public void setResult(ResultModel result) {
        this.result.postValue(result);
    }

}

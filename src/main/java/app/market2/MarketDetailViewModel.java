/*
 * Holds a market's editable name and code and the chosen Project. The auto-generate-code flag is
 * read from settings once, when the ViewModel is built, so this instance does not see later
 * changes to that setting.
 */
package app.market2;

import app.db.model.Project;
import app.model.enums.ConfigKey;
import app.support.SettingsHelper;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

public class MarketDetailViewModel extends AndroidViewModel {
    private final MutableLiveData<Project> marketResult = new MutableLiveData<>();
    private final MediatorLiveData<Project> marketAutocomplete = new MediatorLiveData<>();
    /**
     * ObservableField notifies data-binding observers on each set, so views bound to name and code
     * follow changes.
     */
    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<String> code = new ObservableField<>();
    private boolean autoGenerateCode;

    public MarketDetailViewModel(@NonNull Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
    }

    /**
     * Despite its name, this reads a boolean setting and does not check a permission.
     */
    private void loadPermissions(Context context) {
        this.autoGenerateCode = SettingsHelper.getBooleanSetting(context, ConfigKey.AUTO_GENERATE_MARKET_CODE);
    }

    public ObservableField<String> getCode() {
        return code;
    }

    public ObservableField<String> getName() {
        return name;
    }

    public LiveData<Project> getMarketResult() {
        return marketResult;
    }

    /**
     * postValue may be called from any thread. Observers get the value later on the main thread,
     * and if several posts come quickly only the last is delivered.
     */
    public void setMarket(Project market) {
        marketResult.postValue(market);
    }


    public boolean isAutoGenerateCode() {
        return autoGenerateCode;
    }
}

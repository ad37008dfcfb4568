/*
 * Provides data for a market form. It holds the list returned by findDoctorCategories, three
 * settings read once in the constructor, a Project in a plain field, and an Attribute result
 * posted to observers.
 */
package app.market2;

import app.db.model.Attribute;
import app.db.model.Project;
import app.model.enums.ConfigKey;
import app.repository.DoctorCategoryRepository;
import app.support.SettingsHelper;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

public class MarketViewModel extends AndroidViewModel {
    /**
     * Final and assigned once in the constructor, so every caller shares one repository LiveData.
     */
    private final LiveData<List<Attribute>> markets;
    private MutableLiveData<Attribute> marketResult = new MutableLiveData<>();

    private Integer maxAveragePatientCount;
    private boolean averageRxCountRequired;
    private boolean doctorCategoryRequired;

    /**
     * Not LiveData, so setMarket notifies nobody and readers must call getMarket.
     */
    private Project market;

    public MarketViewModel(@NonNull Application application) {
        super(application);
        // The application must be a DalveNoApplication, or this cast throws.
        AppDatabase db = ((DalveNoApplication) application).getDatabase();
        // The settings are cached in fields here, so later changes are not seen until a new
        // ViewModel is created.
        loadSettings(application.getApplicationContext());
        this.markets = DoctorCategoryRepository.getInstance(db).findDoctorCategories();
    }

    /**
     * Load important settings
     */
    private void loadSettings(Context context){
        doctorCategoryRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_CATEGORY_IS_REQUIRED);
        maxAveragePatientCount = SettingsHelper.getIntSetting(context, ConfigKey.MAX_AVERAGE_PATIENT_COUNT);
        averageRxCountRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.AVERAGE_RX_COUNT_IS_REQUIRED_FOR_DOCTOR_MARKET);
    }

    public LiveData<List<Attribute>> getMarkets() {
        return markets;
    }

    public Project getMarket() {
        return market;
    }

    public LiveData<Attribute> getMarketResult(){
        return this.marketResult;
    }

    public Integer getMaxAveragePatientCount() {
        return maxAveragePatientCount;
    }

    public boolean isAverageRxCountRequired() {
        return averageRxCountRequired;
    }

    public boolean isDoctorCategoryRequired() {
        return doctorCategoryRequired;
    }

    public void setMarket(Project market) {
        this.market = market;
    }

    /**
     * postValue lets this run off the main thread. The Attribute reaches observers later, and if
     * several posts come quickly only the last arrives.
     */
    public void setMarketResult(Attribute value){
        this.marketResult.postValue(value);
    }

}

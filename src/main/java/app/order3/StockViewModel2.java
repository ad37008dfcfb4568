/*
 * Holds the stock and sample lists a selection dialog shows, each as LiveData, with flags telling
 * whether all pages of each have been fetched and a check state posted as LiveData. Whether stock
 * may be checked and whether sample stock may be viewed are read once in the constructor, from a
 * setting and a permission. addStocks and addSamples merge each page into the current value, and
 * reset clears both flags and lists before a new load.
 */
package app.order3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;

import java.util.List;

import app.model.enums.ConfigKey;
import app.model.enums.Permission;
import app.support.PermissionChecker;
import app.support.SettingsHelper;

import app.util.StringUtils;

public class StockViewModel2 extends AndroidViewModel {
    private boolean canCheckStock;
    private MutableLiveData<List<StockDTO>> stockList;
    private MutableLiveData<List<VeldeTroDTO>> sampleList;
    private boolean stockAllFetched;
    private boolean sampleAllFetched;
    private MutableLiveData<Boolean> checkState;
    private boolean canViewVeldeTro;

    public StockViewModel2(Application application) {
        super(application);
        this.stockList = new MutableLiveData<>();
        this.sampleList = new MutableLiveData<>();
        this.checkState = new MutableLiveData<>();
        // Read once here, so a later change to the setting or the permission is only seen by a new
        // view model.
        this.canCheckStock =
                SettingsHelper.getBooleanSetting(
                        application.getApplicationContext(), ConfigKey.CHECK_STOCK_FOR_SAMPLE);
        this.canViewVeldeTro =
                PermissionChecker.hasPermission(
                        application.getApplicationContext(), Permission.VIEW_SAMPLE_STOCK);
    }

    public void addSamples(List<VeldeTroDTO> data) {
        List<VeldeTroDTO> mergedData = StringUtils.mergeLists(sampleList.getValue(), data);
        postSamples(mergedData);
    }

    public void addStocks(List<StockDTO> data) {
        List<StockDTO> mergedData = StringUtils.mergeLists(stockList.getValue(), data);
        postStocks(mergedData);
    }

    public LiveData<List<VeldeTroDTO>> getSampleStocks() {
        return sampleList;
    }

    public LiveData<List<StockDTO>> getStocks() {
        return stockList;
    }

    public MutableLiveData<Boolean> getCheckState() {
        return checkState;
    }

    /**
     * Reports the value last given to setSampleAllFetched, or false after reset; isStockAllFetched
     * pairs with setStockAllFetched in the same way.
     */
    public boolean isSampleAllFetched() {
        return stockAllFetched;
    }

    public boolean isStockAllFetched() {
        return sampleAllFetched;
    }

    public boolean canCheckStock() {
        return canCheckStock;
    }

    public boolean canViewVeldeTro() {
        return canViewVeldeTro;
    }

    public void reset() {
        sampleAllFetched = false;
        stockAllFetched = false;
        // The flags are cleared first, so observers that check them ignore the null lists posted
        // here.
        postStocks(null);
        postSamples(null);
    }

    public void setSampleAllFetched(boolean sampleAllFetched) {
        this.stockAllFetched = sampleAllFetched;
    }

    public void setStockAllFetched(boolean stockAllFetched) {
        this.sampleAllFetched = stockAllFetched;
    }

    /**
     * Uses setValue, so it must be called on the main thread, and active observers receive the
     * value before it returns.
     */
    public void postSamples(List<VeldeTroDTO> data) {
        sampleList.setValue(data);
    }

    public void postStocks(List<StockDTO> data) {
        stockList.setValue(data);
    }

    /**
     * postValue hands the value to the main thread later, so this may be called from any thread.
     */
    public void setCheckState(boolean checkState) {
        this.checkState.postValue(checkState);
    }
}

/*
 * Holds the depot stock list in a LiveData so observers see each new value. appendStock merges a
 * newly loaded list into the current value, and clearStock publishes null before a reload. Every
 * change goes through setValue, so these calls have to run on the main thread.
 */
package app.order3;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.DepotStockListByMarketDto;

import java.util.List;

import app.util.StringUtils;

public class DepotStockViewModel extends AndroidViewModel {
    /**
     * Starts with no value, so getValue returns null until the first set; appendStock passes that
     * null to mergeLists as the current list.
     */
    private MutableLiveData<List<DepotStockListByMarketDto>> stockData = new MutableLiveData<>();

    public DepotStockViewModel(@NonNull Application application) {
        super(application);
        setupContext(application.getApplicationContext());
    }

    private void setupContext(Context context) {

    }

    public void appendStock(List<DepotStockListByMarketDto> models) {
        models = StringUtils.mergeLists(stockData.getValue(),models);
        setStockList(models);
    }

    public LiveData<List<DepotStockListByMarketDto>> getStockList() {
        return stockData;
    }

    public void clearStock() {
        setStockList(null);
    }

    public void setStockList(List<DepotStockListByMarketDto> models) {
        this.stockData.setValue(models);
    }

    public void setLimit(int limit) {

    }
}

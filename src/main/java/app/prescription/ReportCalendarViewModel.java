/*
 * Holds the data and settings of a prescription calendar report with up to three tabs. Permission
 * flags are read once; they decide which tab sections are built and are also exposed to screens.
 * Market calendar, product calendar, rx-by-from list and per-market counts each live in their own
 * LiveData. The append methods merge a new page into the list held so far. The market calendar and
 * the counts use setValue and need the main thread. The product calendar and the rx-by-from list
 * are posted, and each keeps its last list in a volatile field for merging. The constructor also
 * picks a default market level for users whose role has subordinates.
 */
package app.prescription;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.enums.Permission;
import app.model2.ReportSection;
import app.search.MarketReportFilter;
import app.support.PermissionChecker;
import app.support.UserSession;

import app.util.SingleLiveEvent;
import app.util.StringUtils;

public class ReportCalendarViewModel extends AndroidViewModel {
    private final MutableLiveData<List<MarketRxCalendarDTO>> marketCalendarLiveData;
    private final MutableLiveData<List<ProductDcrOrRxCalendarDTO>> productCalendarLiveData;
    private final MutableLiveData<Map<Long, Integer>> rxCountByMarketLiveData;
    private final MutableLiveData<List<MarketRxByRxFromDTO>> rxByFromLiveData;
    private SingleLiveEvent<MarketReportFilter> filterLiveData;
    private MutableLiveData<Boolean> loadingLiveData;
    /**
     * Hold the last product calendar and rx-by-from lists that were posted, so an append merges
     * with them even before the post is delivered. volatile makes a write on one thread visible to
     * readers on other threads.
     */
    private volatile List<ProductDcrOrRxCalendarDTO> latestProductCalendar;
    private volatile List<MarketRxByRxFromDTO> latestRxByFrom;
    private List<ReportSection> tabs;
    private boolean showMarket;
    private boolean showProduct;
    private boolean showRxByFrom;
    private boolean showChamberRxCount;
    private MarketLevelDTO selectedMarket;

    public ReportCalendarViewModel(Application application) {
        super(application);
        marketCalendarLiveData = new MutableLiveData<>();
        productCalendarLiveData = new MutableLiveData<>();
        rxCountByMarketLiveData = new MutableLiveData<>();
        rxByFromLiveData = new MutableLiveData<>();
        filterLiveData = new SingleLiveEvent<>();
        loadingLiveData = new MutableLiveData<>();
        // loadFlags must run before buildTabs, which reads showMarket, showProduct and
        // showRxByFrom; in the other order no tab would be built.
        loadFlags(application.getApplicationContext());
        buildTabs(application.getApplicationContext());

        UserDTO userDTO = UserSession.getUser(application.getApplicationContext());
        if (userDTO != null && userDTO.getUserRole() != null) {
            try {
                Boolean hasSubordinates = userDTO.getUserRole().getHasSubordinates();
                // A null rank fails on unboxing and a missing market level fails on the call. Both
                // end in the catch block and leave selectedMarket null.
                int rank = userDTO.getUserRole().getMarketLevel().getRank();
                if (StringUtils.isTrue(hasSubordinates)) {
                    List<MarketLevelDTO> marketLevelHierarchy = userDTO.getMarketLevelHierarchy();
                    // rank is used directly as the index, so rank 2 picks the third level. A rank
                    // past the end of the list throws and is caught below.
                    selectedMarket = marketLevelHierarchy.get(rank);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void setRxByFrom(List<MarketRxByRxFromDTO> rxByFrom) {
        latestRxByFrom = rxByFrom;
        rxByFromLiveData.postValue(rxByFrom);
    }

    private void buildTabs(Context context) {
        this.tabs = new ArrayList<>();
        // Tabs keep the order market, product, type. With only the product permission, the product
        // tab is the single entry, at index 0. Each fragment is created once here and held in
        // tabs.
        if (showMarket) {
            ReportSection section = new ReportSection(context.getResources().getString(R.string.market), new MarketRxCalendarFragment());
            tabs.add(section);
        }
        if (showProduct) {
            ReportSection section = new ReportSection(context.getResources().getString(R.string.product), new ProductRxSummaryFragment());
            tabs.add(section);
        }
        if (showRxByFrom) {
            ReportSection section = new ReportSection(context.getResources().getString(R.string.prescription_summary_type), new TypeRxSummaryFragment());
            tabs.add(section);
        }
    }

    private void loadFlags(Context context) {
        showMarket = PermissionChecker.hasPermission(context, Permission.REPORT_MARKET_RX_CALENDAR);
        showProduct = PermissionChecker.hasPermission(context, Permission.REPORT_PRODUCT_RX_CALENDAR);
        // showChamberRxCount adds no tab; it is only reported through isChamberRxCount.
        showChamberRxCount = PermissionChecker.hasPermission(context, Permission.CHAMBER_RX_COUNT_BY_MARKET);
        showRxByFrom = PermissionChecker.hasPermission(context, Permission.REPORT_MARKET_RX_BY_RX_FROM);
    }

    public LiveData<Map<Long, Integer>> getRxCountByMarket() {
        return rxCountByMarketLiveData;
    }

    public LiveData<List<MarketRxCalendarDTO>> getMarketCalendar() {
        return marketCalendarLiveData;
    }

    public LiveData<List<ProductDcrOrRxCalendarDTO>> getProductCalendar() {
        return productCalendarLiveData;
    }

    public LiveData<List<MarketRxByRxFromDTO>> getRxByFrom() {
        return rxByFromLiveData;
    }

    public void setRxCountByMarket(Map<Long, Integer> rxCountMap) {
        rxCountByMarketLiveData.setValue(rxCountMap);
    }

    public void setMarketCalendar(List<MarketRxCalendarDTO> marketCalendar) {
        marketCalendarLiveData.setValue(marketCalendar);
    }

    public void setProductCalendar(List<ProductDcrOrRxCalendarDTO> productCalendar) {
        latestProductCalendar = productCalendar;
        productCalendarLiveData.postValue(productCalendar);
    }

    /**
     * Merges with the value the LiveData holds, which setMarketCalendar sets at once. This method
     * must therefore also run on the main thread.
     */
    public void appendMarketCalendar(List<MarketRxCalendarDTO> mergeList) {
        List<MarketRxCalendarDTO> old = getMarketCalendar().getValue();
        List<MarketRxCalendarDTO> newList = StringUtils.mergeLists(old, mergeList);
        setMarketCalendar(newList);

    }

    public void appendProductCalendar(List<ProductDcrOrRxCalendarDTO> mergeList) {
        List<ProductDcrOrRxCalendarDTO> old = latestProductCalendar;
        List<ProductDcrOrRxCalendarDTO> newList = StringUtils.mergeLists(old, mergeList);
        setProductCalendar(newList);
    }

    public void appendRxByFrom(List<MarketRxByRxFromDTO> mergeList) {
        List<MarketRxByRxFromDTO> old = latestRxByFrom;
        List<MarketRxByRxFromDTO> newList = StringUtils.mergeLists(old, mergeList);
        setRxByFrom(newList);
    }

    public List<ReportSection> getTabs() {
        return tabs;
    }

    public boolean isChamberRxCount() {
        return showChamberRxCount;
    }

    public boolean isRxByFrom() {
        return showRxByFrom;
    }

    public boolean isShowMarket() {
        return showMarket;
    }

    public boolean isShowProduct() {
        return showProduct;
    }

    public LiveData<MarketReportFilter> getFilter() {
        return filterLiveData;
    }

    public void setFilter(MarketReportFilter filter) {
        this.filterLiveData.setValue(filter);
    }

    public LiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    public void setLoading(Boolean value) {
        loadingLiveData.postValue(value);
    }

    /**
     * setMarketCalendar uses setValue, so reset must run on the main thread; the other clears and
     * the loading flag are posted. rxCountByMarket is left unchanged.
     */
    public void reset() {
        setMarketCalendar(null);
        setProductCalendar(null);
        setRxByFrom(null);
        setLoading(false);
    }

    /**
     * Null unless the user has subordinates and the hierarchy lookup succeeded.
     */
    public MarketLevelDTO getSelectedMarket() {
        return selectedMarket;
    }
}

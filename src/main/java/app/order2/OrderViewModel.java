/*
 * Holds the order being viewed as LiveData, a selected index and three feature switches. Campaign
 * viewing comes from a permission check, while the adjustment and cash/credit options come from
 * boolean settings. All three are read once from the application context in the constructor, so an
 * existing instance does not pick up later changes to them.
 */
package app.order2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderDTO;

import app.support.SettingsHelper;
import app.support.PermissionChecker;

import app.model.enums.ConfigKey;
import app.model.enums.Permission;

public class OrderViewModel extends AndroidViewModel {

    private final MutableLiveData<OrderDTO> order = new MutableLiveData<>();

    private boolean campaignEnabled;

    private boolean adjustmentEnabled;

    private boolean cashCreditEnabled;



    /**
     * Plain field, not observable; it defaults to 0 and changes only through setSelectedIndex.
     */
    private int selectedIndex;

    public OrderViewModel(@NonNull Application application) {
        super(application);
        loadCampaignPermission(application.getApplicationContext());
        loadOrderPermissions(application.getApplicationContext());
    }

    private void loadOrderPermissions(Context context){
        adjustmentEnabled = SettingsHelper.getBooleanSetting(context, ConfigKey.APPLY_ADJUSTMENT);
        cashCreditEnabled = SettingsHelper.getBooleanSetting(context, ConfigKey.ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION);
    }

    private void loadCampaignPermission(Context context){
        campaignEnabled = PermissionChecker.hasPermission(context, Permission.VIEW_CAMPAIGN);

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public LiveData<OrderDTO> getOrder() {
        return order;
    }

    /**
     * Posted rather than set, so it may be called off the main thread and observers receive the
     * order afterwards.
     */
    public void setOrder(OrderDTO order) {
        this.order.postValue(order);
    }

    public boolean isCampaignEnabled() {
        return campaignEnabled;
    }

    public boolean isAdjustmentEnabled() {
        return adjustmentEnabled;
    }

    public boolean isCashCreditEnabled() {
        return cashCreditEnabled;
    }
}

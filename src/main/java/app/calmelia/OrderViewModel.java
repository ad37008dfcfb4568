/*
 * Holds one order and three counts (pending, approved, delivery) as LiveData for screens to
 * observe, plus whether the current user may approve orders. The approval flag is read once from
 * PermissionChecker when the view model is created. Counts go through postValue, so they can be
 * set from any thread and reach observers later on the main thread. setOrder uses setValue and
 * must be called on the main thread.
 */
package app.calmelia;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.OrderDto;

import app.support.PermissionChecker;

import app.model.enums.Permission;

/**
 * DMS order view model
 */
public class OrderViewModel extends AndroidViewModel {

    private final MutableLiveData<OrderDto> orderLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> pendingCountLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> approvedCountLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> deliveryCountLiveData = new MutableLiveData<>();
    private boolean approveOrderEnabled;

    public OrderViewModel(Application application) {
        super(application);
        // Computed once, so a change in permission takes effect only in a new view model instance.
        approveOrderEnabled = PermissionChecker.hasPermission(application.getApplicationContext(), Permission.APPROVE_ORDER_DMS);
    }

    public LiveData<Integer> getApprovedCountLiveData() {
        return approvedCountLiveData;
    }

    public LiveData<OrderDto> getOrderLiveData() {
        return orderLiveData;
    }

    public LiveData<Integer> getDeliveryCountLiveData() {
        return deliveryCountLiveData;
    }

    /**
     * Unlike the other getters, this one returns the mutable holder, so callers can write the
     * pending count directly.
     */
    public MutableLiveData<Integer> getPendingCountLiveData() {
        return pendingCountLiveData;
    }

    public boolean isApproveOrderEnabled() {
        return approveOrderEnabled;
    }

    public void setApprovedCount(Integer approvedCount) {
        approvedCountLiveData.postValue(approvedCount);
    }

    public void onOrderCountChanged(int size) {

    }

    public void setOrder(OrderDto order) {
        orderLiveData.setValue(order);
    }

    public void setDeliveryCount(Integer deliveryCount) {
        deliveryCountLiveData.postValue(deliveryCount);
    }

    public void setPendingCount(Integer pendingCount) {
        pendingCountLiveData.postValue(pendingCount);
    }
}

/*
 * Holds the order list as LiveData. appendOrders merges new orders into the current value with
 * StringUtils.mergeLists and posts the result, so both setters may be called from a background
 * thread.
 */
package app.calmelia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.OrderListDto;

import java.util.List;

import app.util.StringUtils;

public class OrderListViewModel extends ViewModel {

    private final MutableLiveData<List<OrderListDto>> orderList = new MutableLiveData<>();

    public LiveData<List<OrderListDto>> getOrderList() {
        return orderList;
    }

    public void appendOrders(List<OrderListDto> orders) {
        List<OrderListDto> merged = StringUtils.mergeLists(orderList.getValue(), orders);
        setOrderList(merged);
    }

    public void setOrderList(List<OrderListDto> orderList) {
        this.orderList.postValue(orderList);
    }

}

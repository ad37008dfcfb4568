package app.order2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.OrderDTO;

import java.util.List;

import app.util.StringUtils;

public class OrderListViewModel extends ViewModel {
    private final MutableLiveData<List<OrderDTO>> orders = new MutableLiveData<>();

    /**
     * Merges the current list with the new page through StringUtils.mergeLists and publishes the
     * result with setValue, so call it on the main thread.
     */
    public void appendOrders(List<OrderDTO> orders){
        List<OrderDTO> orderDTOS = (List<OrderDTO>) StringUtils.mergeLists(
                this.orders.getValue(),
                orders
        );
        setOrders(orderDTOS);
    }

    public LiveData<List<OrderDTO>> getOrders() {
        return orders;
    }

    /**
     * Sets null rather than an empty list, so observers must handle null.
     */
    public void clearOrders(){
        setOrders(null);
    }


    public void setOrders(List<OrderDTO> orders) {
        this.orders.setValue(orders);
    }
}

/*
 * Keeps the filter dialog's working filter and a fixed list of approval statuses in the order ALL,
 * PENDING, APPROVED, REJECTED. The name and display lists are derived from that one list by
 * ApprovalStatus helpers when the model is created, and the getters return these lists directly.
 */
package app.order2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleLiveEvent;

import app.model.enums.ApprovalStatus;

import app.search.OrderReportFilter;

public class OrderFilterViewModel extends ViewModel {

    private SingleLiveEvent<OrderReportFilter> filter;

    private List<ApprovalStatus> statuses;

    private List<String> statusNames;

    private List<String> statusDisplayNames;

    public OrderFilterViewModel() {
        super();
        filter = new SingleLiveEvent<>();
        statuses = new ArrayList<>();
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);

        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);

    }

    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public LiveData<OrderReportFilter> getFilter() {
        return filter;
    }

    /**
     * Goes through postValue, which in LiveData applies the value later on the main thread, so
     * getValue may still return the previous filter right after this call.
     */
    public void setFilter(OrderReportFilter filter) {
        this.filter.postValue(filter);
    }
}

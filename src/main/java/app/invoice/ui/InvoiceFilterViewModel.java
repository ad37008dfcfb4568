/*
 * Holds the status choices and the filter being edited in the DP filter dialog. The constructor
 * fills statusList with four statuses in a fixed order and derives nameList and displayList from
 * it, so the same index refers to the same status in all three lists. The filter lives in a
 * SingleLiveEvent and is set with setValue, so setFilter must be called on the main thread.
 */
package app.invoice.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleLiveEvent;

import app.model.enums.InvoiceStatus;

import app.search.ExtendedReportFilter;

public class InvoiceFilterViewModel extends AndroidViewModel {

    private SingleLiveEvent<ExtendedReportFilter> filterLiveData = new SingleLiveEvent<>();

    public InvoiceFilterViewModel(@NonNull Application application) {
        super(application);
        statusList.add(InvoiceStatus.ALL);
        statusList.add(InvoiceStatus.IN_DELIVERY);
        statusList.add(InvoiceStatus.DELIVERED);
        statusList.add(InvoiceStatus.REJECTED);
        nameList = InvoiceStatus.getNameList(statusList);
        displayList = InvoiceStatus.getDisplayList(statusList);
    }

    public List<String> getDisplayList() {
        return displayList;
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * constructor adds to it, even though it is declared further down.
     */
    private List<InvoiceStatus> statusList = new ArrayList<>();

    public List<InvoiceStatus> getStatusList() {
        return statusList;
    }

    private List<String> nameList;
    private List<String> displayList;

    public List<String> getNameList() {
        return nameList;
    }



    public LiveData<ExtendedReportFilter> getFilterLiveData() {
        return filterLiveData;
    }
    public void setFilter(ExtendedReportFilter filter) {
        filterLiveData.setValue(filter);
    }
}

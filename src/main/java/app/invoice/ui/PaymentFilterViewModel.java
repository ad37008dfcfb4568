/*
 * Holds the filter being edited in the payment filter dialog in a SingleLiveEvent. The filter is
 * set with setValue, so setFilter must run on the main thread and getValue returns the new value
 * at once. The constructor also builds a four-entry status list in a fixed order and derives
 * matching name and display lists from it, index for index.
 */
package app.invoice.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.model.enums.InvoiceStatus;
import app.search.ExtendedReportFilter;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleLiveEvent;

public class PaymentFilterViewModel extends AndroidViewModel {

    private SingleLiveEvent<ExtendedReportFilter> filterLiveData = new SingleLiveEvent<>();

    public PaymentFilterViewModel(@NonNull Application application) {
        super(application);
        statusList.add(InvoiceStatus.ALL);
        statusList.add(InvoiceStatus.IN_DELIVERY);
        statusList.add(InvoiceStatus.DELIVERED);
        statusList.add(InvoiceStatus.REJECTED);
        nameList = InvoiceStatus.getNameList(statusList);
        displayList = InvoiceStatus.getDisplayList(statusList);
    }


    /**
     * Declared after the constructor, but initialized before the constructor body runs, so the add
     * calls there find a list.
     */
    private List<InvoiceStatus> statusList = new ArrayList<>();
    private List<String> nameList;
    private List<String> displayList;





    public LiveData<ExtendedReportFilter> getFilterLiveData() {
        return filterLiveData;
    }
    public void setFilter(ExtendedReportFilter filter) {
        filterLiveData.setValue(filter);
    }
}

/*
 * Backs the invoice filter dialog. It keeps the working filter in a SingleLiveEvent, a fixed list
 * of selectable statuses with matching name and display lists, and the market list loaded from
 * InvoiceTypeRepository through the application's database.
 */
package app.dms.invoice;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import app.db.model.Reminder;
import app.model.enums.InvoiceStatus;
import app.repository.InvoiceTypeRepository;
import app.search.ExtendedReportFilter;

import app.util.SingleLiveEvent;

public class InvoiceFilterViewModel extends AndroidViewModel {
    private SingleLiveEvent<ExtendedReportFilter> filterState =
            new SingleLiveEvent<>();
    private List<InvoiceStatus> statuses = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private LiveData<List<Reminder>> markets;

    /**
     * Requires the application to be a DalveNoApplication, since the database is reached through
     * that cast.
     */
    public InvoiceFilterViewModel(@NonNull Application application) {
        super(application);
        // populate statuses
        this.statuses.add(InvoiceStatus.ALL);
        this.statuses.add(InvoiceStatus.IN_DELIVERY);
        this.statuses.add(InvoiceStatus.DELIVERED);
        this.statuses.add(InvoiceStatus.REJECTED);
        // Both lists are built from the same ordered statuses list (ALL, IN_DELIVERY, DELIVERED,
        // REJECTED), which the dialog relies on to map spinner positions.
        this.statusNames = InvoiceStatus.getNameList(statuses);
        this.statusDisplayNames = InvoiceStatus.getDisplayList(statuses);
        // get markets
        markets = InvoiceTypeRepository
                .getInstance(((DalveNoApplication) application).getDatabase())
                .getAll();
    }

    /**
     * Get status display names
     *
     * @return status display names
     */
    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    /**
     * Get statuses
     *
     * @return statuses
     */
    public List<InvoiceStatus> getStatuses() {
        return statuses;
    }

    /**
     * Get status names
     *
     * @return status names
     */
    public List<String> getStatusNames() {
        return statusNames;
    }

    public LiveData<ExtendedReportFilter> getFilterState() {
        return filterState;
    }

    public LiveData<List<Reminder>> getMarkets() {
        return markets;
    }

    /**
     * Uses setValue, so it is meant to be called on the main thread.
     */
    public void setFilterState(ExtendedReportFilter filterState) {
        this.filterState.setValue(filterState);
    }
}

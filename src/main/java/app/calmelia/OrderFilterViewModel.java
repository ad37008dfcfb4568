/*
 * Backs the order filter dialog. It builds fixed choice lists for order status and dealer type,
 * loads the distributor list from InvoiceTypeRepository, and holds the filter being edited. Each
 * choice list exists in three forms (enum values, names, display names), all built from one
 * ordered list, so a spinner position points to the same entry in all three. The dialog reads and
 * replaces the filter through getSelection and setSelection.
 */
package app.calmelia;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import app.db.model.Reminder;
import app.model.enums.ApprovalStatus;
import app.model.enums.OrderStatus;
import app.repository.InvoiceTypeRepository;
import app.search.CalmeLiaApprovalFilter;
import app.util.SingleLiveEvent;

public class OrderFilterViewModel extends AndroidViewModel {

    /**
     * The filter edited by the dialog. Widget handlers change its fields in place, which does not
     * push a new value; only setSelection does.
     */
    private SingleLiveEvent<CalmeLiaApprovalFilter> selection;
    private List<OrderStatus> statusOptions;
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private List<ApprovalStatus> dealerTypes;
    private List<String> dealerTypeNames;
    private List<String> dealerTypeDisplayNames;
    private LiveData<List<Reminder>> distributors;

    public OrderFilterViewModel(@NonNull Application application) {
        super(application);
        this.selection = new SingleLiveEvent<>();
        this.statusOptions = new ArrayList<>();
        // The order added here is the spinner order. The name and display lists below are built
        // from this list, so a change here carries to both.
        statusOptions.add(OrderStatus.ALL);
        statusOptions.add(OrderStatus.PENDING);
        statusOptions.add(OrderStatus.APPROVED);
        statusOptions.add(OrderStatus.REJECTED);
        statusOptions.add(OrderStatus.SENT_TO_DEPOT);
        statusOptions.add(OrderStatus.IN_DELIVERY);
        statusOptions.add(OrderStatus.DELIVERED);
        statusOptions.add(OrderStatus.DELIVERY_REJECTED);
        statusNames = OrderStatus.getNameList(statusOptions);
        statusDisplayNames = OrderStatus.getDisplayList(statusOptions);

        dealerTypes = new ArrayList<>();
        dealerTypes.add(ApprovalStatus.ALL);
        dealerTypes.add(ApprovalStatus.PENDING);
        dealerTypes.add(ApprovalStatus.APPROVED);
        dealerTypes.add(ApprovalStatus.REJECTED);
        dealerTypeNames = ApprovalStatus.getNameList(dealerTypes);
        dealerTypeDisplayNames = ApprovalStatus.getDisplayList(dealerTypes);
        // The cast requires the Application to be a DalveNoApplication; otherwise construction
        // fails with a ClassCastException.
        InvoiceTypeRepository invoiceTypeRepository =
                InvoiceTypeRepository.getInstance(((DalveNoApplication) application).getDatabase());
        this.distributors = invoiceTypeRepository.getAll();
    }

    public LiveData<CalmeLiaApprovalFilter> getSelection() {
        return selection;
    }

    public LiveData<List<Reminder>> getDistributors() {
        return distributors;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    public List<OrderStatus> getStatusOptions() {
        return statusOptions;
    }

    public List<ApprovalStatus> getDealerTypes() {
        return dealerTypes;
    }

    public List<String> getDealerTypeDisplayNames() {
        return dealerTypeDisplayNames;
    }

    public List<String> getDealerTypeNames() {
        return dealerTypeNames;
    }

    public void setSelection(CalmeLiaApprovalFilter selection) {
        this.selection.setValue(selection);
    }

}

/*
 * Holds the state of an invoice payment screen as LiveData: the invoice, a selected index, a
 * count, a total and an enabled flag, plus whether the user may take payments. The invoice is set
 * with setValue, so it is visible at once and must be set on the main thread; the other setters
 * use postValue and may be called from any thread, with observers updated later.
 */
package app.dms.invoice;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.InvoiceDto;

import app.support.PermissionChecker;

import app.model.enums.Permission;

public class InvoicePaymentViewModel extends AndroidViewModel {
    private final MutableLiveData<InvoiceDto> invoice = new MutableLiveData<>();
    private MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
    private MutableLiveData<Integer> count = new MutableLiveData<>();
    private MutableLiveData<Integer> total = new MutableLiveData<>();
    private MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    private boolean paymentAllowed;

    public InvoicePaymentViewModel(@NonNull Application application) {
        super(application);
        // Computed once, here: payment is allowed when the user has either the entry or the
        // collect payment permission. A later change to permissions does not update it.
        this.paymentAllowed = PermissionChecker.hasPermission(
                application.getApplicationContext(),
                Permission.ENTRY_PAYMENT_FOR_INVOICE_DMS
        ) || PermissionChecker.hasPermission(
                application.getApplicationContext(),
                Permission.COLLECT_PAYMENT_FOR_INVOICE_DMS
        );
    }

    public LiveData<Integer> getCount() {
        return count;
    }

    public LiveData<Boolean> getEnabled() {
        return enabled;
    }

    public LiveData<InvoiceDto> getInvoice() {
        return invoice;
    }

    public LiveData<Integer> getTotal() {
        return total;
    }

    /**
     * Returned as MutableLiveData, unlike the other getters, so callers can write it directly.
     */
    public MutableLiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isPaymentAllowed() {
        return this.paymentAllowed;
    }

    public void setCount(Integer count) {
        this.count.postValue(count);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled.postValue(enabled);
    }

    public void setInvoice(InvoiceDto invoice) {
        this.invoice.setValue(invoice);
    }

    public void setTotal(Integer total) {
        this.total.postValue(total);
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex.postValue(selectedIndex);
    }
}

/*
 * Holds one invoice and several observable integer and boolean values for the screens that share
 * this view model, plus a permission result worked out once at construction. setInvoice uses
 * setValue, so it must run on the main thread and getValue sees the invoice at once. The other
 * setters use postValue, so they can be called from any thread, and observers get the value later
 * on the main thread.
 */
package app.invoice.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.InvoiceDto;

import app.support.PermissionChecker;
import app.model.enums.Permission;

public class DmsInvoiceViewModel extends AndroidViewModel {

    private final MutableLiveData<InvoiceDto> invoice = new MutableLiveData<>();
    private MutableLiveData<Integer> intValue = new MutableLiveData<>();
    private MutableLiveData<Integer> status = new MutableLiveData<>();
    private MutableLiveData<Integer> count = new MutableLiveData<>();
    private MutableLiveData<Boolean> flag = new MutableLiveData<>();
    /**
     * Assigned only in the constructor, so later changes to the user's permissions show up only in
     * a new instance.
     */
    private boolean permitted = false;

    public LiveData<Integer> getStatus() {
        return status;
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public DmsInvoiceViewModel(@NonNull Application application) {
        super(application);
        // True when the user holds either the entry or the collect payment permission for DMS
        // invoices; one of the two is enough.
        permitted = (PermissionChecker.hasPermission(application.getApplicationContext(), Permission.ENTRY_PAYMENT_FOR_INVOICE_DMS) ||
                PermissionChecker.hasPermission(application.getApplicationContext(), Permission.COLLECT_PAYMENT_FOR_INVOICE_DMS));

    }
    public LiveData<InvoiceDto> getInvoice() {
        return invoice;
    }

    public LiveData<Integer> getCount() {
        return count;
    }

    /**
     * Unlike the other getters, this one returns the mutable type, so callers can set the value
     * directly instead of going through setIntValue.
     */
    public MutableLiveData<Integer> getIntValue() {
        return intValue;
    }
    public boolean isPermitted() {
        return permitted;
    }

    public void setStatus(Integer status) {
        this.status.postValue(status);
    }

    public void setFlag(Boolean flag) {
        this.flag.postValue(flag);
    }


    public void setInvoice(InvoiceDto invoice) {
        this.invoice.setValue(invoice);
    }

    public void setCount(Integer count) {
        this.count.postValue(count);
    }


    public void setIntValue(Integer integer) {
        this.intValue.postValue(integer);
    }
}

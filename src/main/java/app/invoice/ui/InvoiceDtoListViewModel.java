/*
 * Holds the invoice list in two places: as LiveData for observers and as a plain field for
 * immediate reads. setInvoiceList assigns the field first and then posts to the LiveData, so it
 * may be called from any thread. Observers receive the list later on the main thread.
 */
package app.invoice.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.InvoiceListDto;

import java.util.List;

public class InvoiceDtoListViewModel extends AndroidViewModel {
    private final MutableLiveData<List<InvoiceListDto>> invoiceList = new MutableLiveData<>();
    /**
     * Assigned synchronously in setInvoiceList, so it can be ahead of the LiveData's value until
     * the posted update is delivered.
     */
    private List<InvoiceListDto> latestInvoiceList;

    public LiveData<List<InvoiceListDto>> getInvoiceList() {
        return invoiceList;
    }

    /** The list last set, which getValue may not show until its post has run. */
    public List<InvoiceListDto> getLatestInvoiceList() {
        return latestInvoiceList;
    }

    public void setInvoiceList(List<InvoiceListDto> invoiceList) {
        this.latestInvoiceList = invoiceList;
        this.invoiceList.postValue(invoiceList);
    }

    public InvoiceDtoListViewModel(@NonNull Application application) {
        super(application);
    }
}

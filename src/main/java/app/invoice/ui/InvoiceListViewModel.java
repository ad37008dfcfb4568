/*
 * Holds an invoice list that callers post for observers, plus a LiveData of Vote entries that
 * PaymentMethodRepository.findPaymentMethods returns when the view model is created. The two are
 * separate: nothing here moves data from the source into invoiceList. setInvoiceList posts, so it
 * can be called off the main thread.
 */
package app.invoice.ui;

import app.db.model.Vote;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.dms.InvoiceListDto;

import java.util.List;

import app.repository.PaymentMethodRepository;

public class InvoiceListViewModel extends AndroidViewModel {

    private final MutableLiveData<List<InvoiceListDto>> invoiceList = new MutableLiveData<>();
    private LiveData<List<Vote>> invoiceListSource;

    public InvoiceListViewModel(@NonNull Application application) {
        super(application);

        // The cast requires the application class to be DalveNoApplication, or a
        // ClassCastException is thrown here.
        DalveNoApplication app = (DalveNoApplication) application;
        // The repository is built from the application's database, and the source LiveData is
        // requested once for each view model instance.
        PaymentMethodRepository repo = PaymentMethodRepository.getInstance(app.getDatabase());
        invoiceListSource = repo.findPaymentMethods();
    }

    public LiveData<List<InvoiceListDto>> getInvoiceList() {
        return invoiceList;
    }

    public LiveData<List<Vote>> getInvoiceListSource() {
        return invoiceListSource;
    }

    public void setInvoiceList(List<InvoiceListDto> invoiceList) {
        this.invoiceList.postValue(invoiceList);
    }
}

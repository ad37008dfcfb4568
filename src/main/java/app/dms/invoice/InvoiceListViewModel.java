package app.dms.invoice;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.InvoiceListDto;

import java.util.List;

import app.util.StringUtils;

public class InvoiceListViewModel extends AndroidViewModel
{
	private final MutableLiveData<List<InvoiceListDto>> invoiceList = new MutableLiveData<>();

	private List<InvoiceListDto> latestInvoiceList;

	public InvoiceListViewModel(Application application) {
		super(application);
	}

	/**
	 * Merges the incoming data into the current list. The last posted list is kept here, as getValue
	 * may not yet show a postValue that has not run; it is null before the first post.
	 */
	public void filterInvoices(List<InvoiceListDto> data) {
		synchronized (this) {
			List<InvoiceListDto> existingList = this.latestInvoiceList;
			List<InvoiceListDto> filteredList = StringUtils.mergeLists(existingList, data);
			setInvoiceList(filteredList);
		}
	}

	public LiveData<List<InvoiceListDto>> getInvoiceList() {
		return invoiceList;
	}

	public void setInvoiceList(List<InvoiceListDto> invoiceList) {
		synchronized (this) {
			this.latestInvoiceList = invoiceList;
			this.invoiceList.postValue(invoiceList);
		}
	}
}

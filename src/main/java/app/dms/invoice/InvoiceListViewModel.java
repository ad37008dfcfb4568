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

	public InvoiceListViewModel(Application application) {
		super(application);
	}

	/**
	 * Merges the incoming data into the current list. getValue is null before the first post and
	 * may not yet show a postValue that has not run.
	 */
	public void filterInvoices(List<InvoiceListDto> data) {
		List<InvoiceListDto> existingList = this.invoiceList.getValue();
		List<InvoiceListDto> filteredList = StringUtils.mergeLists(existingList, data);
		setInvoiceList(filteredList);
	}

	public LiveData<List<InvoiceListDto>> getInvoiceList() {
		return invoiceList;
	}

	public void setInvoiceList(List<InvoiceListDto> invoiceList) {
		this.invoiceList.postValue(invoiceList);
	}
}

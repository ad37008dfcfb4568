/*
 * Holds the payment filter state at activity scope, shared between InvoicePaymentFilterDialog and
 * its host. The dialog stores the chosen filter in a plain field and then posts the apply flag, so
 * an observer of the flag can read the filter with getFilter. Both flags use postValue and reach
 * observers later on the main thread, while the filter is visible at once.
 */
package app.invoice.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.ExtendedReportFilter;

public class PaymentFilterStateViewModel extends ViewModel {

    private MutableLiveData<Boolean> applyFlag = new MutableLiveData<>();
    private ExtendedReportFilter filter;

    private MutableLiveData<Boolean> resetFlag = new MutableLiveData<>();

    public LiveData<Boolean> getResetFlag() {
        return resetFlag;
    }

    public LiveData<Boolean> getApplyFlag() {
        return applyFlag;
    }

    public ExtendedReportFilter getFilter() {
        return filter;
    }

    public void setResetFlag(Boolean resetFlag) {
        this.resetFlag.postValue(resetFlag);
    }

    public void setApplyFlag(Boolean applyFlag) {
        this.applyFlag.postValue(applyFlag);
    }

    public void setFilter(ExtendedReportFilter filter) {
        this.filter = filter;
    }

}

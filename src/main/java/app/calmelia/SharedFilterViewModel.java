/*
 * Carries the order filter between the filter dialog and the rest of the activity, since the
 * dialog gets this model at activity scope. On Apply the dialog stores its filter with
 * setDistributor and then posts true to applyEvent. The filter is a plain field, not LiveData, so
 * readers fetch it with getDistributor when the event arrives.
 */
package app.calmelia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.CalmeLiaApprovalFilter;

public class SharedFilterViewModel extends ViewModel {

    private MutableLiveData<Boolean> applyEvent;
    private MutableLiveData<Boolean> dismissEvent;
    private CalmeLiaApprovalFilter distributor;


    public SharedFilterViewModel() {
        this.applyEvent = new MutableLiveData<>();
        this.dismissEvent = new MutableLiveData<>();
    }

    public LiveData<Boolean> getDismissEvent() {
        return dismissEvent;
    }

    public LiveData<Boolean> getApplyEvent() {
        return applyEvent;
    }

    public CalmeLiaApprovalFilter getDistributor() {
        return distributor;
    }

    public void setDismissEvent(Boolean dismiss) {
        // postValue may be called from any thread, and the value reaches observers later on the
        // main thread.
        this.dismissEvent.postValue(dismiss);
    }

    public void setApplyEvent(Boolean apply) {
        this.applyEvent.postValue(apply);
    }

    public void setDistributor(CalmeLiaApprovalFilter distributor) {
        this.distributor = distributor;
    }
}

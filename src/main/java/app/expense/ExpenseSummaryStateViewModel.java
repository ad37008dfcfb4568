package app.expense;

import app.search.ReportLookup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleLiveEvent;

/**
 * View model to handle expense summary state
 */
public class ExpenseSummaryStateViewModel extends ViewModel {
    // filter data
    private SingleLiveEvent<ReportLookup> filterLiveData = new SingleLiveEvent<>();

    // flag to track when filter is cleared
    private MutableLiveData<Boolean> clearedFlag = new MutableLiveData<>();

    // flag to track when filter is submitted
    private MutableLiveData<Boolean> submittedFlag = new MutableLiveData<>();

    /**
     * Get submitted flag
     *
     * @return
     */
    public LiveData<Boolean> getSubmittedFlag() {
        return submittedFlag;
    }

    /**
     * Get cleared flag
     *
     * @return
     */
    public LiveData<Boolean> getClearedFlag() {
        return clearedFlag;
    }

    /**
     * Get filter object
     *
     * @return
     */
    public LiveData<ReportLookup> getFilter() {
        return filterLiveData;
    }

    /**
     * Set submitted flag
     *
     * @param flag
     */
    public void setSubmittedFlag(Boolean flag) {
        // Flags are posted and reach observers later on the main thread. Several posts made before
        // then collapse into the last value.
        submittedFlag.postValue(flag);
    }

    /**
     * Set cleared flag
     *
     * @param flag
     */
    public void setClearedFlag(Boolean flag) {
        clearedFlag.postValue(flag);
    }

    /**
     * Set filter
     *
     * @param filter
     */
    public void setFilter(ReportLookup filter) {
        // The filter is set at once and must be set on the main thread, so it is already current
        // when a flag posted alongside it arrives.
        filterLiveData.setValue(filter);
    }
}

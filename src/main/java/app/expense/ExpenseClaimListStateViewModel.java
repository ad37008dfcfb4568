package app.expense;

import app.search.ReportSearchParams;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleLiveEvent;

/**
 * View model to handle expense claim list state
 */
public class ExpenseClaimListStateViewModel extends ViewModel {
    // filter data
    private SingleLiveEvent<ReportSearchParams> filterLiveData = new SingleLiveEvent<>();

    // flag to track when filter is cleared
    private MutableLiveData<Boolean> clearedFlag = new MutableLiveData<>();

    // flag to track when filter is submitted
    private MutableLiveData<Boolean> submittedFlag = new MutableLiveData<>();

    // flag to track when list is reset
    private MutableLiveData<Boolean> resetFlag = new MutableLiveData<>();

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
    public LiveData<ReportSearchParams> getFilter() {
        return filterLiveData;
    }

    /**
     * Get reset flag
     *
     * @return
     */
    public LiveData<Boolean> getResetFlag() {
        return resetFlag;
    }

    /**
     * Set submitted flag
     *
     * @param flag
     */
    public void setSubmittedFlag(Boolean flag) {
        // Flags are posted and delivered later on the main thread; several posts before delivery
        // collapse into the last value.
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
    public void setFilter(ReportSearchParams filter) {
        // The filter is set immediately on the main thread, so a flag posted right after it finds
        // this filter already current.
        filterLiveData.setValue(filter);
    }


    /**
     * Set reset flag
     *
     * @param flag
     */
    public void setResetFlag(Boolean flag) {
        // The reset flag is posted like the other flags, so observers receive it after any filter
        // set in the same call sequence.
        resetFlag.postValue(flag);
    }
}

package app.doctorvisit2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.FullSearchCriteria;

/**
 * Holds UI status flags. dataSource is a plain field, not LiveData, so changing it notifies no
 * observers.
 */
public class FlagViewModel extends ViewModel {

    private MutableLiveData<Boolean> isSaving;
    private MutableLiveData<Boolean> isDeleting;
    private MutableLiveData<Boolean> isLoading;
    private FullSearchCriteria dataSource;

    public LiveData<Boolean> getDeleting() {
        return isDeleting;
    }

    public LiveData<Boolean> getLoading() {
        return isLoading;
    }

    /**
     * Returns the {@link FullSearchCriteria data-source}
     *
     * @return data-source
     */
    public FullSearchCriteria getDataSource() {
        return dataSource;
    }

    public LiveData<Boolean> getSaving() {
        return isSaving;
    }

    /**
     * Sets the flag to show whether data is being stored right now or not
     *
     * @param saving whether data is being saved
     */
    public void setSaving(Boolean saving) {
        // The setters use setValue, so they must be called on the main thread.
        isSaving.setValue(saving);
    }

    /**
     * Sets flag to show whether data is being loaded or not
     *
     * @param loading whether data is being loaded
     */
    public void setLoading(Boolean loading) {
        isLoading.setValue(loading);
    }

    public void setDataSource(FullSearchCriteria dataSource) {
        this.dataSource = dataSource;
    }

    public void setDeleting(Boolean deleting) {
        isDeleting.setValue(deleting);
    }

    /**
     * Each flag stays null until it is first set.
     */
    public FlagViewModel() {
        isSaving = new MutableLiveData<>();
        isDeleting = new MutableLiveData<>();
        isLoading = new MutableLiveData<>();
    }
}

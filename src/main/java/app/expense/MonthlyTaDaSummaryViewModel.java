package app.expense;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;

/**
 * View model to handle monthly TA/DA summary
 */
public class MonthlyTaDaSummaryViewModel extends ViewModel {
    // selected tab index
    private int selectedIndex = 0;
    // summary data
    private MutableLiveData<MonthlyTaDaAndMileageSummaryDTO> summaryLiveData = new MutableLiveData<>();

    /**
     * Get summary
     *
     * @return
     */
    public LiveData<MonthlyTaDaAndMileageSummaryDTO> getSummary() {
        return summaryLiveData;
    }

    /**
     * Get selected index
     *
     * @return
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Set summary
     *
     * @param summary
     */
    public void setSummary(MonthlyTaDaAndMileageSummaryDTO summary) {
        // Posting allows calls from a background thread. The summary reaches observers later on
        // the main thread, and only the last of several quick posts is delivered.
        summaryLiveData.postValue(summary);
    }

    /**
     * Set selected index
     *
     * @param selectedIndex
     */
    public void setSelectedIndex(int selectedIndex) {
        // The tab index is a plain field, not observable, so views must read it themselves.
        this.selectedIndex = selectedIndex;
    }
}

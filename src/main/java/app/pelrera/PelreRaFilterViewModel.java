/*
 * Supplies the filter dialog's fixed option lists and its working filter. Status options, month
 * names and year options are built once in the constructor. The current year captured there
 * anchors the year options and the dialog's index-to-year arithmetic. Divisions come from a
 * repository LiveData, and the working filter is held in a SingleLiveEvent set through setValue.
 */
package app.pelrera;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.db.model.Product;
import app.model.enums.ApprovalStatus;
import app.repository.UserRoleRepository2;
import app.search.ReportSearchCriteria;

import com.dalveno.generic.DalveNoApplication;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.util.SingleLiveEvent;

public class PelreRaFilterViewModel extends AndroidViewModel {
    /**
     * The dialog's working copy of the filter, kept apart from the shared one until Apply.
     */
    private SingleLiveEvent<ReportSearchCriteria> selectedFilter = new SingleLiveEvent<>();
    private List<ApprovalStatus> statusOptions = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;

    public int getCurrentYear() {
        return currentYear;
    }

    /**
     * Read once at construction, so if the ViewModel outlives a new year the year options do not
     * move.
     */
    private int currentYear;
    private List<String> monthNames;
    private List<String> yearOptions;

    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    public List<ApprovalStatus> getStatusOptions() {
        return statusOptions;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    private final LiveData<List<Product>> divisions;

    public LiveData<ReportSearchCriteria> getFilter() {
        return selectedFilter;
    }

    public PelreRaFilterViewModel(Application application) {
        super(application);
        // The order of these adds fixes the spinner positions. Status names and display names are
        // built from this same list, so the dialog can use one index across all three.
        statusOptions.add(ApprovalStatus.ALL);
        statusOptions.add(ApprovalStatus.PENDING);
        statusOptions.add(ApprovalStatus.APPROVED);
        statusOptions.add(ApprovalStatus.REJECTED);
        statusOptions.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        statusNames = ApprovalStatus.getNameList(statusOptions);
        statusDisplayNames = ApprovalStatus.getDisplayList(statusOptions);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // DateFormatSymbols.getMonths returns 13 entries, the last an empty string for Gregorian
        // calendars, so copying the first 12 leaves exactly January to December in the default
        // locale's language.
        monthNames = Arrays.asList(Arrays.copyOf(new DateFormatSymbols().getMonths(), 12));
        yearOptions = new ArrayList<>();
        // Locale.US keeps the years in ASCII digits whatever the device locale, giving three
        // entries: current−1, current and current+1.
        yearOptions.add(String.format(Locale.US, "%d", currentYear - 1));
        yearOptions.add(String.format(Locale.US, "%d", currentYear));
        yearOptions.add(String.format(Locale.US, "%d", currentYear + 1));
        DalveNoApplication dalveNoApplication = ((DalveNoApplication) application);
        UserRoleRepository2 repository = UserRoleRepository2.getInstance(dalveNoApplication.getDatabase());
        this.divisions = repository.getUserRoles();
    }

    public List<String> getMonthNames() {
        return monthNames;
    }

    public LiveData<List<Product>> getDivisions() {
        return divisions;
    }

    public List<String> getYearOptions() {
        return yearOptions;
    }

    public void setFilter(ReportSearchCriteria criteria) {
        // setValue updates synchronously, so the next getFilter().getValue() returns this
        // criteria; LiveData requires setValue to be called on the main thread.
        selectedFilter.setValue(criteria);
    }
}

package app.expense;

import app.model.enums.ApprovalStatus;
import app.search.ReportLookup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.util.SingleLiveEvent;

/**
 * View model for expense summary filter
 */
public class ExpenseSummaryFilterViewModel extends ViewModel {

    // filter data
    private SingleLiveEvent<ReportLookup> filterLiveData = new SingleLiveEvent<>();

    // list of all statuses
    private List<ApprovalStatus> statuses = new ArrayList<>();

    // status name lists
    private List<String> statusNames;

    // status display name lists
    private List<String> statusDisplayNames;

    // current year
    private int currentYear;

    // month names
    private List<String> monthNames;

    // year options
    private List<String> yearOptions;

    /**
     * Constructor - Initialize claim type and year list
     */
    public ExpenseSummaryFilterViewModel() {
        // This order fixes the spinner positions. statusNames and statusDisplayNames are built
        // from this list, and ALL comes first so it is the default selection.
        super();

        // type list
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);

        // current year
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // month names
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
        // getMonths() uses the default locale and returns 13 entries for the Gregorian calendar,
        // the last one empty, which is left out. Index i matches Calendar month i.
        monthNames = Arrays.asList(Arrays.copyOf(dateFormatSymbols.getMonths(), 12));
        yearOptions = new ArrayList<>();
        // Locale.US keeps the digits ASCII in every locale. currentYear is fixed at construction,
        // and the dialog maps positions to years with this same value, so the list and the mapping
        // stay in step.
        yearOptions.add(String.format(Locale.US, "%d", currentYear - 1));
        yearOptions.add(String.format(Locale.US, "%d", currentYear));
        yearOptions.add(String.format(Locale.US, "%d", currentYear + 1));
    }

    /**
     * Get status display name list
     *
     * @return
     */
    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    /**
     * Get status list
     *
     * @return
     */
    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    /**
     * Get status name list
     *
     * @return
     */
    public List<String> getStatusNames() {
        return statusNames;
    }

    /**
     * Get current year
     *
     * @return
     */
    public int getCurrentYear() {
        return currentYear;
    }

    /**
     * Get filter
     *
     * @return
     */
    public LiveData<ReportLookup> getFilter() {
        return filterLiveData;
    }

    /**
     * Get list of month names
     *
     * @return
     */
    public List<String> getMonthNames() {
        return monthNames;
    }

    /**
     * Get list of year options
     *
     * @return
     */
    public List<String> getYearOptions() {
        return yearOptions;
    }

    /**
     * Set filter
     *
     * @param filter
     */
    public void setFilter(ReportLookup filter) {
        filterLiveData.setValue(filter);
    }
}

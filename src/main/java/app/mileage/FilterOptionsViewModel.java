/*
 * Holds the choice lists that a filter dialog shows, plus a working copy of the filter being
 * edited. The constructor fixes five approval statuses in a set order and builds their names and
 * display labels from that same list, so one spinner position indexes all three lists alike. Month
 * names come from the default-locale date symbols. The year list covers the year before, the
 * current year and the year after. The filter lives in a SingleLiveEvent that the dialog reads and
 * writes directly.
 */
package app.mileage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.model.enums.ApprovalStatus;
import app.search.OrganizationDateSearch;
import app.util.SingleLiveEvent;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FilterOptionsViewModel extends ViewModel {
    private SingleLiveEvent<OrganizationDateSearch> filter = new SingleLiveEvent<>();
    private List<ApprovalStatus> statuses = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private int currentYear;
    private List<String> monthNames;
    private List<String> yearNames;

    public FilterOptionsViewModel() {
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        // Names and display labels are both derived from statuses, so index i in either list
        // refers to statuses.get(i).
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
        // Captured once, at construction; the year list and the dialog's year arithmetic both
        // depend on this one value.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        DateFormatSymbols symbols = new DateFormatSymbols();
        // getMonths can return a thirteenth entry for calendars with thirteen months, so only the
        // first 12 are kept; index 0..11 then matches Calendar.MONTH.
        monthNames = Arrays.asList(Arrays.copyOf(symbols.getMonths(), 12));
        yearNames = new ArrayList<>();
        // Locale.US keeps the digits ASCII whatever the device locale is. Position p in this list
        // is year currentYear - 1 + p, so p = 0 is last year and p = 2 is next year.
        yearNames.add(String.format(Locale.US, "%d", currentYear - 1));
        yearNames.add(String.format(Locale.US, "%d", currentYear));
        yearNames.add(String.format(Locale.US, "%d", currentYear + 1));
    }

    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public LiveData<OrganizationDateSearch> getFilter() {
        return filter;
    }

    public void setFilter(OrganizationDateSearch filter) {
        this.filter.setValue(filter);
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public List<String> getMonthNames() {
        return monthNames;
    }

    public List<String> getYearNames() {
        return yearNames;
    }
}

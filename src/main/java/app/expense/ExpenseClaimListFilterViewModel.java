package app.expense;

import app.db.model.Product;
import app.model.enums.ApprovalStatus;
import app.search.ReportSearchParams;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.repository.UserRoleRepository2;

import app.util.SingleLiveEvent;

/**
 * View model for expense claim list filter
 */
public class ExpenseClaimListFilterViewModel extends AndroidViewModel {

    // filter data
    private SingleLiveEvent<ReportSearchParams> filterLiveData = new SingleLiveEvent<>();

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

    // branches
    private final LiveData<List<Product>> branches;

    /**
     * Constructor - Initialize claim type and year list
     */
    public ExpenseClaimListFilterViewModel(@NonNull Application application) {
        // This order fixes the spinner positions. Names and display names are built from this
        // list, and ALL comes first as the default.
        super(application);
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
        // getMonths() uses the default locale and returns 13 Gregorian entries, the last one
        // empty, which is left out. Index i matches Calendar month i.
        monthNames = Arrays.asList(Arrays.copyOf(dateFormatSymbols.getMonths(), 12));
        yearOptions = new ArrayList<>();
        // Locale.US keeps the digits ASCII. currentYear stays fixed for the view model's life, and
        // the dialog's position-to-year mapping uses the same value.
        yearOptions.add(String.format(Locale.US, "%d", currentYear - 1));
        yearOptions.add(String.format(Locale.US, "%d", currentYear));
        yearOptions.add(String.format(Locale.US, "%d", currentYear + 1));

        // branches
        AppDatabase database = ((DalveNoApplication) application).getDatabase();
        // Branch options come from the user role repository as Product items. The dialog adds the
        // leading "all" entry itself.
        branches = UserRoleRepository2.getInstance(database).getUserRoles();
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
    public LiveData<ReportSearchParams> getFilter() {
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
     * Get list of branches
     *
     * @return
     */
    public LiveData<List<Product>> getBranches() {
        return branches;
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
    public void setFilter(ReportSearchParams filter) {
        filterLiveData.setValue(filter);
    }
}

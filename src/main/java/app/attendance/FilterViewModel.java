/*
 * Backs the monthly filter dialog. It holds the edited AttendanceMonthlyFilter in a
 * SingleLiveEvent and a fixed list of four approval statuses with matching name and display lists.
 * It also holds the product LiveData from UserRoleRepository2. Everything is built once in the
 * constructor, and the dialog relies on spinner positions lining up across the status lists.
 */
package app.attendance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.db.model.Product;
import app.model.enums.ApprovalStatus;
import app.repository.UserRoleRepository2;
import app.search.AttendanceMonthlyFilter;
import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

public class FilterViewModel extends AndroidViewModel {

    private SingleLiveEvent<AttendanceMonthlyFilter> selectedFilter;
    private List<ApprovalStatus> statuses;
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private final LiveData<List<Product>> items;

    public FilterViewModel(@NonNull Application application) {
        super(application);
        this.selectedFilter = new SingleLiveEvent<>();
        statuses = new ArrayList<>();
        // The order ALL, PENDING, APPROVED, REJECTED fixes spinner positions 0 to 3, and
        // getNameList and getDisplayList are built from this same list.
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
        // The cast requires the application to be a DalveNoApplication. Otherwise it throws
        // ClassCastException.
        DalveNoApplication app = (DalveNoApplication) application;
        UserRoleRepository2 repository = UserRoleRepository2.getInstance(app.getDatabase());
        LiveData<List<Product>> userRoles = repository.getUserRoles();
        // The repository's LiveData is taken once per ViewModel, so every observer shares it.
        items = userRoles;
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

    public LiveData<AttendanceMonthlyFilter> getSelectedFilter() {
        return selectedFilter;
    }

    public LiveData<List<Product>> getItems() {
        return items;
    }

    public void setSelectedFilter(AttendanceMonthlyFilter selectedFilter) {
        this.selectedFilter.setValue(selectedFilter);
    }
}

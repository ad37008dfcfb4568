/*
 * Fragment-scoped state for the visit-list filter dialog. The constructor fixes the status choices
 * with their name and display lists and takes the markets LiveData from the role repository. The
 * dialog reads these and keeps the FullSearchCriteria being edited in the filter LiveData.
 */
package app.doctorvisit2;

import app.db.model.Product;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import app.repository.UserRoleRepository2;

import app.search.FullSearchCriteria;

import app.model.enums.ApprovalStatus;
import app.model.enums.Channel;

import app.util.SingleLiveEvent;

public class DoctorVisitListFilterViewModel extends AndroidViewModel {

    /**
     * Products from UserRoleRepository2.getUserRoles; the dialog observes it to rebuild the market
     * spinner.
     */
    private final LiveData<List<Product>> markets;
    private SingleLiveEvent<FullSearchCriteria> filterLiveData;
    private List<ApprovalStatus> statuses;
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private List<Channel> divisions = new ArrayList<>();

    public DoctorVisitListFilterViewModel(Application application) {
        super(application);
        this.filterLiveData = new SingleLiveEvent<>();
        // Fixed order ALL, PENDING, APPROVED, REJECTED; the dialog maps spinner positions back
        // through this list, so the derived name and display lists must keep this order.
        statuses = new ArrayList<>();
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
        // Requires the application to be a DalveNoApplication so the role repository can reach
        // its database.
        UserRoleRepository2 userRoleRepository = UserRoleRepository2.getInstance(((DalveNoApplication) application).getDatabase());
        markets = userRoleRepository.getUserRoles();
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


    public LiveData<FullSearchCriteria> getFilter() {
        return filterLiveData;
    }

    public LiveData<List<Product>> getMarkets() {
        return markets;
    }

    /**
     * Reloads from Channel.getAll on each call and replaces the field, so callers get a fresh list
     * every time.
     */
    public List<Channel> getDivisions() {
        divisions = Channel.getAll();
        return divisions;
    }

    /**
     * Replaces the held filter and notifies observers; changing fields on the held object does
     * not.
     */
    public void setFilter(FullSearchCriteria fullSearchCriteria) {
        this.filterLiveData.setValue(fullSearchCriteria);
    }
}

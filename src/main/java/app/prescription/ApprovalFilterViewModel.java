/*
 * Prepares the choices for an approval filter screen and passes the filter the user picks on to
 * observers. The constructor fixes four approval statuses and derives the name and display lists
 * from them. It cuts the signed-in user's market level hierarchy down by the rank of the user's
 * role. It also takes the prescription type list from the app database as LiveData. Screens read
 * these through the getters and publish a filter with setFilter, which observers receive through
 * getFilterLiveData.
 */
package app.prescription;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

import app.db.model.Bookmark;
import app.model.enums.ApprovalStatus;
import app.repository.PrescriptionTypeRepository;
import app.search.MarketReportFilter;
import app.support.UserSession;

import app.util.SingleLiveEvent;

public class ApprovalFilterViewModel extends AndroidViewModel {
    /**
     * Created once in the constructor. setFilter writes it with setValue, so setFilter must be
     * called on the main thread.
     */
    private SingleLiveEvent<MarketReportFilter> filterLiveData;

    private List<ApprovalStatus> statuses;
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private List<MarketLevelDTO> marketHierarchy;
    private LiveData<List<Bookmark>> marketRxList;

    public ApprovalFilterViewModel(Application application) {
        super(application);
        filterLiveData = new SingleLiveEvent<>();
        statuses = new ArrayList<>();
        // ALL is added first, so it is element 0 of statuses, and both derived lists are built
        // from this same list.
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
        UserDTO userDTO = UserSession.getUser(application.getApplicationContext());
        // Stays -1 when the user, the role, the market level or the rank is missing.
        int rank = -1;
        if (userDTO != null && userDTO.getUserRole() != null && userDTO.getUserRole().getMarketLevel() != null) {
            if (userDTO.getUserRole().getMarketLevel().getRank() != null) {
                rank = userDTO.getUserRole().getMarketLevel().getRank();
            }
        }
        if (userDTO != null) {
            List<MarketLevelDTO> marketLevelHierarchy = userDTO.getMarketLevelHierarchy();
            marketHierarchy = new ArrayList<>();
            // Keeps levels from index rank-1 to the end. For example, rank 3 with five levels
            // keeps indices 2, 3 and 4. Without a user, marketHierarchy stays null; without a
            // known rank it stays empty.
            if (rank > 0) {
                for (int i = rank - 1; i < marketLevelHierarchy.size(); i++) {
                    MarketLevelDTO marketLevel = marketLevelHierarchy.get(i);
                    marketHierarchy.add(marketLevel);
                }
            }
        }

        // The cast needs the running Application to be a DalveNoApplication; any other type throws
        // ClassCastException here.
        DalveNoApplication dalveNoApplication = (DalveNoApplication) application;
        AppDatabase database = dalveNoApplication.getDatabase();
        marketRxList = PrescriptionTypeRepository.getInstance(database).getPrescriptionTypes();
    }

    public LiveData<MarketReportFilter> getFilterLiveData() {
        return filterLiveData;
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    /**
     * Returns the held list itself, not a copy. It is null when no user was signed in when the
     * view model was built.
     */
    public List<MarketLevelDTO> getMarketHierarchy() {
        return marketHierarchy;
    }

    public LiveData<List<Bookmark>> getMarketRxList() {
        return marketRxList;
    }

    public void setFilter(MarketReportFilter filter) {
        this.filterLiveData.setValue(filter);

    }
}

/*
 * Backs the visit status filter dialog: a fixed list of approval statuses, their names and display
 * labels, and the draft DateRangeQuery held in a SingleLiveEvent.
 */
package visit;

import app.model.enums.ApprovalStatus;
import app.search.DateRangeQuery;
import app.util.SingleLiveEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class VisitStatusFilterViewModel extends ViewModel {

    private SingleLiveEvent<DateRangeQuery> filterLiveData = new SingleLiveEvent<>();

    /**
     * The order added in the constructor fixes the spinner positions: 0 is ALL, 1 PENDING, 2
     * APPROVED, 3 REJECTED and 4 WAITING_FOR_APPROVAL.
     */
    private List<ApprovalStatus> statuses = new ArrayList<>();

    private List<String> nameList;
    private List<String> displayList;

    public VisitStatusFilterViewModel() {
        super();
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        // Both lists are built from statuses after it is filled, so index i in each refers to the
        // same status.
        nameList = ApprovalStatus.getNameList(statuses);
        displayList = ApprovalStatus.getDisplayList(statuses);
    }

    public List<String> getDisplayList() {
        return displayList;
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public LiveData<DateRangeQuery> getFilterLiveData() {
        return filterLiveData;
    }

    public void setFilterValue(DateRangeQuery filter) {
        // Uses setValue, so it must be called on the main thread.
        filterLiveData.setValue(filter);
    }
}

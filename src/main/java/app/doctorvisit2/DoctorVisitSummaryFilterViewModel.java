/*
 * Holds the summary filter dialog's state: a fixed list of status choices with its derived name
 * and display lists, and the DateHierarchyCriteria being edited in a SingleLiveEvent.
 */
package app.doctorvisit2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleLiveEvent;

import app.model.enums.ApprovalStatus;

import app.search.DateHierarchyCriteria;

public class DoctorVisitSummaryFilterViewModel extends ViewModel {

    private SingleLiveEvent<DateHierarchyCriteria> filterLiveData;
    private List<ApprovalStatus> statuses;
    private List<String> statusNames;
    private List<String> statusDisplayNames;

    public DoctorVisitSummaryFilterViewModel() {
        this.filterLiveData = new SingleLiveEvent<>();
        // Fixed order ALL, PENDING, APPROVED, REJECTED; the dialog maps spinner positions back
        // through this list.
        statuses = new ArrayList<>();
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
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


    public LiveData<DateHierarchyCriteria> getFilter() {
        return filterLiveData;
    }

    /**
     * Replaces the held criteria and notifies observers; in-place field changes do not.
     */
    public void setFilter(DateHierarchyCriteria dateHierarchyCriteria) {
        this.filterLiveData.setValue(dateHierarchyCriteria);
    }
}

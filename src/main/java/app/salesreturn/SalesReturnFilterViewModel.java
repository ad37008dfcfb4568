/*
 * Holds the working sales-return filter for one filter dialog and the fixed status choices its
 * spinner shows.
 */
package app.salesreturn;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.model.enums.ApprovalStatus;
import app.search.SalesReturnFilter;
import app.util.SingleLiveEvent;

public class SalesReturnFilterViewModel extends ViewModel {

    private SingleLiveEvent<SalesReturnFilter> selected;

    private List<ApprovalStatus> filterTypes;
    private List<String> nameList;
    private List<String> displayList;

    public SalesReturnFilterViewModel() {
        super();
        this.selected = new SingleLiveEvent<>();
        this.filterTypes = new ArrayList<>();
        // Order matters: ALL, PENDING, APPROVED and REJECTED become spinner positions 0 to 3, and
        // nameList and displayList are built from this same list so each position means one
        // status.
        filterTypes.add(ApprovalStatus.ALL);
        filterTypes.add(ApprovalStatus.PENDING);
        filterTypes.add(ApprovalStatus.APPROVED);
        filterTypes.add(ApprovalStatus.REJECTED);
        this.nameList = ApprovalStatus.getNameList(filterTypes);
        this.displayList = ApprovalStatus.getDisplayList(filterTypes);
    }

    public List<String> getDisplayList() {
        return displayList;
    }

    public List<ApprovalStatus> getFilterTypes() {
        return filterTypes;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public LiveData<SalesReturnFilter> getSelected() {
        return selected;
    }

    public void setSelected(SalesReturnFilter selected) {
        // setValue, so this must run on the main thread; the dialog calls it from UI callbacks.
        this.selected.setValue(selected);
    }
}

/*
 * Supplies the status choices and the working filter for the filter dialog. The constructor fixes
 * the status order once, and nameList and displayList are derived from that list. The dialog
 * relies on a spinner position meaning the same entry in all three lists. The selection is set
 * with setValue, and the dialog reads it back with getValue right after setting it.
 */
package app.synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleLiveEvent;

import app.model.enums.ApprovalStatus;

import app.search.SynoRioApprovalFilter;

public class SynoRioStatusViewModel extends ViewModel {
    private final SingleLiveEvent<SynoRioApprovalFilter> selection = new SingleLiveEvent<>();

    private final List<ApprovalStatus> statuses;
    private final List<String> nameList;
    private final List<String> displayList;

    public SynoRioStatusViewModel() {
        statuses = new ArrayList<>();
        // ALL comes first, so spinner position 0 stores the name of ALL.
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        nameList = ApprovalStatus.getNameList(statuses);
        displayList = ApprovalStatus.getDisplayList(statuses);
    }

    public LiveData<SynoRioApprovalFilter> getSelection() {
        return selection;
    }

    public void setSelection(SynoRioApprovalFilter selection) {
        this.selection.setValue(selection);
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public List<String> getDisplayList() {
        return displayList;
    }
}

/*
 * Holds a screen's status: two observable flags for busy state and dialog visibility, set with
 * setValue on the main thread. The error info is a ChemistApprovalFilter kept in a plain field, so
 * changing it notifies no one and readers must fetch it again.
 */
package app.chemist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.search.ChemistApprovalFilter;

public class StatusViewModel extends ViewModel {
    private MutableLiveData<Boolean> dialogVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> busy = new MutableLiveData<>();

    private ChemistApprovalFilter errorInfo;

    public LiveData<Boolean> getBusy() {
        return busy;
    }

    public LiveData<Boolean> getDialogVisible() {
        return dialogVisible;
    }

    public ChemistApprovalFilter getErrorInfo() {
        return errorInfo;
    }

    public void setBusy(Boolean value) {
        this.busy.setValue(value);
    }

    public void setDialogVisible(Boolean value) {
        this.dialogVisible.setValue(value);
    }

    public void setErrorInfo(ChemistApprovalFilter errorInfo) {
        this.errorInfo = errorInfo;
    }
}

/*
 * Keeps the approval-status choices for a filter screen and the doctor picked on it. The
 * constructor fixes four statuses in the order ALL, PENDING, APPROVED, REJECTED and derives the
 * name and display lists from that one list once, so each getter returns the same list object on
 * every call.
 */
package app.quavolor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.model.enums.ApprovalStatus;
import app.search.Doctor;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleLiveEvent;

public class ApprovalFilterViewModel extends ViewModel {
    private SingleLiveEvent<Doctor> doctor = new SingleLiveEvent<>();

    private List<ApprovalStatus> statuses = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;

    public ApprovalFilterViewModel() {
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);

        this.statusNames = ApprovalStatus.getNameList(statuses);
        this.statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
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

    public LiveData<Doctor> getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        // setValue delivers at once and, under LiveData rules, must be called on the main thread.
        this.doctor.setValue(doctor);
    }
}

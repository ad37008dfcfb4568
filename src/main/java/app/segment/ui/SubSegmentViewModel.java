/*
 * Holds the state behind the segment spinners: the doctor and chemist flags, the segment list and
 * the selection list. A true flag attaches the matching repository query as a source of the
 * segment list. The fragment then calls loadSegmentPlaceholders to reset the selection list to one
 * null slot per segment. Each spinner choice goes through selectSegment, which writes its slot and
 * may append related preselected entries.
 */
package app.segment.ui;

import app.db.model.Notification;
import app.db.model.Segment;
import app.repository.SegmentRepository;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class SubSegmentViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> doctorFlag;
    private final MutableLiveData<Boolean> chemistFlag;
    /**
     * A mediator, so repository queries can be attached later; if both flags are true, both feed
     * it and the latest emission wins.
     */
    private final MediatorLiveData<List<Segment>> subSegments;
    /**
     * Index-aligned with the segment list: slot i holds the choice for segment i, or null when
     * there is none. Entries appended by selectSegment come after the slots.
     */
    private final MutableLiveData<List<Notification>> segmentList;
    private final SegmentRepository service;
    /**
     * The preselection from the fragment arguments; may be null.
     */
    private List<Notification> selectedSegments;
    /**
     * True in filter mode, where the fragment does not auto-select a segment's only option.
     */
    private boolean includeAll;

    public SubSegmentViewModel(@NonNull Application application) {
        super(application);
        doctorFlag = new MutableLiveData<>();
        chemistFlag = new MutableLiveData<>();
        subSegments = new MediatorLiveData<>();
        segmentList = new MutableLiveData<>();
        service = SegmentRepository.getInstance(((DalveNoApplication) application).getDatabase());
    }

    public LiveData<Boolean> getChemistFlag() {
        return chemistFlag;
    }

    public LiveData<Boolean> getDoctorFlag() {
        return doctorFlag;
    }

    public List<Notification> getSelectedSegments() {
        return selectedSegments;
    }

    public LiveData<List<Segment>> getSubSegments() {
        return subSegments;
    }

    public LiveData<List<Notification>> getSegmentList() {
        return segmentList;
    }

    /**
     * For example, three segments give [null, null, null], and a null or empty segment list gives
     * an empty list.
     */
    public void loadSegmentPlaceholders() {
        List<Segment> list = getSubSegments().getValue();
        List<Notification> placeholderList = new ArrayList<>();
        if (StringUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                placeholderList.add(null);
            }
        }
        postSegmentList(placeholderList);
    }

    public boolean isIncludeAll() {
        return includeAll;
    }

    public void onChemistFlagChanged(Boolean flag) {
        // A false or null flag attaches nothing, and once added a source stays attached.
        if (!StringUtils.isTrue(flag)) return;
        subSegments.addSource(service.findChemistSegments(),
                subSegments::postValue);
    }

    public void onDoctorFlagChanged(Boolean flag) {
        if (!StringUtils.isTrue(flag)) return;
        subSegments.addSource(service.findDoctorSegments(),
                subSegments::postValue);
    }

    public void setChemistFlag(Boolean flag) {
        chemistFlag.postValue(flag);
    }

    public void setDoctorFlag(Boolean flag) {
        doctorFlag.postValue(flag);
    }

    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setSelectedSegments(List<Notification> selectedSegments) {
        this.selectedSegments = selectedSegments;
    }

    /**
     * Called from a spinner's listener with that spinner's segment index.
     */
    public void selectSegment(Notification notification, int index) {
        try {
            List<Notification> list = getSegmentList().getValue();
            if (list == null) {
                loadSegmentPlaceholders();
                list = getSegmentList().getValue();
            }
            // Works on a copy that keeps the segment slots and the entries appended earlier.
            list = new ArrayList<>(list);
            // Step 1. set selection
            list.set(index, notification);
            // Step 2. also select other pre-selected items of the same segment (if available)
            List<Notification> preSelectedList = getSelectedSegments();
            // Only a real choice pulls in extra entries: preselected notifications of the same
            // segment (equal createdAt) with another user id, a readAt value and read false. For
            // example, slots [null, null], choosing B (createdAt S, user 7) at index 1 with
            // preselected P (createdAt S, user 9, unread) gives [null, B, P].
            if (notification != null && StringUtils.isNotEmpty(preSelectedList)) {
                for (Notification preSelectedNotification : preSelectedList) {
                    if (preSelectedNotification != null &&
                            StringUtils.isEqual(preSelectedNotification.getCreatedAt(), notification.getCreatedAt()) &&
                            !StringUtils.isEqual(preSelectedNotification.getUserId(), notification.getUserId())
                            && preSelectedNotification.getReadAt() != null
                            && StringUtils.isFalse(preSelectedNotification.getRead())) {
                        // Once marked read, P fails the read-false check, so later selections do
                        // not append it again. The flag lives on the shared preselected object.
                        preSelectedNotification.setRead(true);
                        list.add(preSelectedNotification);
                    }
                }
            }
            postSegmentList(list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postSegmentList(List<Notification> segmentList) {
        // setValue notifies observers at once and must run on the main thread, as spinner
        // callbacks and LiveData observers do.
        this.segmentList.setValue(segmentList);
    }

}

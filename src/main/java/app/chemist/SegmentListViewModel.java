/*
 * Serves a screen that shows one Brand's detail together with its segment and sub-segment lists.
 * Permission flags are read once in the constructor. loadDetails attaches repository queries for
 * an id to two mediators and replaces any earlier id's queries. updateSubSegments maps the raw
 * rows into Notification models for display. Segments and the selected id are plain values that
 * the caller sets on the main thread, since their setters use setValue.
 */
package app.chemist;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.model.Brand;
import app.db.model.ChemistSubSegment;
import app.db.model.Notification;
import app.db.model.Segment;

import app.mapper.ChemistSubSegmentMapper;

import app.model.enums.Permission;

import app.repository.ChemistContactRepository;
import app.repository.ChemistRepository2;

import app.support.PermissionChecker;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

public class SegmentListViewModel extends AndroidViewModel {

    private final AppDatabase database;

    /**
     * Set by the caller through setSelectedId; nothing here reacts to it, so loadDetails must
     * still be called with the id.
     */
    private MutableLiveData<Long> selectedId = new MutableLiveData<>();

    private MediatorLiveData<Brand> detail = new MediatorLiveData<>();

    private final MutableLiveData<List<Segment>> segments = new MutableLiveData<>();
    private final MutableLiveData<List<Notification>> subSegments = new MutableLiveData<>();
    /**
     * Raw rows from the contact repository; updateSubSegments turns such a list into subSegments.
     */
    private final MediatorLiveData<List<ChemistSubSegment>> items = new MediatorLiveData<>();

    /**
     * The sources currently attached, kept so the next loadDetails can detach them.
     */
    private LiveData<Brand> detailSource;
    private LiveData<List<ChemistSubSegment>> itemsSource;

    /**
     * Read once at construction; a permission granted later shows only in a new view model.
     */
    private boolean segmentEnabled;
    private boolean subSegmentEnabled;

    public SegmentListViewModel(Application application) {
        super(application);
        readFlags(application.getApplicationContext());
        // The application must be a DalveNoApplication, or this cast throws.
        database = ((DalveNoApplication) application).getDatabase();
    }

    private void readFlags(Context ctx) {
        segmentEnabled = PermissionChecker.hasPermission(ctx, Permission.VIEW_SEGMENT);
        subSegmentEnabled = PermissionChecker.hasPermission(ctx, Permission.VIEW_SUB_SEGMENT);
    }

    public LiveData<Brand> getDetail() {
        return detail;
    }

    public LiveData<Long> getSelectedId() {
        return selectedId;
    }

    public LiveData<List<ChemistSubSegment>> getItems() {
        return items;
    }

    public LiveData<List<Segment>> getSegments() {
        return segments;
    }

    public LiveData<List<Notification>> getSubSegments() {
        return subSegments;
    }

    public boolean isSegmentEnabled() {
        return segmentEnabled;
    }

    public boolean isSubSegmentEnabled() {
        return subSegmentEnabled;
    }

    /**
     * Loading another id detaches the earlier id's sources before attaching the new ones.
     * Detail uses postValue and is delivered on a later main-loop
     * pass, while items updates at once.
     */
    public void loadDetails(Long id) {
        ChemistRepository2 chemistRepository = ChemistRepository2.getInstance(database);
        LiveData<Brand> brandLiveData = chemistRepository.findChemist(id);
        // Without this removal, the previous id's query would keep pushing its values into detail
        // next to the new one; loading id 5 and then id 7 leaves only id 7's query attached.
        if (detailSource != null) {
            detail.removeSource(detailSource);
        }
        detailSource = brandLiveData;
        detail.addSource(brandLiveData, value -> detail.postValue(value));

        // add listener for contact list
        ChemistContactRepository contactRepository = ChemistContactRepository.getInstance(database);
        LiveData<List<ChemistSubSegment>> subSegmentLiveList = contactRepository.findChemistContacts(id);
        // Same replacement as for detail, so items follows only the latest id.
        if (itemsSource != null) {
            items.removeSource(itemsSource);
        }
        itemsSource = subSegmentLiveList;
        items.addSource(subSegmentLiveList, value -> {
            items.setValue(value);
        });
    }

    /**
     * Mapping runs on the caller's thread and subSegments is then set directly, so call this on
     * the main thread.
     */
    public void updateSubSegments(List<ChemistSubSegment> chemistSubSegmentList) {
        List<Notification> notificationList = ChemistSubSegmentMapper.toModelList(chemistSubSegmentList);
        setSubSegments(notificationList);
    }

    /**
     * setValue here and in the setters below throws off the main thread.
     */
    public void setSelectedId(Long value) {
        this.selectedId.setValue(value);
    }

    public void setSegments(List<Segment> value) {
        segments.setValue(value);
    }

    public void setSubSegments(List<Notification> value) {
        subSegments.setValue(value);
    }

}

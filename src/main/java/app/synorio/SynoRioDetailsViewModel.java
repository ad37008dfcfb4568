/*
 * Gathers what a details screen needs from the local database. The institute list, department
 * records and product rows are repository LiveData fetched once in the constructor. The doctor
 * detail is a MediatorLiveData that is rewired on each loadDetail call. The selection setters post
 * into MutableLiveData, and isDetailLoaded and isSummarySelected map those streams to booleans
 * that are true only when the object and its id are both present. The SeenFrom choices are posted
 * once at construction, and the institute permission is cached for isInstituteVisible.
 */
package app.synorio;

import app.db.model.DeviceRecord;
import app.db.model.Doctor;
import app.db.model.Event;
import app.db.model.Product2;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.model.ProductEntry;

import java.util.List;

import app.support.PermissionChecker;

import app.model.enums.SeenFrom;
import app.model.enums.Permission;

import app.repository.InstituteDepartmentRepository;
import app.repository.InstituteRepository2;
import app.repository.ProductRepository2;
import app.repository.DoctorRepository3;

public class SynoRioDetailsViewModel extends AndroidViewModel {

    private boolean canViewInstitute;
    /**
     * A mediator, so the doctor source behind it can be swapped while observers keep the same
     * LiveData.
     */
    private MediatorLiveData<Doctor> detail;
    /**
     * Kept so loadDetail can detach it before attaching the next one; it is null before the first
     * load and after a null id.
     */
    private LiveData<Doctor> detailSource;
    private LiveData<List<Event>> summaries;

    private final MutableLiveData<Event> selectedSummary;
    private final MutableLiveData<DeviceRecord> selectedRecord = new MutableLiveData<>();
    private final LiveData<List<DeviceRecord>> records;
    private final MutableLiveData<List<SeenFrom>> items = new MutableLiveData<>();
    private final MutableLiveData<SeenFrom> selectedItem = new MutableLiveData<>();
    private LiveData<List<Product2>> rows;
    /**
     * No source is ever added, so it changes only through setFilters.
     */
    private MediatorLiveData<List<ProductEntry>> filters;
    private final ObservableField<String> messages = new ObservableField<>();

    private AppDatabase database;

    /**
     * Application must be a DalveNoApplication, or the cast fails. The institute permission is
     * read once here, so later permission changes are not seen by this instance.
     */
    public SynoRioDetailsViewModel(Application application) {
        super(application);
        final DalveNoApplication app = (DalveNoApplication)application;
        database = app.getDatabase();
        readInstitutePermission(application.getApplicationContext());
        detail = new MediatorLiveData<>();
        summaries = InstituteRepository2.getInstance(database).getAll();
        selectedSummary = new MutableLiveData<>();
        records = InstituteDepartmentRepository.getInstance(database).getDepartments();
        List<SeenFrom> detailItems = SeenFrom.getAll();
        // postValue queues the list for the main thread, so observers get it on a later pass, not
        // during construction.
        this.postItems(detailItems);
        rows = ProductRepository2.getInstance(database).getProductList();
        filters = new MediatorLiveData<>();
    }

    private void readInstitutePermission(Context context) {
        canViewInstitute = PermissionChecker.hasPermission(context, Permission.VIEW_INSTITUTE_DEPARTMENT);
    }

    /**
     * A null id clears the detail. The previous source is removed on each call, so only the
     * latest doctor feeds detail.
     */
    public void loadDetail(Long doctorId) {
        if(detailSource != null) {
            detail.removeSource(detailSource);
            detailSource = null;
        }
        if(doctorId == null) {
            detail.postValue(null);
            return;
        }
        final DoctorRepository3 repository = DoctorRepository3.getInstance(database);
        LiveData<Doctor> src = repository.getDoctor(doctorId);
        detailSource = src;
        // setValue suits here because a MediatorLiveData forwards source changes on the main
        // thread.
        detail.addSource(src, detail::setValue);
    }

    private void postItems(List<SeenFrom> items) {
        this.items.postValue(items);
    }

    public void setSelectedSummary(Event summary) {
        this.selectedSummary.postValue(summary);
    }

    public void setSelectedItem(SeenFrom selectedItem) {
        this.selectedItem.postValue(selectedItem);
    }

    public void setSelectedRecord(DeviceRecord record) {
        this.selectedRecord.postValue(record);
    }

    public void setFilters(List<ProductEntry> filters) {
        this.filters.postValue(filters);
    }

    public LiveData<Doctor> getDetail() {
        return detail;
    }

    public LiveData<List<SeenFrom>> getItems() {
        return items;
    }

    public LiveData<List<DeviceRecord>> getRecords() {
        return records;
    }

    public LiveData<List<Event>> getSummaries() {
        return summaries;
    }

    public LiveData<Boolean> isDetailLoaded() {
        // Each call builds a new mapped LiveData. A doctor whose getId() is null maps to false,
        // the same as no doctor.
        return Transformations.map(detail, SynoRioDetailsViewModel::hasDetail);
    }

    public LiveData<Boolean> isSummarySelected() {
        // Each call builds a new mapped LiveData. An event with a null venue id maps to false, so
        // picking it does not count as a selection.
        return Transformations.map(selectedSummary, SynoRioDetailsViewModel::hasSummary);
    }

    public LiveData<List<Product2>> getRows() {
        return rows;
    }

    public ObservableField<String> getMessages() {
        return messages;
    }

    public LiveData<Event> getSelectedSummary() {
        return selectedSummary;
    }

    public LiveData<SeenFrom> getSelectedItem() {
        return selectedItem;
    }

    public LiveData<DeviceRecord> getSelectedRecord() {
        return selectedRecord;
    }

    public LiveData<List<ProductEntry>> getFilters() {
        return filters;
    }

    public boolean isInstituteVisible() {
        return canViewInstitute;
    }

    /**
     * Returns a boxed Boolean to fit Transformations.map. Either a null doctor or a null id gives
     * false.
     */
    private static Boolean hasDetail(Doctor mDetail) {
        return mDetail != null
                && (mDetail.getId() != null);
    }

    private static Boolean hasSummary(Event mSummary) {
        return mSummary != null
                && (mSummary.getVenueId() != null);
    }

    public void onSelectedIdChanged(Long selectedId) {
    }
}

/*
 * Holds the state of one visit detail screen: ids, locations, duration, note, the chosen visit
 * type and the value entered for each field of that type. populate fills all of it from a
 * VisitDTO. The load methods attach repository LiveData for the chemist, the site and a visit
 * type's fields to MediatorLiveData that the screen observes. The filter mode picks which visit
 * types getVisitList returns, so setFilterMode must run before the list is read. Field values and
 * their record ids live in two maps keyed by the VisitField entity.
 */
package visit;

import app.db.model.Announcement;
import app.db.model.Brand;
import app.db.model.ContactRecord;
import app.db.model.VisitField;
import app.mapper.VisitFieldMapper;
import app.mapper.VisitTypeMapper;
import app.model.enums.FieldType;
import app.model2.CapturedImage;
import app.model2.ImageAttachment;
import app.repository.ChemistRepository2;
import app.repository.SiteDetailRepository;
import app.repository.VisitSubTypeRepository;
import app.repository.VisitTypeRepository;
import app.support.FilePicker;
import app.util.StringUtils;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitDetailViewModel extends AndroidViewModel {

    private AppDatabase database;

    private Long visitId;

    private int progress = 0;

    /**
     * 0 lists every visit type, 1 only the active ones and 2 only the inactive ones; see
     * updateVisitList.
     */
    private int filterMode = 0;

    /**
     * Current location set by callers, kept apart from the check-in and check-out points that
     * populate copies from the visit.
     */
    private Double latitude;
    private Double longitude;

    private Double checkInLatitude;
    private Double checkInLongitude;

    private Double checkOutLatitude;
    private Double checkOutLongitude;

    private Integer duration;

    private MutableLiveData<Long> chemistIdLiveData = new MutableLiveData<>();
    private MediatorLiveData<Brand> visitDetailsLiveData = new MediatorLiveData<>();

    private MutableLiveData<Long> siteIdLiveData = new MutableLiveData<>();
    private MediatorLiveData<ContactRecord> userLiveData = new MediatorLiveData<>();

    private MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();

    private MutableLiveData<Announcement> visitTypeLiveData = new MutableLiveData<>();

    private MediatorLiveData<List<VisitField>> fieldValuesLiveData = new MediatorLiveData<>();
    /**
     * The source currently mirrored into fieldValuesLiveData, kept so that loadFieldValues can
     * detach it before attaching the next one.
     */
    private LiveData<List<VisitField>> fieldValuesSource;

    /**
     * Value per field: a String for plain fields, an ImageAttachment for IMAGE fields and a
     * CapturedImage for FILE fields, as populate builds them.
     */
    private Map<VisitField, Object> fieldValues = new HashMap<>();
    /**
     * Record id of each field value in the loaded visit, read back with getFieldId.
     */
    private Map<VisitField, Long> fieldIds = new HashMap<>();

    /**
     * An ObservableField for data binding rather than LiveData, so set takes effect at once on any
     * thread.
     */
    private final ObservableField<String> noteLiveData = new ObservableField<>();

    public VisitDetailViewModel(@NonNull Application application) {
        super(application);
        DalveNoApplication mainApplication = (DalveNoApplication) application;
        database = mainApplication.getDatabase();
        // Starts with the unfiltered list, which matches the default filterMode of 0.
        visitList = VisitTypeRepository.getInstance(database).getVisitTypes();
    }

    private LiveData<List<Announcement>> visitList;

    /**
     * Replaces visitList with a new LiveData instead of changing the old one, so an observer of
     * the previous list keeps seeing it; callers must fetch getVisitList again. Any mode other
     * than 1 or 2 falls back to all visit types.
     */
    private void updateVisitList() {
        VisitTypeRepository repository = VisitTypeRepository.getInstance(database);
        visitList = (filterMode == 1)
                ? repository.getActiveVisitTypes()
                : filterMode == 2
                        ? repository.getInactiveVisitTypes()
                        : repository.getVisitTypes();
    }

    public LiveData<List<Announcement>> getVisitList() {
        return visitList;
    }

    public void loadVisitDetails(@NonNull Long chemistId) {
        ChemistRepository2 repository = ChemistRepository2.getInstance(database);
        // Uses setValue, so the repository's LiveData has to emit on the main thread.
        visitDetailsLiveData.addSource(repository.findChemist(chemistId), visitDetailsLiveData::setValue);
    }
    public void loadUser(@NonNull Long siteId) {
        SiteDetailRepository repository = SiteDetailRepository.getInstance(database);
        userLiveData.addSource(repository.getSiteById(siteId), userLiveData::postValue);
    }

    public void loadFieldValues(@Nullable Announcement selectedVisitType) {
        // A null visit type passes a null id to the repository.
        Long visitTypeId = selectedVisitType != null ? selectedVisitType.getId() : null;
        VisitSubTypeRepository repository = VisitSubTypeRepository.getInstance(database);
        // Without removing the previous source, the fields of an earlier visit type would keep
        // posting into the same LiveData and overwrite the new list.
        if (fieldValuesSource != null) fieldValuesLiveData.removeSource(fieldValuesSource);
        fieldValuesSource = repository.getVisitSubTypes(visitTypeId);
        fieldValuesLiveData.addSource(fieldValuesSource, fieldValuesLiveData::postValue);
    }

    public void populate(@Nullable VisitDTO visit) {
        // A null visit leaves every value as it was.
        if (visit == null) return;
        setSuccess(true);
        setVisitId(visit.getId());
        BaseEntityDTO chemist = visit.getChemist();
        if (chemist != null) {
            // When both chemist and site are present, the site branch runs second, so filterMode
            // ends at 2 and both ids are posted.
            this.setFilterMode(1);
            setChemistId(chemist.getId());
        }
        BaseEntityDTO site = visit.getSite();
        if (site != null) {
            this.setFilterMode(2);
            setSiteId(site.getId());
        }
        Announcement visitType = VisitTypeMapper.toEntity(visit.getVisitType());
        setVisitType(visitType);
        List<VisitFieldDTO> fieldList = visit.getFieldList();
        if (StringUtils.isNotEmpty(fieldList)) {
            for (VisitFieldDTO item : fieldList) {
                // Null entries are skipped; every other entry stores its record id and then a
                // value converted by field type.
                if (item == null) continue;
                VisitField field = VisitFieldMapper.toFieldEntity(item.getField());
                putFieldId(field, item.getId());
                // A null field gives a null type, which matches neither constant, so its value is
                // stored as a string under the null key.
                String type = field != null ? field.getType() : null;
                Object value;
                // For IMAGE and FILE fields the stored value is a path: its trailing id is parsed
                // out as the file id, and the whole string is kept as the path.
                if (StringUtils.isEqual(type, FieldType.IMAGE.getName())) {
                    value = new ImageAttachment();
                    Long fileId = FilePicker.parseTrailingId(item.getValue());
                    ((ImageAttachment) value).setFileId(fileId);
                    ((ImageAttachment) value).setPath(item.getValue());
                } else if (StringUtils.isEqual(type, FieldType.FILE.getName())) {
                    value = new CapturedImage();
                    Long fileId = FilePicker.parseTrailingId(item.getValue());
                    ((CapturedImage) value).setFileId(fileId);
                    ((CapturedImage) value).setPath(item.getValue());
                    ((CapturedImage) value).setDescription(StringUtils.nullToEmpty(item.getFieldDescription()));
                } else {
                    // Plain fields store an empty string in place of null, so getFieldValue
                    // returns null only for fields that were never put.
                    value = StringUtils.nullToEmpty(item.getValue());
                }
                putFieldValue(field, value);
            }
        }
        // Note, coordinates and duration are copied as they are, nulls included.
        setNote(visit.getNote());
        setCheckInLatitude(visit.getCheckInLatitude());
        setCheckInLongitude(visit.getCheckInLongitude());
        setCheckOutLatitude(visit.getCheckOutLatitude());
        setCheckOutLongitude(visit.getCheckOutLongitude());
        setDuration(visit.getDuration());
    }

    public void setCheckInLatitude(Double latitude) {
        this.checkInLatitude = latitude;
    }
    public void setCheckInLongitude(Double longitude) {
        this.checkInLongitude = longitude;
    }
    public void setCheckOutLatitude(Double latitude) {
        this.checkOutLatitude = latitude;
    }
    public void setCheckOutLongitude(Double longitude) {
        this.checkOutLongitude = longitude;
    }

    public void setChemistId(Long chemistId) {
        // postValue delivers later, so getChemistIdLiveData().getValue() may still return the old
        // id right after this call.
        chemistIdLiveData.postValue(chemistId);
    }

    public void setNote(String note) {
        noteLiveData.set(note);
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void putFieldId(VisitField field, Long fieldId) {
        fieldIds.put(field, fieldId);
    }

    public void putFieldValue(VisitField field, Object value) {
        fieldValues.put(field, value);
    }

    public void setVisitId(Long visitId) {
        this.visitId = visitId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setVisitType(Announcement visitType) {
        visitTypeLiveData.postValue(visitType);
    }

    public void setSiteId(Long siteId) {
        siteIdLiveData.postValue(siteId);
    }

    public void setProgress(int progress) { this.progress = progress; }

    /**
     * Changing the mode also swaps visitList; see updateVisitList.
     */
    public void setFilterMode(int filterMode) { this.filterMode = filterMode; updateVisitList(); }

    public void setSuccess(Boolean value) { this.successLiveData.postValue(value); }

    public Double getCheckInLatitude() { return checkInLatitude; }

    public Double getCheckInLongitude() { return checkInLongitude; }

    public Double getCheckOutLatitude() { return checkOutLatitude; }

    public Double getCheckOutLongitude() { return checkOutLongitude; }

    public LiveData<ContactRecord> getUserLiveData() { return userLiveData; }

    public LiveData<Long> getChemistIdLiveData() {
        return chemistIdLiveData;
    }

    public ObservableField<String> getNoteLiveData() { return noteLiveData; }

    public Integer getDuration() { return duration; }

    public Long getFieldId(VisitField field) { return fieldIds.get(field); }

    public Object getFieldValue(VisitField field) { return fieldValues.get(field); }

    public Long getVisitId() {
        return visitId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public LiveData<Announcement> getVisitTypeLiveData() {
        return visitTypeLiveData;
    }

    public LiveData<Brand> getVisitDetailsLiveData() { return visitDetailsLiveData; }

    public LiveData<Long> getSiteIdLiveData() { return siteIdLiveData; }

    public int getProgress() { return progress; }

    public int getFilterMode() { return filterMode; }

    public LiveData<Boolean> getSuccessLiveData() { return successLiveData; }

    public LiveData<List<VisitField>> getFieldValuesLiveData() { return fieldValuesLiveData; }
}

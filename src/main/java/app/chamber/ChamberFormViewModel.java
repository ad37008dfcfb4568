/*
 * Holds the state of a chamber edit form so it survives configuration changes. The text inputs are
 * ObservableFields for two-way data binding, and the chosen chamber type and a loaded chamber are
 * LiveData. Address, image, coordinates and form stage are plain fields. The constructor reads
 * three settings and starts observing every chamber type through the repository. loadChamber only
 * feeds chamberLive, and populateFromChamber is a separate step, so a loaded chamber reaches the
 * form fields only when a caller passes it in.
 */
package app.chamber;

import app.db.model.Chamber;
import app.db.model.ChamberType;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.enums.ConfigKey;
import app.model2.ImageAttachment;
import app.repository.ChamberTypeRepository;
import app.repository.DoctorSummaryRepository;
import app.support.SettingsHelper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import app.util.StringUtils;

public class ChamberFormViewModel extends AndroidViewModel {
    private AppDatabase database;

    /**
     * The form stage starts at 0. This class only stores it and hands it back through getStage, so
     * its meaning comes from the callers.
     */
    private int stage = 0;
    private boolean active = true;
    private Long id;
    private String address;
    private ImageAttachment filter;
    private Double latitude;
    private Double longitude;
    private boolean canUploadImage;
    private boolean imageRequired;
    /**
     * Stays 0 unless readConfig finds a configured mobile length, and is handed out unchanged by
     * getDigitsOfMobile.
     */
    private int digitsOfMobile = 0;

    private final MutableLiveData<Long> chamberIdLive = new MutableLiveData<>();
    /**
     * A MediatorLiveData so that loadChamber can attach repository LiveData sources to it. It
     * re-emits every value those sources produce.
     */
    private final MediatorLiveData<Chamber> chamberLive = new MediatorLiveData<>();
    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<String> code = new ObservableField<>();
    private final ObservableField<String> mobile = new ObservableField<>();
    private final ObservableField<String> email = new ObservableField<>();
    private final ObservableField<String> remarks = new ObservableField<>();
    /**
     * The selected chamber type. populateFromChamber fills it with a placeholder ChamberType that
     * carries only an id, so only the id of such a value is meaningful.
     */
    private MutableLiveData<ChamberType> detail = new MutableLiveData<>();

    private LiveData<List<ChamberType>> chambersData;

    public ChamberFormViewModel(Application application) {
        super(application);
        // The application must be a DalveNoApplication, or this cast throws ClassCastException.
        this.database = ((DalveNoApplication) application).getDatabase();
        readConfig(application.getApplicationContext());
        // The repository uses the same database as the field above. The LiveData from getAll is
        // kept and handed out by getChambers, so every observer shares one query.
        ChamberTypeRepository chamberRepository = ChamberTypeRepository.getInstance(((DalveNoApplication) application).getDatabase());
        this.chambersData = chamberRepository.getAll();
    }

    /**
     * Runs once, from the constructor, so settings changed after this view model exists are not
     * picked up by it.
     */
    private void readConfig(Context context) {
        this.canUploadImage = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_CHAMBER_CAN_UPLOAD_IMAGE_FROM_GALLERY);
        this.imageRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.CHAMBER_IMAGE_REQUIRED);
        this.digitsOfMobile = SettingsHelper.getIntSetting(context, ConfigKey.NUMBER_OF_DIGITS_OF_MOBILE_NUMBER);
    }

    //load data of chamber
    public void loadChamber(Long chamberId) {
        DoctorSummaryRepository repository = DoctorSummaryRepository.getInstance(database);
        LiveData<Chamber> source = repository.getDoctorById(chamberId);
        // Each call attaches one more source. A second call with another id leaves the first
        // source attached, so updates from both chambers flow into chamberLive. postValue delivers
        // each value on the main thread later, and if values arrive before that runs, only the
        // latest one is kept.
        chamberLive.addSource(source, chamberLive::postValue);
    }

    public void populateFromChamber(Chamber chamber) {
        // A null chamber leaves every form field as it was.
        if (chamber == null) {
            return;
        }
        // Name, code and email are always overwritten, with null becoming "". Mobile, remarks and
        // chamber type change only when the chamber has a value, so a chamber with a null mobile
        // keeps whatever mobile text the form already had.
        this.name.set(StringUtils.nullToEmpty(chamber.getName()));
        this.code.set(StringUtils.nullToEmpty(chamber.getCode()));
        if (chamber.getChamberTypeId() != null) {
            // The chamber stores only the type id, so a ChamberType carrying just that id stands
            // in for the full type.
            ChamberType detail = new ChamberType();
            detail.setId(chamber.getChamberTypeId());
            setDetail(detail);
        }
        if (chamber.getMobile() != null) {
            // String.valueOf turns a non-string mobile into its text form before it is bound to
            // the field.
            this.mobile.set(String.valueOf(chamber.getMobile()));
        }
        if (StringUtils.isNotEmpty(chamber.getRemarks())) {
            this.remarks.set(StringUtils.nullToEmpty(chamber.getRemarks()));
        }
        this.email.set(StringUtils.nullToEmpty(chamber.getEmail()));
        this.address = StringUtils.nullToEmpty(chamber.getAddress());
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setChamberId(Long chamberId) {
        // Uses setValue, so this must be called on the main thread. setId, by contrast, stores the
        // id in a plain field and notifies nobody.
        this.chamberIdLive.setValue(chamberId);
    }

    public void setFilter(ImageAttachment filter) {
        this.filter = filter;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setDetail(ChamberType detail) {
        // setValue needs the main thread, and populateFromChamber calls this method, so
        // populateFromChamber has the same requirement.
        this.detail.setValue(detail);
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public ObservableField<String> getCode() {
        return code;
    }

    public LiveData<Chamber> getChamberState() {
        return chamberLive;
    }

    public LiveData<List<ChamberType>> getChambers() {
        return chambersData;
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public Long getId() {
        return id;
    }

    public LiveData<Long> getChamberIdLive() {
        return chamberIdLive;
    }

    public String getAddress() {
        return address;
    }

    public ImageAttachment getFilter() {
        return filter;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public ObservableField<String> getName() {
        return name;
    }

    public ObservableField<String> getRemarks() {
        return remarks;
    }

    public ObservableField<String> getMobile() {
        return mobile;
    }

    public LiveData<ChamberType> getDetail() {
        return detail;
    }

    public int getDigitsOfMobile() {
        return digitsOfMobile;
    }

    public int getStage() {
        return stage;
    }

    public boolean isActive() {
        return active;
    }

    public boolean canUploadImage() {
        return canUploadImage;
    }

    public boolean isImageRequired() {
        return imageRequired;
    }
}

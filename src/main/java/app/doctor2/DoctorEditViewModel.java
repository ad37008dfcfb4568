/*
 * Backs the doctor create and edit form with lookup lists from the local database, one observable
 * per form field, and settings read once at construction. A screen loads a doctor with
 * loadDoctorDetails, or a stored record with loadDoctorRecord, observes getDoctorData or
 * getDoctorRecord, and hands the value to bindDoctor or bindDoctorRecord. Those decode the
 * doctor's JSON columns and push each part into its own LiveData or ObservableField. The mode set
 * by setType drives the busy and ready flags, and brand selections are kept as parallel lists of
 * brands, sub segments and ids. Many setters post, so observers see those values only after a
 * later main-thread pass.
 */
package app.doctor2;

import app.db.model.Attribute;
import app.db.model.BrandSummary;
import app.db.model.Chamber;
import app.db.model.Doctor;
import app.db.model.DoctorCount;
import app.db.model.DoctorImageType;
import app.db.model.District;
import app.db.model.Event;
import app.db.model.Metric;
import app.db.model.Notification;
import app.db.model.ProductBrand;
import app.db.model.Project;
import app.db.model.Segment;
import app.db.model.Session;
import app.db.model.SimpleEntity;
import app.db.model.Tag;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.mapper.ChamberMapper;
import app.mapper.DoctorMapper;
import app.mapper.DoctorMarketMapper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorContactDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.DoctorImageDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.DoctorSubSegmentDTO;
import com.dalveno.generic.dto.DoctorSubSpecialityDTO;
import com.dalveno.generic.dto.InstituteDoctorDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.PermissionChecker;
import app.support.SettingsHelper;

import app.repository.AcademicDegreeRepository;
import app.repository.ConfigRepository;
import app.repository.ContactTypeRepository;
import app.repository.DoctorCategoryRepository;
import app.repository.DoctorDesignationRepository;
import app.repository.DoctorImageTypeRepository;
import app.repository.DoctorRepository;
import app.repository.DoctorRepository3;
import app.repository.DoctorSummaryRepository;
import app.repository.InstituteRepository2;
import app.repository.ProductRepository;
import app.repository.SpecialityRepository;
import app.repository.SubSpecialityRepository;

import app.util.StringUtils;

import app.model.enums.ConfigKey;
import app.model.enums.DoctorType;
import app.model.enums.Permission;
import app.model.enums.Religion;

import app.model2.ImageAttachment;
import app.model2.ProductLine;

public class DoctorEditViewModel extends AndroidViewModel {
    /**
     * Reads the settings and the sub speciality permission first, then wires each lookup LiveData
     * straight from its repository singleton, while the chosen-item lists start empty until a bind
     * call fills them. updateModeFlags runs last, so the initial mode 0 posts busy true and ready
     * false.
     */
    public DoctorEditViewModel(Application application) {
        super(application);
        // The cast requires the application to be a DalveNoApplication; any other Application type
        // fails here with a ClassCastException.
        database = ((DalveNoApplication) application).getDatabase();
        Context context = application.getApplicationContext();
        this.loadViewSubSpecialityFlag(context);
        this.loadFlags(context);

        final AcademicDegreeRepository degreeRepository = AcademicDegreeRepository.getInstance(database);
        // Each lookup query is taken once here and kept for the life of the model; the
        // related-data fields note which getter exposes each one.
        this.segments = degreeRepository.getAcademicDegrees();

        this.degreeItems = new MutableLiveData<>();

        final DoctorDesignationRepository designationRepository = DoctorDesignationRepository.getInstance(database);
        this.areas = designationRepository.findDoctorDesignations();

        final SpecialityRepository specialityRepository = SpecialityRepository.getInstance(database);
        this.visitItems = specialityRepository.getSpecialities();

        this.specialityItems = new MutableLiveData<>();

        final ProductRepository productRepository = ProductRepository.getInstance(database);
        this.contactItems = productRepository.getProductBrandsWithStock();

        this.brandItems = new MutableLiveData<>();

        final InstituteRepository2 instituteRepository2 = InstituteRepository2.getInstance(database);
        this.productList = instituteRepository2.getAll();

        this.instituteItems = new MutableLiveData<>();

        final ContactTypeRepository contactTypeRepository = ContactTypeRepository.getInstance(database);
        this.contactTypes = contactTypeRepository.getAll();

        final DoctorImageTypeRepository doctorImageTypeRepository = DoctorImageTypeRepository.getInstance(database);
        this.doctorChambers = doctorImageTypeRepository.findDoctorImageTypes();

        this.updateModeFlags();
    }

    /**
     * Modes 0 and 2 mark the form busy and only mode 1 marks it ready; any other value clears
     * both. For example, setType(1) posts busy false and ready true.
     */
    private void updateModeFlags() {
        boolean waitMode = mode == 0 || mode == 2;
        setBusy(waitMode);
        boolean readyMode = mode == 1;
        ready.postValue(readyMode);
    }

    /**
     * Each rule is read once, so a setting changed later has no effect on this model; only a newly
     * built model picks it up.
     */
    private void loadFlags(Context context) {
        autoGenerateCode = SettingsHelper.getBooleanSetting(context, ConfigKey.AUTO_GENERATE_DOCTOR_CODE);
        degreeRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_DEGREE_REQUIRED);
        designationRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_DESIGNATION_IS_REQUIRED);
        specialityRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_SPECIALITY_REQUIRED);
        productBrandRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_PRODUCT_BRAND_REQUIRED);
        brandHasPriority = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_BRAND_HAS_PRIORITY);
        chamberRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_CHAMBER_REQUIRED);
        instituteRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_INSTITUTE_REQUIRED);
        chamberOrInstituteRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_CHAMBER_OR_INSTITUTE_REQUIRED);
        addNamePrefix = SettingsHelper.getBooleanSetting(context, ConfigKey.ADD_DOCTOR_NAME_PREFIX);
        singleMarketAssigned = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_WILL_BE_ASSIGNED_IN_SINGLE_MARKET);
        divisionRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_DIVISION_REQUIRED);
        districtRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_DISTRICT_REQUIRED);
        thanaRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_THANA_REQUIRED);
        unionRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_UNION_REQUIRED);
        singleSpeciality = SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_WILL_HAVE_SINGLE_SPECIALITY);
        maxBrands = SettingsHelper.getIntSetting(context, ConfigKey.MAXIMUM_NUMBER_OF_BRAND_IN_DOCTOR);
        doNotEditName = SettingsHelper.getBooleanSetting(context, ConfigKey.DO_NOT_EDIT_DOCTOR_NAME_FROM_MOBILE_APP);
    }

    private void loadViewSubSpecialityFlag(Context context) {
        viewSubSpeciality = PermissionChecker.hasPermission(context, Permission.VIEW_SUB_SPECIALITY);
    }

    // true when the sub segment list holds no non-null item
    private boolean hasNullSubSegment() {
        List<Notification> currentList = getSubSegments().getValue();
        // An unset or empty list also counts as having no item, which lets buildSubSegments fill
        // it the first time.
        if (StringUtils.isNotEmpty(currentList)) {
            for (Notification item : currentList) {
                if (item != null) return false;
            }
        }
        return true;
    }

    /**
     * Lines up the doctor's contacts with the loaded contact types. For each type in order, the
     * first contact whose type id equals the type's user id supplies its text; otherwise an empty
     * string is added, giving one entry per type. For example, types [A, B] with one contact of
     * type B give ["", number]. Each matched contact is also stored in contactsByType under the
     * type id.
     */
    private List<String> mapContacts(List<DoctorContactDTO> contactList) {
        List<Session> typeList = getContactTypes().getValue();
        List<String> list = null;
        List<Long> tmpContactIds = null;
        // If either list is empty or unset, both the numbers and the ids stay null, and
        // setContactIds then replaces any earlier ids with null.
        if (StringUtils.isNotEmpty(typeList) && StringUtils.isNotEmpty(contactList)) {
            list = new ArrayList<>();
            tmpContactIds = new ArrayList<>();
            for (Session item : typeList) {
                boolean flag = false;
                for (DoctorContactDTO dto : contactList) {
                    // A contact with no type can match no type, so it is skipped.
                    if (dto.getContactType() == null) continue;
                    boolean secondaryFlag = StringUtils.isEqual(dto.getContactType().getId(), item.getUserId());
                    if (secondaryFlag) {
                        list.add(dto.getContact());
                        tmpContactIds.add(dto.getId());
                        contactsByType.put(item.getUserId(), dto);
                        flag = true;
                        // Only the first matching contact per type is kept; later contacts of the
                        // same type are ignored.
                        break;
                    }
                }
                if (!flag) {
                    list.add("");
                }
            }
        }
        // The ids list holds matched contacts only, so it can be shorter than the returned list.
        // For example, types [A, B] with one contact of type B give numbers ["", n] but a single
        // id.
        setContactIds(tmpContactIds);
        return list;
    }

    // model
    private AppDatabase database;
    // edit mode
    private int mode = 0;
    // doctor id
    private final MutableLiveData<Long> doctorId = new MutableLiveData<>();
    // doctor data
    private final MediatorLiveData<Doctor> doctorData = new MediatorLiveData<>();
    // name
    private final ObservableField<String> doctorName = new ObservableField<>();
    // designation
    private final ObservableField<String> designation = new ObservableField<>();
    // code
    private final ObservableField<String> doctorCode = new ObservableField<>();
    // designation
    private final MutableLiveData<List<ProductLine>> designationItems = new MutableLiveData<>();
    /**
     * loadChambers feeds this from a sub speciality query, and getSubSpecialityOptions exposes it.
     */
    private final MediatorLiveData<List<Tag>> chamberList = new MediatorLiveData<>();
    // sub specialties
    private final MutableLiveData<List<ProductLine>> subSpecialityItems = new MutableLiveData<>();
    // contact types
    private final MutableLiveData<List<Segment>> contactTypeItems = new MutableLiveData<>();
    // sub segment list
    private final MutableLiveData<List<Notification>> subSegmentItems = new MutableLiveData<>();
    // doctor sub segments
    private MutableLiveData<List<DoctorSubSegmentDTO>> doctorSubSegments = new MutableLiveData<>();
    // selections
    private MutableLiveData<List<Project>> brandSelections = new MutableLiveData<>();
    /**
     * These are kept beside brandSelections by applySegments and setSelections. As plain fields,
     * changing them notifies no observer.
     */
    private List<Attribute> selectedSubSegments;
    private List<Integer> selectedIds;
    // seg list
    private MediatorLiveData<List<BrandSummary>> segmentList = new MediatorLiveData<>();
    // chamber
    private MediatorLiveData<List<Chamber>> chambers = new MediatorLiveData<>();
    // territory
    private final MutableLiveData<Religion> territory = new MutableLiveData<>();
    // doctor status
    private final MutableLiveData<DoctorType> status = new MutableLiveData<>();
    // selected index
    private MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
    // registration number
    private final ObservableField<String> registrationNumber = new ObservableField<>();
    // phone
    private final ObservableField<String> phone = new ObservableField<>();
    // email
    private final ObservableField<String> email = new ObservableField<>();
    // address
    private final ObservableField<String> address = new ObservableField<>();
    // website
    private final ObservableField<String> website = new ObservableField<>();
    // nickname
    private final ObservableField<String> nickname = new ObservableField<>();
    // doctor number
    private final ObservableField<String> doctorNumber = new ObservableField<>();
    // contact list
    private List<String> contactNumbers;
    private List<Long> contactIds;
    /**
     * The first matched contact per contact type id, filled by mapContacts and read through
     * getContactMap.
     */
    private Map<Long, DoctorContactDTO> contactsByType = new HashMap<>();
    // image list
    private MutableLiveData<List<DoctorImageDTO>> imageList = new MutableLiveData<>();
    /**
     * Set by setImageData and by bindDoctor when the doctor has an image id; getProfileImage
     * exposes it.
     */
    private MutableLiveData<ImageAttachment> imageData = new MutableLiveData<>();
    /**
     * Both lists are refilled on each getTerritories or getStatuses call.
     */
    private List<Religion> territories = new ArrayList<>();
    private List<DoctorType> statuses = new ArrayList<>();
    /**
     * Posted by setPendingId and exposed by getDraftId.
     */
    private final MutableLiveData<Long> pendingId = new MutableLiveData<>();
    /**
     * Fed by loadDoctorRecord; bindDoctorRecord decodes the DoctorCount it carries.
     */
    private MediatorLiveData<DoctorCount> doctorRecord = new MediatorLiveData<>();
    /**
     * bindDoctor posts true here when it finishes binding.
     */
    private MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    /**
     * Posted by updateModeFlags and setBusy, and exposed through getSaveEnabled.
     */
    private MutableLiveData<Boolean> busy = new MutableLiveData<>();
    /**
     * Posted by updateModeFlags; true only in mode 1.
     */
    private MutableLiveData<Boolean> ready = new MutableLiveData<>();
    // latitude and longitude
    private Double latitude;
    private Double longitude;


    // flags
    private boolean autoGenerateCode;
    private boolean degreeRequired;
    private boolean designationRequired;
    private boolean specialityRequired;
    private boolean viewSubSpeciality;
    private boolean productBrandRequired;
    private boolean brandHasPriority;
    private boolean chamberRequired;
    private boolean instituteRequired;
    private boolean chamberOrInstituteRequired;
    private boolean addNamePrefix;
    private boolean doNotEditName;
    private boolean singleSpeciality;
    private boolean singleMarketAssigned;
    private boolean unionRequired;
    private boolean divisionRequired;
    private boolean districtRequired;
    private boolean thanaRequired;
    private Integer maxBrands;
    /**
     * Set only through setUpdateRequired and read only through isUpdateRequired.
     */
    private boolean updateRequired;

    // selected position
    private int selectedPosition = -1;

    // related data
    private LiveData<List<Metric>> segments;
    /**
     * Each lookup list is exposed by one getter. segments goes through getDegreeOptions, areas
     * through getDesignationOptions and visitItems through getSpecialityOptions. contactItems goes
     * through getProductBrandOptions, productList through getInstituteOptions, contactTypes
     * through getContactTypes and doctorChambers through getImageTypes.
     */
    private final LiveData<List<District>> areas;
    private LiveData<List<SimpleEntity>> visitItems;
    /**
     * The MutableLiveData lists in this group hold the doctor's chosen items and are posted by
     * bindDoctor: degreeItems, specialityItems, brandItems and instituteItems.
     */
    private MutableLiveData<List<ProductLine>> degreeItems;
    private MutableLiveData<List<ProductLine>> specialityItems;
    private LiveData<List<ProductBrand>> contactItems;
    private MutableLiveData<List<ProductLine>> brandItems;
    private LiveData<List<Event>> productList;
    private MutableLiveData<List<ProductLine>> instituteItems;
    private LiveData<List<Session>> contactTypes;
    private LiveData<List<DoctorImageType>> doctorChambers;

    public LiveData<ImageAttachment> getProfileImage() {
        return imageData;
    }

    public void setImageData(ImageAttachment imageData) {
        this.imageData.postValue(imageData);
    }

    public boolean isSpecialityRequired() {
        return specialityRequired;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isThanaRequired() {
        return thanaRequired;
    }

    public LiveData<List<DoctorSubSegmentDTO>> getDoctorSubSegments() {
        return doctorSubSegments;
    }

    public void setDoctorSubSegments(List<DoctorSubSegmentDTO> doctorSubSegments) {
        // Unlike most setters here this uses setValue, which must run on the main thread.
        // bindDoctor calls it and also sets territory and status the same way, so bindDoctor must
        // run there too.
        this.doctorSubSegments.setValue(doctorSubSegments);
    }

    public boolean isUnionRequired() {
        return unionRequired;
    }

    public ObservableField<String> getNickname() {
        return nickname;
    }

    public boolean isSingleMarketAssigned() {
        return singleMarketAssigned;
    }

    public LiveData<Long> getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long id) {
        // setValue, so this must be called on the main thread.
        this.doctorId.setValue(id);
    }

    public boolean isSingleSpeciality() {
        return singleSpeciality;
    }

    public LiveData<List<Event>> getInstituteOptions() {
        return productList;
    }

    /**
     * Connects three database queries for one doctor id: the doctor row goes into doctorData,
     * getDoctors into segmentList and getDoctorEntities into chambers. Each source forwards with
     * postValue, so values arrive one main-thread pass after the query emits. A MediatorLiveData
     * observes its sources only while it has active observers, so nothing flows until the screen
     * observes getDoctorData, getSegmentList or getChambers.
     */
    public void loadDoctorDetails(Long id) {
        DoctorRepository3 doctorRepository3 = DoctorRepository3.getInstance(database);
        doctorData.addSource(
                doctorRepository3.getDoctor(id),
                d -> doctorData.postValue(d)
        );
        DoctorRepository doctorRepository = DoctorRepository.getInstance(database);
        segmentList.addSource(
                doctorRepository.getDoctors(id),
                s -> segmentList.postValue(s)
        );
        DoctorSummaryRepository doctorSummaryRepository = DoctorSummaryRepository.getInstance(database);
        chambers.addSource(
                doctorSummaryRepository.getDoctorEntities(id),
                c -> chambers.postValue(c)
        );
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Fills doctorRecord from ConfigRepository.findConfig for the id. The DoctorCount it yields is
     * the input that bindDoctorRecord decodes.
     */
    public void loadDoctorRecord(Long id) {
        ConfigRepository configRepository = ConfigRepository.getInstance(database);
        doctorRecord.addSource(
                configRepository.findConfig(id),
                record -> doctorRecord.postValue(record)
        );
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Queries the sub specialities for the given designations and forwards them by post into
     * chamberList.
     */
    public void loadChambers(List<ProductLine> designations) {
        SubSpecialityRepository subSpecialityRepository = SubSpecialityRepository.getInstance(database);
        chamberList.addSource(
                subSpecialityRepository.findSubSpecialities(designations),
                t -> chamberList.postValue(t)
        );
    }

    /**
     * Rebuilds the full DoctorType list on every call and keeps it in statuses.
     */
    public List<DoctorType> getStatuses() {
        statuses = DoctorType.getAll();
        return statuses;
    }

    public ObservableField<String> getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName.set(doctorName);
    }

    /**
     * Spreads one stored doctor over the form. Text fields become empty strings when null, and
     * each JSON list column is decoded with Gson into DTOs that DoctorMapper turns into form
     * items. A null doctor leaves every field untouched and posts no save success. It must run on
     * the main thread because the sub segments, territory and status use setValue.
     */
    public void bindDoctor(Doctor doctor) {
        if (doctor == null) return;
        this.doctorName.set(StringUtils.nullToEmpty(doctor.getName()));
        this.doctorCode.set(StringUtils.nullToEmpty(doctor.getCode()));
        // One Gson instance serves every decode. Each list type is built with a TypeToken because
        // generic element types are erased at runtime.
        Gson gson = new Gson();
        // designation
        this.designation.set(StringUtils.nullToEmpty(doctor.getDesignationName()));
        // degrees
        Type degreesType = new TypeToken<ArrayList<DoctorDegreeDTO>>() {
        }.getType();
        // Gson returns null for null JSON, so a doctor with no degrees column hands null to the
        // mapper; malformed JSON throws a JsonSyntaxException here.
        List<DoctorDegreeDTO> degrees = gson.fromJson(doctor.getDegreesJson(), degreesType);
        this.setDegreeItems(
                DoctorMapper.toDegreeItems(degrees)
        );
        // designations
        if (doctor.getDesignationId() != null) {
            ProductLine item = new ProductLine();
            item.setId(doctor.getDesignationId());
            item.setName(doctor.getDesignationName());
            this.setDesignationItems(Collections.singletonList(item));
        }
        // specialities
        Type specialityType = new TypeToken<ArrayList<DoctorSpecialityDTO>>() {
        }.getType();
        List<DoctorSpecialityDTO> specialities = gson.fromJson(doctor.getSpecialitiesJson(), specialityType);
        this.setSpecialityItems(
                DoctorMapper.toSpecialityItems(specialities)
        );
        // sub-specialities
        Type subSpecialityType = new TypeToken<ArrayList<DoctorSubSpecialityDTO>>() {
        }.getType();
        List<DoctorSubSpecialityDTO> subSpecialities = gson.fromJson(doctor.getSubSpecialitiesJson(), subSpecialityType);
        this.setSubSpecialityItems(
                DoctorMapper.toSubSpecialityItems(subSpecialities)
        );
        // brands
        Type brandType = new TypeToken<ArrayList<DoctorBrandDTO>>() {
        }.getType();
        List<DoctorBrandDTO> brands = gson.fromJson(doctor.getBrandsJson(), brandType);
        this.setBrandItems(
                DoctorMapper.toBrandItems(brands)
        );
        // instituteItems
        Type instituteType = new TypeToken<ArrayList<InstituteDoctorDTO>>() {
        }.getType();
        List<InstituteDoctorDTO> institutes = gson.fromJson(doctor.getInstitutesJson(), instituteType);
        this.setInstituteItems(
                DoctorMapper.toInstituteItems(institutes)
        );
        // doctor sub segments
        Type doctorSubSegmentType = new TypeToken<ArrayList<DoctorSubSegmentDTO>>() {
        }.getType();
        List<DoctorSubSegmentDTO> doctorSubSegments = gson.fromJson(doctor.getSubSegmentsJson(), doctorSubSegmentType);
        // Stored as received; buildSubSegments later turns these DTOs into form items.
        this.setDoctorSubSegments(doctorSubSegments);
        // contacts
        Type contactType = new TypeToken<ArrayList<DoctorContactDTO>>() {
        }.getType();
        List<DoctorContactDTO> contacts = gson.fromJson(doctor.getContactsJson(), contactType);
        // mapContacts reads the contact types already loaded, so if none are loaded yet the
        // numbers and contact ids both come out null.
        List<String> numbers = this.mapContacts(contacts);
        setContactNumbers(numbers);
        // images
        Type imageType = new TypeToken<ArrayList<DoctorImageDTO>>() {
        }.getType();
        List<DoctorImageDTO> images = gson.fromJson(doctor.getImagesJson(), imageType);
        this.setImageList(images);
        // registration number
        this.registrationNumber.set(StringUtils.nullToEmpty(doctor.getRegistrationNumber()));
        // phone
        this.phone.set(StringUtils.nullToEmpty(doctor.getPhone()));
        // email
        this.email.set(StringUtils.nullToEmpty(doctor.getEmail()));
        // address
        this.address.set(StringUtils.nullToEmpty(doctor.getAddress()));
        // website
        this.website.set(StringUtils.nullToEmpty(doctor.getWebsite()));
        // territory
        this.territory.setValue(Religion.findByName(doctor.getTerritoryName()));
        // status
        this.status.setValue(DoctorType.findByName(doctor.getStatusName()));
        // nickname
        this.nickname.set(StringUtils.nullToEmpty(doctor.getNickname()));
        // doctor number
        this.doctorNumber.set(doctor.getDoctorNumber() == null ? null : String.valueOf(doctor.getDoctorNumber()));
        // image
        if (doctor.getImageId() != null) {
            ImageAttachment imageAttachment = new ImageAttachment();
            imageAttachment.setId(doctor.getImageId());
            this.setImageData(imageAttachment);
        }
        // Posting true marks that binding has finished; observers read it through getSaveSuccess.
        this.setSaveSuccess(true);
    }

    public LiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }

    /**
     * Turns the doctor's market summaries into the three parallel selection lists, one mapper call
     * each. Only the brand list notifies observers, through setValue, so this must run on the main
     * thread.
     */
    public void applySegments(List<BrandSummary> segments) {
        this.setBrandSelections(
                DoctorMarketMapper.toDetailList(segments)
        );
        this.setSelectedSubSegments(
                DoctorMarketMapper.toMarketModelList(segments)
        );
        this.setSelectedIds(
                DoctorMarketMapper.toIntIdList(segments)
        );
    }

    public LiveData<List<ProductBrand>> getProductBrandOptions() {
        return contactItems;
    }

    /**
     * Builds the sub segment form items only while the current list holds no real item, so a list
     * already built is not overwritten by a later call. Each DTO becomes a Notification with the
     * sub segment id and name, its segment id and name, and the DTO's own id. Null DTOs are
     * skipped, and missing nested parts leave those fields unset.
     */
    public void buildSubSegments(List<DoctorSubSegmentDTO> segments) {
        if (this.hasNullSubSegment()) {
            List<Notification> list = new ArrayList<>();
            if (StringUtils.isNotEmpty(segments)) {
                for (DoctorSubSegmentDTO item : segments) {
                    if (item == null) continue;
                    Notification obj = new Notification();
                    final SubSegmentDTO subSegmentDTO = item.getSubSegment();
                    if (subSegmentDTO != null) {
                        obj.setUserId(subSegmentDTO.getId());
                        obj.setTitle(subSegmentDTO.getName());
                        final SegmentDTO segmentDTO = subSegmentDTO.getSegment();
                        if (segmentDTO != null) {
                            obj.setCreatedAt(segmentDTO.getId());
                            obj.setBody(segmentDTO.getName());
                        }
                    }
                    // The DTO's own id is set even when its nested sub segment is missing.
                    obj.setReadAt(item.getId());
                    list.add(obj);
                }
            }
            // Uses setValue, so this must run on the main thread. A null or empty input still
            // publishes an empty list, after which hasNullSubSegment stays true and a later call
            // rebuilds it.
            this.setSubSegmentItems(list);
        }
    }

    /**
     * Rebuilds the full Religion list on every call and keeps it in territories.
     */
    public List<Religion> getTerritories() {
        territories = Religion.getAll();
        return territories;
    }

    /**
     * Decodes a stored record's JSON into a DoctorDTO, maps it to a Doctor and binds that like a
     * database doctor. It then fills markets and chambers straight from the DTO, not from the
     * queries that loadDoctorDetails uses.
     */
    public void bindDoctorRecord(DoctorCount doctorCount) {
        if (doctorCount == null) return;
        Gson gson = new Gson();
        DoctorDTO doctorDTO = gson.fromJson(doctorCount.getJson(), DoctorDTO.class);
        final Doctor doctor = DoctorMapper.toModel(doctorDTO);
        // bindDoctor posts the image list again from the mapped doctor's image JSON, and with
        // postValue the later of the two posts is the one observers get.
        this.setImageList(doctorDTO.getDoctorImageList());
        bindDoctor(doctor);
        // Posting straight into the mediators runs beside any sources added by loadDoctorDetails;
        // whichever posts last is what observers see.
        segmentList.postValue(DoctorMarketMapper.fromDoctorDto(doctorDTO));
        chambers.postValue(ChamberMapper.toModels(doctorDTO));
    }

    public LiveData<DoctorCount> getDoctorRecord() {
        return doctorRecord;
    }

    public void setSelectedIds(List<Integer> ids) {
        this.selectedIds = ids;
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex.postValue(selectedIndex);
    }

    public void setContactNumbers(List<String> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public void setSelectedSubSegments(List<Attribute> selectedSubSegments) {
        this.selectedSubSegments = selectedSubSegments;
    }

    public void setContactIds(List<Long> contactIds) {
        this.contactIds = contactIds;
    }

    public void setImageList(List<DoctorImageDTO> imageList) {
        this.imageList.postValue(imageList);
    }

    /**
     * True while the mode is 0 or 2, as set by updateModeFlags, or whatever setBusy last posted.
     */
    public LiveData<Boolean> getSaveEnabled() {
        return busy;
    }

    public void setSaveSuccess(Boolean saveSuccess) {
        this.saveSuccess.postValue(saveSuccess);
    }

    public LiveData<List<SimpleEntity>> getSpecialityOptions() {
        return visitItems;
    }

    /**
     * Posts into contactTypeItems, which getSegments reads back.
     */
    public void setSegments(List<Segment> contactTypeItems) {
        this.contactTypeItems.postValue(contactTypeItems);
    }

    public LiveData<List<Tag>> getSubSpecialityOptions() {
        return chamberList;
    }

    public LiveData<List<ProductLine>> getDegrees() {
        return degreeItems;
    }

    public void setDegreeItems(List<ProductLine> degreeItems) {
        this.degreeItems.postValue(degreeItems);
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public void setDesignationItems(List<ProductLine> designationItems) {
        this.designationItems.postValue(designationItems);
    }

    public int getType() {
        return mode;
    }

    public void setInstituteItems(List<ProductLine> instituteItems) {
        this.instituteItems.postValue(instituteItems);
    }

    public ObservableField<String> getAddress() {
        return address;
    }

    public LiveData<DoctorType> getMaritalStatus() {
        return status;
    }

    /**
     * Sets only when the value differs, so observers are not notified of a repeat; setValue ties
     * this to the main thread.
     */
    public void setStatus(DoctorType status) {
        if (this.status.getValue() != status) this.status.setValue(status);
    }

    /**
     * Works on the current sub speciality list in place. Each item with an id that matches no
     * tag's group id is marked selected, items with no parent id and a blank name are removed, and
     * the same list is posted back. For example, items with ids 1 and 2 and one tag of group 2
     * mark only item 1. With no tags, every item with an id is marked.
     */
    public void filterSubSpecialities(List<Tag> brandSegments) {
        List<ProductLine> items = getSubSpecialities().getValue();
        if (StringUtils.isNotEmpty(items)) {
            for (ProductLine item : items) {
                if (item == null || item.getId() == null) continue;
                boolean flag = false;
                if (StringUtils.isNotEmpty(brandSegments)) {

                    for (Tag segment : brandSegments) {
                        if (segment == null) continue;
                        boolean innerFlag = StringUtils.isEqual(segment.getGroupId(), item.getId());
                        if (innerFlag) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (!flag) {
                    item.setSelected(true);
                }
            }
            // Walks backwards so that removing at i leaves the indexes still to visit unchanged.
            for (int i = items.size() - 1; i >= 0; i--) {
                final ProductLine productLine = items.get(i);
                if (productLine == null) continue;
                // An item is dropped only when it has neither a parent id nor a non-blank name;
                // null entries are skipped and stay in the list.
                final boolean flag = productLine.getParentId() == null && StringUtils.isBlank(productLine.getName());
                if (flag) {
                    items.remove(i);
                }
            }
        }
        // An empty or unset list is posted back as it was.
        setSubSpecialityItems(items);
    }

    public ObservableField<String> getDoctorNumber() {
        return doctorNumber;
    }

    public void setBrandSelections(List<Project> brandSelections) {
        this.brandSelections.setValue(brandSelections);
    }

    /**
     * Replaces the three parallel selection lists together without checking their lengths.
     * brandSelections uses setValue, so this must run on the main thread.
     */
    public void setSelections(List<Project> brandSelections, List<Attribute> selectedSubSegments, List<Integer> ids) {
        this.setBrandSelections(brandSelections);
        this.setSelectedSubSegments(selectedSubSegments);
        this.setSelectedIds(ids);
    }

    public void setBrandItems(List<ProductLine> brandItems) {
        this.brandItems.postValue(brandItems);
    }

    public void setTerritory(Religion territory) {
        // Like setStatus, this notifies only on a change and must run on the main thread.
        if (this.territory.getValue() != territory) this.territory.setValue(territory);
    }

    public void setSpecialityItems(List<ProductLine> specialityItems) {
        this.specialityItems.postValue(specialityItems);
    }

    public void setSubSegmentItems(List<Notification> subSegmentItems) {
        this.subSegmentItems.setValue(subSegmentItems);
    }

    public void setSubSpecialityItems(List<ProductLine> subSpecialityItems) {
        this.subSpecialityItems.postValue(subSpecialityItems);
    }

    /**
     * Overrides what updateModeFlags posted until the next setType.
     */
    public void setBusy(Boolean busy) {
        this.busy.postValue(busy);
    }

    /**
     * A mode change recomputes busy and ready at once; for example, mode 2 posts busy true and
     * ready false.
     */
    public void setType(int mode) {
        this.mode = mode;
        this.updateModeFlags();
    }

    public void setPendingId(Long pendingId) {
        this.pendingId.postValue(pendingId);
    }

    public LiveData<Boolean> getReady() {
        return ready;
    }

    public ObservableField<String> getWebsite() {
        return website;
    }

    /**
     * One entry per contact type, empty where the doctor has no contact of that type, as built by
     * mapContacts; null when no types or contacts were loaded.
     */
    public List<String> getContactValues() {
        return contactNumbers;
    }

    /**
     * The same map that mapContacts fills, not a copy.
     */
    public Map<Long, DoctorContactDTO> getContactMap() {
        return contactsByType;
    }

    public boolean isAddNamePrefix() {
        return addNamePrefix;
    }

    public LiveData<List<Session>> getContactTypes() {
        return contactTypes;
    }

    public boolean isAutoGenerateCode() {
        return autoGenerateCode;
    }

    public Boolean getDoNotEditName() {
        return doNotEditName;
    }

    public LiveData<List<Metric>> getDegreeOptions() {
        return segments;
    }

    public boolean isChamberOrInstituteRequired() {
        return chamberOrInstituteRequired;
    }

    public ObservableField<String> getPhone() {
        return phone;
    }

    public boolean isChamberRequired() {
        return chamberRequired;
    }

    public ObservableField<String> getRegistrationNumber() {
        return registrationNumber;
    }

    public boolean isDegreeRequired() {
        return degreeRequired;
    }

    public LiveData<Doctor> getDoctorData() {
        return doctorData;
    }

    public boolean isDesignationRequired() {
        return designationRequired;
    }

    public List<Attribute> getCategories() {
        return selectedSubSegments;
    }

    public boolean isDistrictRequired() {
        return districtRequired;
    }

    public LiveData<List<District>> getDesignationOptions() {
        return areas;
    }

    public boolean isDivisionRequired() {
        return divisionRequired;
    }

    public LiveData<List<DoctorImageDTO>> getImageList() {
        return imageList;
    }

    public boolean isInstituteRequired() {
        return instituteRequired;
    }

    public LiveData<List<DoctorImageType>> getImageTypes() {
        return doctorChambers;
    }

    public boolean isBrandHasPriority() {
        return brandHasPriority;
    }

    public LiveData<List<BrandSummary>> getSegmentList() {
        return segmentList;
    }

    public boolean isProductBrandRequired() {
        return productBrandRequired;
    }

    public LiveData<List<ProductLine>> getDesignations() {
        return designationItems;
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    public LiveData<Integer> getSelectedIndexLive() {
        return selectedIndex;
    }

    public ObservableField<String> getDesignation() {
        return designation;
    }

    public LiveData<List<ProductLine>> getSubSpecialities() {
        return subSpecialityItems;
    }

    /**
     * Returns the id list last set by applySegments, setSelections or setSelectedIds.
     */
    public List<Integer> getPrescriptionCounts() {
        return selectedIds;
    }

    public LiveData<List<Chamber>> getChambers() {
        return chambers;
    }

    public ObservableField<String> getDoctorCode() {
        return doctorCode;
    }

    public LiveData<Long> getDraftId() {
        return pendingId;
    }

    public LiveData<Religion> getReligion() {
        return territory;
    }

    public Integer getMaxBrands() {
        return maxBrands;
    }

    public LiveData<List<ProductLine>> getSpecialities() {
        return specialityItems;
    }

    /**
     * The items built by buildSubSegments; hasNullSubSegment reads its current value.
     */
    public LiveData<List<Notification>> getSubSegments() {
        return subSegmentItems;
    }

    public LiveData<List<Project>> getMarkets() {
        return brandSelections;
    }

    public LiveData<List<ProductLine>> getProductBrands() {
        return brandItems;
    }

    public boolean isViewSubSpeciality() {
        return viewSubSpeciality;
    }

    public LiveData<List<Segment>> getSegments() {
        return contactTypeItems;
    }

    public LiveData<List<ProductLine>> getInstitutes() {
        return instituteItems;
    }

    // chamber count shown on the form
    private final MutableLiveData<Integer> chamberCount = new MutableLiveData<>();
    // address parts and other free text of the form
    private final MutableLiveData<String> division = new MutableLiveData<>();
    private final MutableLiveData<String> district = new MutableLiveData<>();
    private final MutableLiveData<String> thana = new MutableLiveData<>();
    private final MutableLiveData<String> union = new MutableLiveData<>();
    private final MutableLiveData<String> remarks = new MutableLiveData<>();
    private final MutableLiveData<String> hobby = new MutableLiveData<>();
    private final MutableLiveData<String> yearlyBusinessCapacity = new MutableLiveData<>();
    // asks the form to redraw the contact fields
    private final MutableLiveData<Boolean> contactRefresh = new MutableLiveData<>();
    private List<Attribute> categoryOptions;
    // the doctor whose chamber the new doctor is created from
    private Long chamberDoctorId;

    public LiveData<Integer> getChamberCount() {
        return chamberCount;
    }

    public void setChamberCount(int count) {
        // setValue, so this must be called on the main thread, as must setContactRefresh.
        chamberCount.setValue(count);
    }

    public LiveData<String> getDivision() {
        return division;
    }

    public LiveData<String> getDistrict() {
        return district;
    }

    public LiveData<String> getThana() {
        return thana;
    }

    public LiveData<String> getUnion() {
        return union;
    }

    public LiveData<String> getRemarks() {
        return remarks;
    }

    public LiveData<String> getHobby() {
        return hobby;
    }

    public LiveData<String> getYearlyBusinessCapacity() {
        return yearlyBusinessCapacity;
    }

    public LiveData<Boolean> getContactRefresh() {
        return contactRefresh;
    }

    public void setContactRefresh(boolean refresh) {
        contactRefresh.setValue(refresh);
    }

    /**
     * The doctor categories, from the local book, that a market of the doctor can be given.
     */
    public LiveData<List<Attribute>> getCategoryOptions() {
        return DoctorCategoryRepository.getInstance(database).findDoctorCategories();
    }

    public void setCategoryOptions(List<Attribute> categoryOptions) {
        this.categoryOptions = categoryOptions;
    }

    public void setChamberDoctorId(Long chamberDoctorId) {
        this.chamberDoctorId = chamberDoctorId;
    }

    /**
     * The profile image is picked through the same picker as the typed images; this index, past
     * an image type position, marks it.
     */
    public int getProfileImageIndex() {
        return -1;
    }

    /**
     * The code is typed on the form unless the server generates it.
     */
    public boolean isCodeRequired() {
        return !autoGenerateCode;
    }
}

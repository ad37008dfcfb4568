/*
 * Backs a doctor add/edit form. The constructor reads config flags and starts repository LiveData
 * for option lists such as degrees, designations and contact types. loadDoctorDetails or
 * loadDoctorDocument then attach database LiveData to mediators, and applyDoctorDetail or
 * applyDoctorJson decode a doctor's JSON columns with Gson into form fields and item lists.
 * Contact numbers are built against the current contact-type list, so territories must hold a
 * value before a doctor is applied. submitEnabled follows the current step.
 */
package app.quavolor;

import app.db.model.Attribute;
import app.db.model.BrandSummary;
import app.db.model.Chamber;
import app.db.model.District;
import app.db.model.Doctor;
import app.db.model.DoctorCount;
import app.db.model.Metric;
import app.db.model.Project;
import app.db.model.Session;

import android.app.Application;
import android.content.Context;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.enums.ConfigKey;
import app.model.enums.DoctorType;
import app.model.enums.Religion;
import app.model2.ImageAttachment;
import app.model2.ProductLine;
import app.support.SettingsHelper;

import app.repository.AcademicDegreeRepository;
import app.repository.ConfigRepository;
import app.repository.ContactTypeRepository;
import app.repository.DoctorDesignationRepository;
import app.repository.DoctorImageTypeRepository;
import app.repository.DoctorRepository;
import app.repository.DoctorRepository3;
import app.repository.DoctorSummaryRepository;
import app.repository.InstituteRepository2;
import app.repository.ProductRepository;
import app.repository.SpecialityRepository;

import app.util.StringUtils;

public class DoctorEditViewModel extends AndroidViewModel {
    private AppDatabase database;
    /**
     * Form step; updateStepValidity enables submit only for 0 and 2, so 1 or any other value
     * disables it.
     */
    private int step = 0;
    /**
     * Set from NUMBER_OF_DIGITS_OF_MOBILE_NUMBER in the constructor and read through
     * getPhoneDigitCount.
     */
    private int mobileDigitCount = 0;
    private final MutableLiveData<Long> pendingDoctorId = new MutableLiveData<>();
    private final MediatorLiveData<Doctor> doctorDetail = new MediatorLiveData<>();
    private final MediatorLiveData<List<Doctor>> doctorList = new MediatorLiveData<>();
    private final MediatorLiveData<List<BrandSummary>> brandList = new MediatorLiveData<>();
    private final MediatorLiveData<List<Chamber>> chamberList = new MediatorLiveData<>();
    /**
     * ObservableField rather than LiveData, so data binding can read and write it directly; the
     * other ObservableField members work the same way.
     */
    private final androidx.databinding.ObservableField<String> doctorCode = new androidx.databinding.ObservableField<>();
    private final androidx.databinding.ObservableField<String> doctorName = new androidx.databinding.ObservableField<>();
    /**
     * Created in the constructor rather than here, which still happens before any setter can post
     * to it.
     */
    private MutableLiveData<List<ProductLine>> degreeItems;
    private final androidx.databinding.ObservableField<String> doctorAddress = new androidx.databinding.ObservableField<>();
    private final MutableLiveData<List<ProductLine>> primaryItems = new MutableLiveData<>();
    private final androidx.databinding.ObservableField<String> doctorPhone = new androidx.databinding.ObservableField<>();
    private final androidx.databinding.ObservableField<String> doctorNote = new androidx.databinding.ObservableField<>();
    private MutableLiveData<List<ProductLine>> specialityItems;
    private final MutableLiveData<List<ProductLine>> subSpecialityItems = new MutableLiveData<>();
    private MutableLiveData<List<ProductLine>> brandItems;
    private MutableLiveData<List<ProductLine>> instituteItems;
    private final MutableLiveData<Integer> step1Items = new MutableLiveData<>();
    private final MutableLiveData<Integer> step2Items = new MutableLiveData<>();
    private MutableLiveData<Integer> priority = new MutableLiveData<>();
    private MutableLiveData<List<DoctorSubSegmentDTO>> subSegments = new MutableLiveData<>();
    /**
     * Filled by applyBrandSummaries from DoctorMarketMapper.toIntIdList and handed out by
     * getAveragePrescriptionCounts; null until then.
     */
    private List<Integer> degreeIds;
    /**
     * Holds one id per contact type that matched in buildContactNumbers, so it can be shorter than
     * contactNumbers, which also holds "" for unmatched types.
     */
    private List<Long> contactIds;
    private List<Attribute> attributes;
    private MutableLiveData<List<Project>> segmentOptions = new MutableLiveData<>();
    /**
     * Lines up with the territories list: entry i belongs to territory i and is "" where no
     * contact matched; the whole list is null when either input was empty.
     */
    private List<String> contactNumbers;

    /**
     * Typed as Religion and filled with Religion.findByName of the doctor's approval status
     * string.
     */
    private MutableLiveData<Religion> approvalStatus = new MutableLiveData<>();
    private MutableLiveData<DoctorType> doctorType = new MutableLiveData<>();
    private boolean namePrefixRequired;
    private boolean singleMarketAssignment;
    private androidx.databinding.ObservableField<String> nameSuffix = new androidx.databinding.ObservableField<>();
    private boolean editMode;

    private androidx.databinding.ObservableField<String> nameInitials = new androidx.databinding.ObservableField<>();

    private androidx.databinding.ObservableField<String> designation = new androidx.databinding.ObservableField<>();

    private androidx.databinding.ObservableField<String> qualification = new androidx.databinding.ObservableField<>();

    private androidx.databinding.ObservableField<String> registrationNumber = new androidx.databinding.ObservableField<>();

    private androidx.databinding.ObservableField<String> gender = new androidx.databinding.ObservableField<>();

    private androidx.databinding.ObservableField<String> birthYear = new androidx.databinding.ObservableField<>();

    private MutableLiveData<List<DoctorImageDTO>> doctorImages = new MutableLiveData<>();

    private List<ProductLine> existingDegrees = new ArrayList<>();
    private List<ProductLine> existingChambers = new ArrayList<>();

    private final MutableLiveData<Long> selectedDoctorId = new MutableLiveData<>();
    /**
     * Receives the stored DoctorCount row attached by loadDoctorDocument; applyDoctorJson decodes
     * its JSON.
     */
    private MediatorLiveData<DoctorCount> doctorDocument = new MediatorLiveData<>();

    private MutableLiveData<Boolean> saveSucceeded = new MutableLiveData<>();

    private MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();

    /**
     * Keyed by contact type id (the territory userId). buildContactNumbers only adds or
     * overwrites, so entries from an earlier doctor stay unless a later one has a contact of the
     * same type.
     */
    private Map<Long, DoctorContactDTO> contactsById = new HashMap<>();

    /**
     * Holds an ImageAttachment with the doctor's address image path; applyDoctorDetail leaves it
     * unchanged when the doctor has none.
     */
    private MutableLiveData<ImageAttachment> addressDetail = new MutableLiveData<>();

    private LiveData<List<Metric>> productList;
    /**
     * Final and set once in the constructor from DoctorDesignationRepository; exposed through
     * getDesignationOptions.
     */
    private final LiveData<List<District>> marketList;
    private LiveData<List<Session>> territories;

    public DoctorEditViewModel(Application application) {
        super(application);
        // The cast throws ClassCastException unless the running Application is a
        // DalveNoApplication; the database it returns backs every repository below.
        database = ((DalveNoApplication) application).getDatabase();
        Context context = application.getApplicationContext();
        // Config is read first, so mobileDigitCount and the two stored flags are already set when
        // any getter reads them.
        loadConfigFlags(context);

        AcademicDegreeRepository degreeRepo = AcademicDegreeRepository.getInstance(database);
        productList = degreeRepo.getAcademicDegrees();

        degreeItems = new MutableLiveData<>();

        marketList =
                DoctorDesignationRepository.getInstance(database).findDoctorDesignations();

        SpecialityRepository specialityRepo = SpecialityRepository.getInstance(database);
        specialityRepo.getSpecialities();
        specialityItems = new MutableLiveData<>();

        ProductRepository brandRepo = ProductRepository.getInstance(database);
        brandRepo.getProductBrands();
        brandItems = new MutableLiveData<>();

        InstituteRepository2 instituteRepo = InstituteRepository2.getInstance(database);
        instituteRepo.getAll();
        instituteItems = new MutableLiveData<>();

        ContactTypeRepository territoryRepo = ContactTypeRepository.getInstance(database);
        // buildContactNumbers reads this LiveData's current value, so the contact types must have
        // been emitted before applyDoctorDetail runs.
        territories = territoryRepo.getAll();

        DoctorImageTypeRepository imageTypeRepo = DoctorImageTypeRepository.getInstance(database);
        imageTypeRepo.findDoctorImageTypes();

        // step is still 0 here, so this posts true to submitEnabled.
        updateStepValidity();
    }

    /**
     * Reads each doctor-form setting through SettingsHelper; only namePrefixRequired,
     * singleMarketAssignment and mobileDigitCount keep a result in a field.
     */
    private void loadConfigFlags(Context context) {
        SettingsHelper.getBooleanSetting(context, ConfigKey.AUTO_GENERATE_DOCTOR_CODE);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_DEGREE_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_DESIGNATION_IS_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_SPECIALITY_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_PRODUCT_BRAND_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_BRAND_HAS_PRIORITY);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_CHAMBER_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_INSTITUTE_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_CHAMBER_OR_INSTITUTE_REQUIRED);
        namePrefixRequired =
                SettingsHelper.getBooleanSetting(context, ConfigKey.ADD_DOCTOR_NAME_PREFIX);
        singleMarketAssignment =
                SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_WILL_BE_ASSIGNED_IN_SINGLE_MARKET);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_DIVISION_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_DISTRICT_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_THANA_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_UNION_REQUIRED);
        SettingsHelper.getBooleanSetting(context, ConfigKey.DOCTOR_WILL_HAVE_SINGLE_SPECIALITY);
        SettingsHelper.getIntSetting(context, ConfigKey.MAXIMUM_NUMBER_OF_BRAND_IN_DOCTOR);
        mobileDigitCount = SettingsHelper.getIntSetting(context, ConfigKey.NUMBER_OF_DIGITS_OF_MOBILE_NUMBER);
    }

    /**
     * Example: setStep(1) posts false and setStep(2) posts true; because the value is posted,
     * observers receive it on a later main-thread pass.
     */
    private void updateStepValidity() {
        setSubmitEnabled(step == 0 || step == 2);
    }

    // One entry per contact type, in contact type order; empty where the doctor has none of that type.
    private List<String> buildContactNumbers(List<DoctorContactDTO> contacts) {
        // getValue is null before the contact-type LiveData has emitted; isNotEmpty is then false
        // and the method returns null.
        List<Session> terrList = getTerritories().getValue();
        boolean hasTerritories = StringUtils.isNotEmpty(terrList);
        boolean hasContacts = StringUtils.isNotEmpty(contacts);
        List<String> numbers = null;
        List<Long> ids = null;
        // When either list is empty, numbers and ids stay null, and setContactIds(null) clears the
        // ids from any earlier call.
        if (hasTerritories && hasContacts) {
            numbers = new ArrayList<>();
            ids = new ArrayList<>();
            // The outer loop over contact types fixes the output order: for types A, B, C and one
            // contact of type B, numbers becomes ["", B's number, ""] and ids holds only B's id.
            for (Session terr : terrList) {
                boolean found = false;
                for (DoctorContactDTO contact : contacts) {
                    // Contacts without a type are skipped, and break keeps only the first contact
                    // of each type, so a second contact of type B is ignored.
                    if (contact.getContactType() != null
                            && StringUtils.isEqual(contact.getContactType().getId(), terr.getUserId())) {
                        numbers.add(contact.getContact());
                        ids.add(contact.getId());
                        contactsById.put(terr.getUserId(), contact);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    numbers.add("");
                }
            }
        }
        setContactIds(ids);
        return numbers;
    }

    public int getPhoneDigitCount() {
        return mobileDigitCount;
    }

    public int getStep() {
        return step;
    }

    /**
     * Returns selectedDoctorId, the value posted by setSelectedDoctorId.
     */
    public LiveData<Long> getMarketId() {
        return selectedDoctorId;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isNamePrefixRequired() {
        return namePrefixRequired;
    }

    public boolean isSingleMarketAssignment() {
        return singleMarketAssignment;
    }

    /**
     * Attaches three database queries for the given id to doctorDetail, brandList and chamberList.
     * Each forwards with postValue, so values arrive on a later main-thread pass and only while
     * that mediator has an active observer. This method itself does not call applyDoctorDetail or
     * applyBrandSummaries.
     */
    public void loadDoctorDetails(Long selectedDoctorId) {
        DoctorRepository3 repo3 = DoctorRepository3.getInstance(database);
        LiveData<Doctor> doctor = repo3.getDoctor(selectedDoctorId);
        doctorDetail.addSource(doctor, doctorDetail::postValue);

        DoctorRepository doctorRepo = DoctorRepository.getInstance(database);
        LiveData<List<BrandSummary>> doctors = doctorRepo.getDoctors(selectedDoctorId);
        brandList.addSource(doctors, brandList::postValue);

        DoctorSummaryRepository summaryRepository = DoctorSummaryRepository.getInstance(database);
        LiveData<List<Chamber>> doctorChambers = summaryRepository.getDoctorEntities(selectedDoctorId);
        chamberList.addSource(doctorChambers, chamberList::postValue);
    }

    /**
     * Looks up a DoctorCount by id through ConfigRepository and relays it into doctorDocument with
     * postValue; applyDoctorJson decodes its JSON.
     */
    public void loadDoctorDocument(Long incomingRxId) {
        ConfigRepository repo = ConfigRepository.getInstance(database);
        LiveData<DoctorCount> result = repo.findConfig(incomingRxId);
        doctorDocument.addSource(result, doctorDocument::postValue);
    }

    /**
     * Null input returns with nothing changed. Text fields go through nullToEmpty so bindings get
     * "" instead of null, and each list column is stored as a JSON string and decoded on its own.
     */
    public void applyDoctorDetail(Doctor doctor) {
        if (doctor == null) {
            return;
        }

        doctorCode.set(StringUtils.nullToEmpty(doctor.getCode()));

        Gson gson = new Gson();
        // Each list column needs its own TypeToken, because a plain List class loses its element
        // type at runtime and Gson could not build the right DTOs from it.
        java.lang.reflect.Type editType;

        doctorName.set(StringUtils.nullToEmpty(doctor.getName()));
        editType = new TypeToken<ArrayList<DoctorDegreeDTO>>() {
        }.getType();
        List<DoctorDegreeDTO> degrees = gson.fromJson(doctor.getDegreesJson(), editType);
        setDegreeItems(DoctorMapper.toDegreeItems(degrees));

        // Without a designation id, the selected designations keep whatever was posted earlier.
        if (doctor.getDesignationId() != null) {
            ProductLine primary = new ProductLine();
            primary.setId(doctor.getDesignationId());
            primary.setName(doctor.getDesignationName());
            setPrimaryItems(Collections.singletonList(primary));
        }

        editType = new TypeToken<ArrayList<DoctorSpecialityDTO>>() {
        }.getType();
        List<DoctorSpecialityDTO> specialities = gson.fromJson(doctor.getSpecialitiesJson(), editType);
        setSpecialityItems(DoctorMapper.toSpecialityItems(specialities));

        editType = new TypeToken<ArrayList<DoctorSubSpecialityDTO>>() {
        }.getType();
        List<DoctorSubSpecialityDTO> subSpecialities = gson.fromJson(doctor.getSubSpecialitiesJson(), editType);
        setSubSpecialityItems(DoctorMapper.toSubSpecialityItems(subSpecialities));

        editType = new TypeToken<ArrayList<DoctorBrandDTO>>() {
        }.getType();
        List<DoctorBrandDTO> brands = gson.fromJson(doctor.getBrandsJson(), editType);
        setBrandItems(DoctorMapper.toBrandItems(brands));

        editType = new TypeToken<ArrayList<InstituteDoctorDTO>>() {
        }.getType();
        List<InstituteDoctorDTO> institutes = gson.fromJson(doctor.getInstitutesJson(), editType);
        setInstituteItems(DoctorMapper.toInstituteItems(institutes));

        editType = new TypeToken<ArrayList<DoctorSubSegmentDTO>>() {
        }.getType();
        // setSubSegments and the two enum fields below use setValue, so this whole method must run
        // on the main thread.
        setSubSegments(gson.fromJson(doctor.getSubSegmentsJson(), editType));

        editType = new TypeToken<ArrayList<DoctorContactDTO>>() {
        }.getType();
        List<DoctorContactDTO> contacts = gson.fromJson(doctor.getContactsJson(), editType);
        // buildContactNumbers also sets contactIds and contactsById as side effects.
        setContactNumbers(buildContactNumbers(contacts));

        editType = new TypeToken<ArrayList<DoctorImageDTO>>() {
        }.getType();
        List<DoctorImageDTO> images = gson.fromJson(doctor.getImagesJson(), editType);
        setDoctorImages(images);

        nameSuffix.set(StringUtils.nullToEmpty(doctor.getNameSuffix()));
        nameInitials.set(StringUtils.nullToEmpty(doctor.getNameInitials()));
        designation.set(StringUtils.nullToEmpty(doctor.getDesignationName()));
        qualification.set(StringUtils.nullToEmpty(doctor.getQualification()));
        registrationNumber.set(StringUtils.nullToEmpty(doctor.getRegistrationNumber()));
        approvalStatus.setValue(Religion.findByName(doctor.getApprovalStatus()));
        doctorType.setValue(DoctorType.findByName(doctor.getDoctorType()));
        gender.set(StringUtils.nullToEmpty(doctor.getGender()));
        // Unlike the other text fields, a missing birth year becomes null rather than "".
        birthYear.set(doctor.getBirthYear() == null ? null : String.valueOf(doctor.getBirthYear()));

        // Without an address image, addressDetail keeps its earlier value.
        if (doctor.getAddressImage() != null) {
            ImageAttachment model = new ImageAttachment();
            model.setPath(doctor.getAddressImage());
            setAddressDetail(model);
        }

        // Posted last, after every field above has been set, so an observer that reacts to true
        // sees a filled form.
        setSaveSucceeded(true);
    }

    /**
     * Derives three views of the same brand summaries: Project options set with setValue (main
     * thread only), plus attribute and integer id lists stored in plain fields that notify no
     * observer.
     */
    public void applyBrandSummaries(List<BrandSummary> brands) {
        setSegmentOptions(DoctorMarketMapper.toDetailList(brands));
        setAttributes(DoctorMarketMapper.toMarketModelList(brands));
        setDegreeIds(DoctorMarketMapper.toIntIdList(brands));
    }

    /**
     * Null input returns at once. The stored JSON is one DoctorDTO, which is mapped to a Doctor
     * and passed through applyDoctorDetail; brand and chamber lists are then built from the same
     * DTO and posted straight to the mediators.
     */
    public void applyDoctorJson(DoctorCount document) {
        if (document == null) {
            return;
        }
        Gson gson = new Gson();
        DoctorDTO dto = gson.fromJson(document.getJson(), DoctorDTO.class);
        Doctor doctor = DoctorMapper.toModel(dto);
        // applyDoctorDetail posts doctorImages again from the mapped Doctor's images JSON;
        // postValue delivers only the latest pending value, so that later post wins when both are
        // pending.
        setDoctorImages(dto.getDoctorImageList());
        applyDoctorDetail(doctor);
        List<BrandSummary> brands = DoctorMarketMapper.fromDoctorDto(dto);
        // Posting straight to the mediators sets these lists without a database source; if
        // loadDoctorDetails attached sources, their later emissions replace these lists.
        brandList.postValue(brands);
        List<Chamber> chambers = ChamberMapper.toModels(dto);
        chamberList.postValue(chambers);
    }

    public void setDegreeIds(List<Integer> ids) {
        this.degreeIds = ids;
    }

    public void setDoctorPhone(String number) {
        this.doctorPhone.set(number);
    }

    public void setPriority(Integer priority) {
        this.priority.postValue(priority);
    }

    public void setDoctorNote(String note) {
        this.doctorNote.set(note);
    }

    public void setDoctorAddress(String address) {
        this.doctorAddress.set(address);
    }

    public void setContactNumbers(List<String> numbers) {
        this.contactNumbers = numbers;
    }

    public void setEditMode(boolean mode) {
        this.editMode = mode;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setContactIds(List<Long> contactIds) {
        this.contactIds = contactIds;
    }

    public void setDoctorImages(List<DoctorImageDTO> doctorImages) {
        this.doctorImages.postValue(doctorImages);
    }

    public void setAddressDetail(ImageAttachment addressDetail) {
        this.addressDetail.postValue(addressDetail);
    }

    public void setSubSegments(List<DoctorSubSegmentDTO> subSegments) {
        // Uses setValue, unlike most setters here, so callers must be on the main thread; the same
        // holds for setPendingDoctorId, setSegmentOptions and setChamberCount.
        this.subSegments.setValue(subSegments);
    }

    public void setPendingDoctorId(Long doctorId) {
        this.pendingDoctorId.setValue(doctorId);
    }

    public void setDoctorCode(String code) {
        this.doctorCode.set(code);
    }

    public void setSaveSucceeded(Boolean success) {
        this.saveSucceeded.postValue(success);
    }

    public void setDegreeItems(List<ProductLine> items) {
        // Relies on the constructor having created degreeItems; the same holds for
        // specialityItems, brandItems and instituteItems.
        this.degreeItems.postValue(items);
    }

    public void setPrimaryItems(List<ProductLine> items) {
        this.primaryItems.postValue(items);
    }

    public void setInstituteItems(List<ProductLine> items) {
        this.instituteItems.postValue(items);
    }

    public void setSegmentOptions(List<Project> items) {
        this.segmentOptions.setValue(items);
    }

    public void setBrandItems(List<ProductLine> items) {
        this.brandItems.postValue(items);
    }

    public void setSpecialityItems(List<ProductLine> items) {
        this.specialityItems.postValue(items);
    }

    public void setSubSpecialityItems(List<ProductLine> items) {
        this.subSpecialityItems.postValue(items);
    }

    /**
     * Called from updateStepValidity on every step change, as well as by outside callers.
     */
    public void setSubmitEnabled(Boolean enabled) {
        this.submitEnabled.postValue(enabled);
    }

    public void setStep(int step) {
        // The step is stored before updateStepValidity reads it, so the posted flag matches the
        // new step.
        this.step = step;
        updateStepValidity();
    }

    public void setSelectedDoctorId(Long id) {
        this.selectedDoctorId.postValue(id);
    }

    /**
     * Returns the id list set by applyBrandSummaries or setDegreeIds; null before either runs.
     */
    public List<Integer> getAveragePrescriptionCounts() {
        return degreeIds;
    }

    public androidx.databinding.ObservableField<String> getDoctorPhone() {
        return doctorPhone;
    }

    public LiveData<List<Chamber>> getChambers() {
        return chamberList;
    }

    public androidx.databinding.ObservableField<String> getDoctorNote() {
        return doctorNote;
    }

    public androidx.databinding.ObservableField<String> getDoctorAddress() {
        return doctorAddress;
    }

    public androidx.databinding.ObservableField<String> getDoctorName() {
        return doctorName;
    }

    public LiveData<List<Session>> getTerritories() {
        return territories;
    }

    public LiveData<List<Metric>> getAcademicDegrees() {
        return productList;
    }

    public LiveData<Doctor> getDoctorDetail() {
        return doctorDetail;
    }

    public LiveData<List<District>> getDesignationOptions() {
        return marketList;
    }

    public LiveData<List<DoctorImageDTO>> getDoctorImages() {
        return doctorImages;
    }

    public LiveData<List<BrandSummary>> getBrandList() {
        return brandList;
    }

    /**
     * Returns pendingDoctorId, which changes only through setPendingDoctorId.
     */
    public LiveData<Long> getDoctorId() {
        return pendingDoctorId;
    }

    public androidx.databinding.ObservableField<String> getDoctorCode() {
        return doctorCode;
    }

    public LiveData<Boolean> getSaveSucceeded() {
        return saveSucceeded;
    }

    public LiveData<DoctorCount> getDoctorDocument() {
        return doctorDocument;
    }

    public LiveData<List<ProductLine>> getSelectedDegrees() {
        return degreeItems;
    }

    public LiveData<List<ProductLine>> getSelectedDesignations() {
        return primaryItems;
    }

    public LiveData<List<Project>> getMarkets() {
        return segmentOptions;
    }

    // chambers of the doctor counted on the form
    private final MutableLiveData<Integer> chamberCount = new MutableLiveData<>();

    /**
     * Uses setValue, so it must be called on the main thread; the int is boxed into an Integer.
     */
    public void setChamberCount(int count) {
        chamberCount.setValue(count);
    }
}

/*
 * Holds the state of a prescription entry form across configuration changes. The constructor first
 * reads the submission rules and permission flags into booleans. It then creates the selection
 * holders and takes the reference lists (institutes, departments, prescription types, products,
 * competitor products, designations, specialities) from repositories as LiveData. The selections
 * that depend on an id are MediatorLiveData: the doctor record, its chamber and market lists, and
 * the product lists chosen by id. Each of these has one database source, which is swapped on every
 * call. refreshDoctorData and refreshInstituteData read the doctor or institute currently held, so
 * they give results only after those values have arrived. Most LiveData setters use postValue and
 * can be called from any thread. Calls that add or remove mediator sources, and setCapturedFrom,
 * must run on the main thread.
 */
package app.prescription;

import app.db.model.Bookmark;
import app.db.model.Chamber;
import app.db.model.DeviceRecord;
import app.db.model.District;
import app.db.model.Doctor;
import app.db.model.Event;
import app.db.model.Product2;
import app.db.model.SimpleEntity;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.mapper.DoctorMarketMapper;
import app.mapper.InstituteMarketMapper;
import app.mapper.ProductMapper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.model.DoctorMarketRef;
import app.model.ProductEntry;

import java.util.Calendar;
import java.util.List;

import app.support.PermissionChecker;
import app.support.SettingsHelper;

import app.repository.CompetitorProductRepository;
import app.repository.DoctorDesignationRepository;
import app.repository.DoctorRepository;
import app.repository.DoctorRepository3;
import app.repository.DoctorSummaryRepository;
import app.repository.InstituteDepartmentRepository;
import app.repository.InstituteRepository;
import app.repository.InstituteRepository2;
import app.repository.PrescriptionTypeRepository;
import app.repository.ProductRepository2;
import app.repository.SpecialityRepository;

import app.util.StringUtils;

import app.model.enums.Permission;
import app.model.enums.SeenFrom;
import app.model.enums.ConfigKey;

import app.model2.ProductLine;

public class PrescriptionViewModel2 extends AndroidViewModel {

    private AppDatabase database;
    private String deviceKey;
    private Long userId;
    /**
     * The form step, set through setType. updateSubmitState enables submit only for steps 0 to 3.
     */
    private int step = 0;
    private Double latitude;
    private Double longitude;
    private String keyword;
    private Long regionId;
    private Long marketId;
    /**
     * Written by updateSubmitState alongside submitEnabled2 and read through getValidation. It
     * stays null until setType or setValidation is first called.
     */
    private Boolean validation;
    /**
     * Department rows from InstituteDepartmentRepository, exposed by getDepartmentList.
     */
    private final LiveData<List<DeviceRecord>> prescriptionList;
    private MediatorLiveData<List<Chamber>> doctorList;
    private LiveData<List<Event>> instituteList;
    private LiveData<List<District>> availableProducts;
    /**
     * Mediator for the doctor record. Its single source is the DoctorRepository3 query chosen by
     * setDoctorId.
     */
    private MediatorLiveData<Doctor> selectedChamber;
    /**
     * doctorSource, productIdsSource, chamberSource, marketSource and competitorIdsSource each
     * remember the source currently attached to their mediator. This lets the next call remove
     * that source before it adds a new one.
     */
    private LiveData<Doctor> doctorSource;
    private LiveData<List<Product2>> productIdsSource;
    private LiveData<List<Chamber>> chamberSource;
    private LiveData<List<DoctorMarketRef>> marketSource;
    private LiveData<List<Product2>> competitorIdsSource;

    private LiveData<List<SimpleEntity>> productSamples;
    private MutableLiveData<Calendar> selectedDate;
    private MutableLiveData<Event> selectedInstitute;
    private final MutableLiveData<SeenFrom> selectedProduct;
    /**
     * Holds the selected Chamber, read and written by getChamber and setChamber; readyState is
     * derived from it.
     */
    private MutableLiveData<Chamber> selectedDoctor;
    private final MutableLiveData<DeviceRecord> selectedPrescription;
    private final MutableLiveData<List<SeenFrom>> allProducts;
    private final MutableLiveData<List<ProductLine>> searchResults;
    private MutableLiveData<List<ProductLine>> productSearchResults;
    /**
     * Market references for the selected doctor or institute, fed by one source at a time through
     * refreshInstituteData.
     */
    private MediatorLiveData<List<DoctorMarketRef>> chamberList;
    private MutableLiveData<DoctorMarketRef> selectedMarket;
    private LiveData<List<Bookmark>> marketRxList;
    private MutableLiveData<Bookmark> selectedMarketRx;

    private MutableLiveData<String> searchQuery2;
    private MutableLiveData<String> doctorSearchQuery2;
    private MutableLiveData<Boolean> isLoading2;
    private LiveData<List<Product2>> doctorResults;
    /**
     * Selected products as ProductEntry models. It is fed by the id query of setSelectedProductIds
     * and by direct posts from setSelectedProducts.
     */
    private MediatorLiveData<List<ProductEntry>> doctorSearch;
    private LiveData<List<Product2>> instituteResults;
    /**
     * Selected competitor products as ProductEntry models. It is fed by
     * setSelectedCompetitorProductIds and by setSelectedCompetitorProducts.
     */
    private MediatorLiveData<List<ProductEntry>> chamberSearch;
    private final MutableLiveData<Boolean> submitEnabled2;

    /**
     * Maps selectedDoctor to whether the chamber has an id. It emits nothing until selectedDoctor
     * has received a value.
     */
    private final LiveData<Boolean> readyState;

    private boolean viewInstitutionDepartment;
    private boolean updateDesignation;
    private boolean updateDesignationFromRx;
    private boolean prescriptionImageRequired;
    private boolean productRequired;
    private boolean competitorProductRequired;
    private boolean galleryImageNotAllowed;
    private boolean deleteGalleryImage;
    private boolean prescriptionTypeMandatory;
    private boolean doctorRequired;
    private boolean instituteRequired;
    private boolean chamberRequired;
    private boolean doctorOrInstituteRequired;
    private boolean chamberOrInstituteRequired;
    private boolean instituteDepartmentRequired;
    private boolean capturedFromRequired;

    public PrescriptionViewModel2(Application application) {
        super(application);
        DalveNoApplication dalveNoApplication = (DalveNoApplication) application;
        database = dalveNoApplication.getDatabase();
        deviceKey = StringUtils.generateGuid(application.getApplicationContext());
        searchResults = new MutableLiveData<>();
        productSearchResults = new MutableLiveData<>();
        submitEnabled2 = new MutableLiveData<>();
        // The rule and permission flags are read only here, so later changes to settings or
        // permissions do not reach this view model.
        loadVisibilityFlags(application.getApplicationContext());
        loadPrescriptionRules(application.getApplicationContext());
        selectedDate = new MutableLiveData<>();
        // selectedDate must exist before this call. The capture time starts as the moment the view
        // model was built, and it reaches observers only once the post is delivered.
        setCapturedAt(Calendar.getInstance());
        selectedProduct = new MutableLiveData<>();
        selectedChamber = new MediatorLiveData<>();
        selectedDoctor = new MutableLiveData<>();
        selectedPrescription = new MutableLiveData<>();
        allProducts = new MutableLiveData<>();
        doctorList = new MediatorLiveData<>();
        instituteList = InstituteRepository2.getInstance(database).getAll();
        selectedInstitute = new MutableLiveData<>();
        prescriptionList = InstituteDepartmentRepository.getInstance(database).getDepartments();
        // Posted, so getCapturedFromList holds SeenFrom.getAll() only after the main thread
        // handles the post.
        setAllProducts(SeenFrom.getAll());
        chamberList = new MediatorLiveData<>();
        // Runs while selectedChamber and selectedInstitute hold no value, so here it only posts
        // null into chamberList. chamberList must therefore be created first.
        refreshInstituteData();
        selectedMarket = new MutableLiveData<>();
        marketRxList = PrescriptionTypeRepository.getInstance(database).getPrescriptionTypes();
        selectedMarketRx = new MutableLiveData<>();
        searchQuery2 = new MutableLiveData<>();
        doctorSearchQuery2 = new MutableLiveData<>();
        isLoading2 = new MutableLiveData<>();
        doctorResults = ProductRepository2.getInstance(database).getProductList();
        doctorSearch = new MediatorLiveData<>();
        instituteResults = CompetitorProductRepository.getInstance(database).getProductViews();
        chamberSearch = new MediatorLiveData<>();
        availableProducts = DoctorDesignationRepository.getInstance(database).findDoctorDesignations();
        productSamples = SpecialityRepository.getInstance(database).getSpecialities();
        // Built after selectedDoctor exists, because the map needs its source at creation.
        readyState = Transformations.map(selectedDoctor, PrescriptionViewModel2::isDoctorValid);
    }

    private void setAllProducts(List<SeenFrom> values) {
        allProducts.postValue(values);
    }

    private void loadPrescriptionRules(Context context) {
        this.prescriptionImageRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.IMAGE_IS_REQUIRED_FOR_PRESCRIPTION_SUBMISSION);
        this.productRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.PRODUCT_IS_REQUIRED_FOR_PRESCRIPTION_SUBMISSION);
        this.competitorProductRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.COMPETITOR_PRODUCT_IS_REQUIRED_FOR_PRESCRIPTION_SUBMISSION);
        this.galleryImageNotAllowed = SettingsHelper.getBooleanSetting(context, ConfigKey.IMAGE_FROM_GALLERY_IS_NOT_ACCEPTABLE_FOR_PRESCRIPTION);
        this.deleteGalleryImage = SettingsHelper.getBooleanSetting(context, ConfigKey.DELETE_IMAGE_SELECTED_FROM_GALLERY_AFTER_PRESCRIPTION_SUBMISSION);
        this.prescriptionTypeMandatory = SettingsHelper.getBooleanSetting(context, ConfigKey.PRESCRIPTION_TYPE_MANDATORY);
        this.doctorRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.PRESCRIPTION_DOCTOR_REQUIRED);
        this.instituteRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.PRESCRIPTION_INSTITUTE_REQUIRED);
        this.chamberRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.PRESCRIPTION_CHAMBER_REQUIRED);
        this.doctorOrInstituteRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.PRESCRIPTION_DOCTOR_OR_INSTITUTE_REQUIRED);
        this.chamberOrInstituteRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.PRESCRIPTION_CHAMBER_OR_INSTITUTE_REQUIRED);
        this.instituteDepartmentRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.PRESCRIPTION_INSTITUTE_DEPARTMENT_REQUIRED);
        this.capturedFromRequired = SettingsHelper.getBooleanSetting(context, ConfigKey.PRESCRIPTION_CAPTURED_FROM_REQUIRED);
    }

    private void loadVisibilityFlags(Context context) {
        viewInstitutionDepartment = PermissionChecker.hasPermission(context, Permission.VIEW_INSTITUTE_DEPARTMENT);
        updateDesignationFromRx = PermissionChecker.hasPermission(context, Permission.UPDATE_DOCTOR_DESIGNATION_FROM_RX);
        updateDesignation = PermissionChecker.hasPermission(context, Permission.UPDATE_DOCTOR_DESIGNATION_FROM_RX);
    }

    /**
     * The three checks below count an object as valid only when it is present and carries an id;
     * for an Event the venue id is checked.
     */
    private static Boolean isDoctorValid(Chamber doctor) {
        return doctor != null && doctor.getId() != null;
    }

    private static Boolean isChamberValid(Doctor doctor) {
        return doctor != null && doctor.getId() != null;
    }

    private static Boolean isInstituteValid(Event event) {
        return event != null && event.getVenueId() != null;
    }

    /**
     * Runs as the mediator callback and converts the rows with ProductMapper before posting.
     * applyChamberSearch does the same for competitor products.
     */
    private void applyDoctorSearch(List<Product2> liveResults) {
        doctorSearch.postValue(ProductMapper.toModelList(liveResults));
    }


    private void applyChamberSearch(List<Product2> liveResults) {
        chamberSearch.postValue(ProductMapper.toModelList(liveResults));
    }

    /**
     * Steps 0, 1, 2 and 3 enable both submit and validation. Any other value, such as setType(4)
     * or setType(-1), disables both. submitEnabled2 is posted, while validation changes at once.
     */
    private void updateSubmitState() {
        int currentStep = this.step;
        boolean enabled2 = currentStep == 1 || currentStep == 2 || currentStep == 3 || currentStep == 0;
        setSubmitEnabled(enabled2);
        setValidation(enabled2);
    }

    /**
     * Returns the one readyState instance, so all callers share one mapping.
     */
    public LiveData<Boolean> getChamberSelected() {
        return readyState;
    }

    /**
     * Must run on the main thread, because it removes and adds mediator sources. A null id
     * detaches the old source and posts null, so getDoctor observers see no doctor.
     */
    public void setDoctorId(Long doctorId) {
        if (doctorSource != null) selectedChamber.removeSource(doctorSource);
        doctorSource = null;
        if (doctorId == null) {
            selectedChamber.postValue(null);
            return;
        }
        DoctorRepository3 repository = DoctorRepository3.getInstance(database);
        LiveData<Doctor> source = repository.getDoctor(doctorId);
        // Each call attaches a new source. The source from the previous call is removed first,
        // so only the latest one can update selectedChamber.
        doctorSource = source;
        selectedChamber.addSource(source, selectedChamber::setValue);
    }


    /**
     * Each call builds a new mapped LiveData over selectedChamber. It reports true only when the
     * doctor record is present and has an id.
     */
    public LiveData<Boolean> getChamberValid() {
        return Transformations.map(selectedChamber, PrescriptionViewModel2::isChamberValid);
    }

    public void setGuid(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * searchQuery2 is filled by setImagePath, so this reports whether an image path is non-empty.
     * A new mapping is built on each call.
     */
    public LiveData<Boolean> getSearchValid() {
        return Transformations.map(searchQuery2, StringUtils::isNotEmpty);
    }

    /**
     * Stored in regionId and read back by getPrescriptionId.
     */
    public void setPrescriptionId(Long regionIdRef) {
        this.regionId = regionIdRef;
    }

    /**
     * Posts into searchQuery2, so both getImagePath and getSearchValid follow this value.
     */
    public void setImagePath(String value) {
        searchQuery2.postValue(value);
    }

    /**
     * Stored in marketId and read back by getDraftId.
     */
    public void setDraftId(Long value) {
        this.marketId = value;
    }

    /**
     * True only when the selected institute has a venue id. As with getChamberValid, each call
     * builds a new mapping.
     */
    public LiveData<Boolean> getInstituteValid() {
        return Transformations.map(selectedInstitute, PrescriptionViewModel2::isInstituteValid);
    }

    /**
     * Posted into doctorSearchQuery2, which getImageName exposes.
     */
    public void setImageName(String value) {
        doctorSearchQuery2.postValue(value);
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public LiveData<List<DoctorMarketRef>> getMarketList() {
        return chamberList;
    }

    public LiveData<List<Bookmark>> getPrescriptionTypeList() {
        return marketRxList;
    }

    public LiveData<List<Product2>> getProductList() {
        return doctorResults;
    }

    public LiveData<Chamber> getChamber() {
        return selectedDoctor;
    }

    public LiveData<List<ProductEntry>> getSelectedCompetitorProducts() {
        return chamberSearch;
    }

    /**
     * Posted, so getChamber().getValue() right after this call can still return the previous
     * chamber. readyState updates once the post is delivered.
     */
    public void setChamber(Chamber selectedDoctor) {
        this.selectedDoctor.postValue(selectedDoctor);
    }

    public LiveData<List<ProductLine>> getSelectedDesignations() {
        return searchResults;
    }

    public LiveData<Event> getInstitute() {
        return selectedInstitute;
    }

    public void setInstitute(Event selectedInstitute) {
        this.selectedInstitute.postValue(selectedInstitute);
    }

    public LiveData<SeenFrom> getCapturedFrom() {
        return selectedProduct;
    }

    /**
     * Unlike the other selection setters this uses setValue. It must be called on the main thread,
     * and the new value is visible at once.
     */
    public void setCapturedFrom(SeenFrom selectedProduct) {
        this.selectedProduct.setValue(selectedProduct);
    }

    public LiveData<DeviceRecord> getDepartment() {
        return selectedPrescription;
    }

    public void setDepartment(DeviceRecord selectedPrescription) {
        this.selectedPrescription.postValue(selectedPrescription);
    }

    public void setMarket(DoctorMarketRef selectedMarket) {
        this.selectedMarket.postValue(selectedMarket);
    }

    public LiveData<Bookmark> getPrescriptionType() {
        return selectedMarketRx;
    }

    public void setPrescriptionType(Bookmark selectedMarketRx) {
        this.selectedMarketRx.postValue(selectedMarketRx);
    }

    /**
     * Must run on the main thread. It parses the comma-separated ids, queries those products and
     * makes that query the only source of doctorSearch. applyDoctorSearch converts each emission.
     */
    public void setSelectedProductIds(String keyword) {
        ProductRepository2 repository = ProductRepository2.getInstance(database);
        List<Long> keyList = toIds(keyword);
        LiveData<List<Product2>> source = repository.getProductsByIds(keyList);
        if (productIdsSource != null) doctorSearch.removeSource(productIdsSource);
        productIdsSource = source;
        doctorSearch.addSource(source, this::applyDoctorSearch);
    }

    public LiveData<List<ProductEntry>> getSelectedProducts() {
        return doctorSearch;
    }

    /**
     * Posts straight into chamberSearch. A later emission from the source set by
     * setSelectedCompetitorProductIds replaces this list.
     */
    public void setSelectedCompetitorProducts(List<ProductEntry> chamberSearch) {
        this.chamberSearch.postValue(chamberSearch);
    }

    public void setSelectedDesignations(List<ProductLine> searchResults) {
        this.searchResults.postValue(searchResults);
    }

    /**
     * Posts straight into the same mediator. A later emission from the source set by
     * setSelectedProductIds replaces this list.
     */
    public void setSelectedProducts(List<ProductEntry> doctorSearch) {
        this.doctorSearch.postValue(doctorSearch);
    }

    /**
     * Goes to productSearchResults, read by getSelectedSpecialities, while setSelectedDesignations
     * writes searchResults.
     */
    public void setSelectedSpecialities(List<ProductLine> searchResults) {
        this.productSearchResults.postValue(searchResults);
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled2;
    }

    public void setSubmitEnabled(Boolean submitEnabled) {
        this.submitEnabled2.postValue(submitEnabled);
    }

    public LiveData<List<SimpleEntity>> getSpecialityList() {
        return productSamples;
    }

    public String getRawImagePath() {
        return keyword;
    }

    public void setRawImagePath(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return step;
    }

    /**
     * Storing the step also recomputes the submit and validation state. For example, setType(2)
     * posts true to getSubmitEnabled and sets validation to true.
     */
    public void setType(int step) {
        this.step = step;
        updateSubmitState();
    }

    public Long getImageId() {
        return userId;
    }

    public void setImageId(Long userId) {
        this.userId = userId;
    }

    public LiveData<Calendar> getCapturedAt() {
        return selectedDate;
    }

    /**
     * Returns the UPDATE_DOCTOR_DESIGNATION_FROM_RX permission as read at construction.
     */
    public boolean isSpecialityRequired() {
        return updateDesignationFromRx;
    }

    public boolean isDesignationRequired() {
        return updateDesignation;
    }

    public boolean isViewInstitutionDepartment() {
        return viewInstitutionDepartment;
    }

    /**
     * These rule getters return the settings that loadPrescriptionRules read once; they never read
     * the settings again.
     */
    public boolean getCompetitorProductMandatory() {
        return competitorProductRequired;
    }

    public boolean shouldDeleteImages() {
        return deleteGalleryImage;
    }

    public boolean isGalleryImageNotAllowed() {
        return galleryImageNotAllowed;
    }

    public boolean getImageMandatory() {
        return prescriptionImageRequired;
    }

    public boolean isDepartmentRequired() {
        return instituteDepartmentRequired;
    }

    public boolean isCapturedFromRequired() {
        return capturedFromRequired;
    }

    public boolean getChamberOrInstituteMandatory() {
        return chamberOrInstituteRequired;
    }

    public boolean getChamberMandatory() {
        return chamberRequired;
    }

    public boolean getDoctorOrInstituteMandatory() {
        return doctorOrInstituteRequired;
    }

    public boolean getDoctorMandatory() {
        return doctorRequired;
    }

    public boolean getInstituteMandatory() {
        return instituteRequired;
    }

    public boolean isPrescriptionTypeRequired() {
        return prescriptionTypeMandatory;
    }

    public boolean getProductMandatory() {
        return productRequired;
    }

    public LiveData<List<Chamber>> getChamberList() {
        return doctorList;
    }

    public Boolean getValidation() {
        return validation;
    }

    public void setValidation(Boolean validation) {
        this.validation = validation;
    }

    public LiveData<Doctor> getDoctor() {
        return selectedChamber;
    }

    public LiveData<List<District>> getDesignationList() {
        return availableProducts;
    }

    public String getGuid() {
        return deviceKey;
    }

    public Long getPrescriptionId() {
        return regionId;
    }

    public Long getDraftId() {
        return marketId;
    }

    public LiveData<String> getImagePath() {
        return searchQuery2;
    }

    public LiveData<String> getImageName() {
        return doctorSearchQuery2;
    }

    /**
     * Backed by isLoading2, which setImageCaptured posts to; it is null until the first post is
     * delivered.
     */
    public LiveData<Boolean> getImageCaptured() {
        return isLoading2;
    }

    public void setImageCaptured(Boolean value) {
        this.isLoading2.postValue(value);
    }

    public LiveData<List<SeenFrom>> getCapturedFromList() {
        return allProducts;
    }

    public LiveData<List<DeviceRecord>> getDepartmentList() {
        return prescriptionList;
    }

    public LiveData<List<Event>> getInstituteList() {
        return instituteList;
    }

    public LiveData<List<Product2>> getCompetitorProductList() {
        return instituteResults;
    }

    /**
     * Must run on the main thread. It reads the current value of selectedChamber, so a call made
     * right after setDoctorId still uses the previous doctor until that source emits. With no
     * doctor or no id, the old source is dropped and null is posted.
     */
    public void refreshDoctorData() {
        if (chamberSource != null) doctorList.removeSource(chamberSource);
        chamberSource = null;
        if (selectedChamber.getValue() == null || selectedChamber.getValue().getId() == null) {
            doctorList.postValue(null);
            return;
        }
        DoctorSummaryRepository repository = DoctorSummaryRepository.getInstance(database);
        LiveData<List<Chamber>> source = repository.getDoctorEntities(selectedChamber.getValue().getId());
        // Each call adds a new source to doctorList, and the earlier one is removed first.
        chamberSource = source;
        doctorList.addSource(source, values -> doctorList.setValue(values));
    }

    // Market references come from the selected chamber first, otherwise from the selected institute.
    public void refreshInstituteData() {
        // The doctor wins when both are set. If selectedChamber holds id 5 and the institute holds
        // a venue id, only DoctorRepository.getDoctors(5) is used. Must run on the main thread.
        if (marketSource != null) chamberList.removeSource(marketSource);
        marketSource = null;
        if (selectedChamber.getValue() != null && selectedChamber.getValue().getId() != null) {
            DoctorRepository repository = DoctorRepository.getInstance(database);
            LiveData<List<DoctorMarketRef>> prdList = Transformations.map(repository.getDoctors(selectedChamber.getValue().getId()), DoctorMarketMapper::toRefList);
            // Transformations.map creates a new source on every call, so addSource never sees a
            // duplicate. The source from the earlier call is removed from chamberList first.
            marketSource = prdList;
            chamberList.addSource(prdList, chamberList::setValue);
        } else if (selectedInstitute.getValue() != null && selectedInstitute.getValue().getVenueId() != null) {
            InstituteRepository repository = InstituteRepository.getInstance(database);
            LiveData<List<DoctorMarketRef>> prdList = Transformations.map(repository.getInstitutes(selectedInstitute.getValue().getVenueId()), InstituteMarketMapper::toInstituteMarketDtos);
            marketSource = prdList;
            chamberList.addSource(prdList, chamberList::setValue);
        } else {
            // Neither selection has an id, so the list is cleared; the old source was already
            // removed above.
            chamberList.postValue(null);
        }
    }

    /**
     * A null doctor clears the selected designations and specialities by posting null to both.
     */
    public void updateDoctorInfo(Doctor doctor) {
        if (doctor == null) {
            setSelectedDesignations(null);
            setSelectedSpecialities(null);
        }
    }

    public LiveData<List<ProductLine>> getSelectedSpecialities() {
        return productSearchResults;
    }

    /**
     * Posted; the constructor calls this with the current time.
     */
    public void setCapturedAt(Calendar currentDate) {
        selectedDate.postValue(currentDate);
    }

    /**
     * Same pattern as setSelectedProductIds, but with competitor product views feeding
     * chamberSearch through applyChamberSearch. Must run on the main thread.
     */
    public void setSelectedCompetitorProductIds(String keyword) {
        CompetitorProductRepository repository = CompetitorProductRepository.getInstance(database);
        List<Long> keyList = toIds(keyword);
        LiveData<List<Product2>> source = repository.getProductViewsByIds(keyList);
        if (competitorIdsSource != null) chamberSearch.removeSource(competitorIdsSource);
        competitorIdsSource = source;
        chamberSearch.addSource(source, this::applyChamberSearch);
    }

    /**
     * Latitude and longitude are stored without any notification; getLocationFixed reads both.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * A location counts as fixed once both coordinates are held (read from an edited prescription,
     * or the first valid reading of the device).
     */
    public Boolean getLocationFixed() {
        return !StringUtils.isLocationEmpty(latitude, longitude);
    }

    /** The comma-separated ids (as StringUtils.join writes them) as numbers. */
    private static List<Long> toIds(String keyword) {
        // For example, "12,40" gives [12, 40]. A token that is not a number makes Long.valueOf
        // throw NumberFormatException to the caller of the id setters.
        List<Long> ids = new java.util.ArrayList<>();
        for (String id : StringUtils.splitToList(keyword)) {
            ids.add(Long.valueOf(id));
        }
        return ids;
    }
}

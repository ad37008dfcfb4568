/*
 * Backs a visit-planning form. The constructor reads configuration flags and permissions once; the
 * form's selections, lookup lists and promotion options are then exposed as LiveData built from
 * repositories on the app database. A non-null id given to setDoctor or loadVisit re-points
 * selectedVisit and visitIdData, and marketValid switches on visitIdData. loadBrandOptions and
 * loadVisitBrands read marketValid's current value to choose a query, so that value must already
 * have been delivered. Chambers and institutions are reloaded on demand from the current
 * selections. applyVisitPlan and loadFromVisit fill the form from a plan DTO or from a saved
 * segment.
 */
package app.doctorvisit2;

import app.db.model.Accompany;
import app.db.model.Chamber;
import app.db.model.Doctor;
import app.db.model.DoctorSegment;
import app.db.model.Event;
import app.db.model.Market;
import app.db.model.ProductBrand;
import app.db.model.Product2;
import app.db.model.TaskSnapshot;
import app.db.model.Zone;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.mapper.DoctorMarketMapper;
import app.mapper.InstituteMarketMapper;
import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserMarketDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.model.DoctorMarketRef;
import app.model.ProductEntry;

import app.model2.ImageAttachment;
import app.model2.ProductLine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.support.UserSession;
import app.support.SettingsHelper;
import app.support.PermissionChecker;

import app.repository.AllowedPromotionTypeRepository;
import app.repository.DailyShiftRepository;
import app.repository.DoctorRepository;
import app.repository.DoctorRepository2;
import app.repository.DoctorRepository3;
import app.repository.DoctorSummaryRepository;
import app.repository.DoctorVisitTypeRepository;
import app.repository.InstituteRepository;
import app.repository.InstituteRepository2;
import app.repository.ProductRepository;
import app.repository.ProductRepository2;
import app.repository.UserRepository;
import app.repository.UserRoleRepository;

import app.util.StringUtils;

import app.model.enums.Permission;
import app.model.enums.ConfigKey;
import app.model.enums.NamedItem;

public class VisitPlanViewModel extends AndroidViewModel {
    /**
     * App database taken from DalveNoApplication in the constructor; every repository getInstance
     * call in this class receives it.
     */
    private AppDatabase database;
    /**
     * Bound text set through setMessage; ObservableField notifies bound views when the value
     * changes.
     */
    private final ObservableField<String> messages = new ObservableField<>();

    private boolean submitted;
    private boolean editable;
    private boolean viewVeldeTro;

    private Double totalValue;
    private Double discountValue;

    /**
     * Zero-based index of the shown tab; isFourthTab tests it against 3.
     */
    private int tabIndex = 0;
    private boolean allDataFetched;
    /**
     * Set by setDoctor and by loadFromVisit from the saved segment.
     */
    private Long selectedId;
    /**
     * Last non-null id passed to loadVisit, or null before any such call; loadBrandOptions and
     * loadVisitBrands query DoctorRepository2 with it.
     */
    private Long visitId;
    /**
     * Source of marketValid's switchMap. The constructor sets it to the still-null visitId, and
     * loadVisit then sets it to each non-null id.
     */
    private final MutableLiveData<Long> visitIdData = new MutableLiveData<>();
    /**
     * Queries currently attached to the mediators below. Each is kept so a reload can detach the
     * old query before attaching a new one; otherwise a query for an earlier selection would keep
     * writing into the mediator.
     */
    private LiveData<Doctor> visitSource;
    private LiveData<List<DoctorMarketRef>> chamberSource;
    private LiveData<List<Chamber>> institutionSource;
    private LiveData<List<ProductBrand>> brandOptionSource;
    private LiveData<List<ProductBrand>> visitBrandSource;

    /**
     * Fed only by the visitSource that loadVisit attaches. loadChambers and loadInstitutionList
     * read its current value, which stays null until that source has emitted while the mediator is
     * observed.
     */
    private MediatorLiveData<Doctor> selectedVisit = new MediatorLiveData<>();
    /**
     * True only when a visit with a non-null id is selected; a null visit maps to false, not to
     * null.
     */
    private LiveData<Boolean> visitSelected = Transformations.map(selectedVisit, VisitPlanViewModel::hasVisitId);

    /**
     * Selected doctor held as an Event; loadChambers uses its venue id.
     */
    private MutableLiveData<Event> selectedDoctor = new MutableLiveData<>();
    private LiveData<Boolean> doctorSelected = Transformations.map(selectedDoctor, VisitPlanViewModel::hasDoctorId);
    private MediatorLiveData<List<DoctorMarketRef>> chamberList = new MediatorLiveData<>();

    private MediatorLiveData<List<Chamber>> institutionList = new MediatorLiveData<>();
    private MutableLiveData<Chamber> institution = new MutableLiveData<>();
    private final LiveData<Boolean> institutionSelected = Transformations.map(institution, VisitPlanViewModel::hasInstitutionId);

    private MediatorLiveData<List<ProductBrand>> promisedBrands = new MediatorLiveData<>();

    /**
     * Four lists that the set methods replace and the add methods extend, using
     * StringUtils.mergeLists over the current value.
     */
    private MutableLiveData<List<VeldeTroDTO>> veldeTroGiven = new MutableLiveData<>();
    private MutableLiveData<List<VeldeTroDTO>> veldeTroReturned = new MutableLiveData<>();
    private MutableLiveData<List<VeldeTroDTO>> veldeTroAvailable = new MutableLiveData<>();
    private MutableLiveData<List<VeldeTroDTO>> veldeTroSelected = new MutableLiveData<>();

    /**
     * Ids of the session user's markets, filled once by loadMarketIds in the constructor.
     */
    private List<Long> marketIds = new ArrayList<>();
    /**
     * Starts as the result of StringUtils.generateGuid for this instance; loadFromVisit and
     * setTerritoryCode replace it.
     */
    private String territoryCode;

    /**
     * Holds null until updateCanSubmit or disableSubmit posts a value.
     */
    private MutableLiveData<Boolean> canSubmit;

    /**
     * Configuration flags read once in the constructor from SettingsHelper, so a setting changed
     * later is not seen by this instance. These flags decide which query each load or refresh
     * method uses.
     */
    private boolean allowAllBrands;
    private boolean allowAllProducts;
    private boolean selectGiftIndependently;

    private boolean allowPromisedBrand;
    private boolean dcrDoctorRequired;
    private boolean dcrInstituteRequired;
    private boolean dcrChamberRequired;
    private boolean dcrDoctorOrInstituteRequired;
    private boolean dcrChamberOrInstituteRequired;

    private boolean allowAllPpm;
    private boolean allowAllJournal;
    private boolean dcrBrandRequired;
    private boolean checkStockForSample;
    private boolean dcrSampleGiftImageMandatory;


    /**
     * Image attached for gifts or for samples, each paired with an id. updateCanSubmit treats a
     * pair as complete when no image is attached or the id is set.
     */
    private ImageAttachment giftDetail;
    private Long giftId;
    private ImageAttachment sampleDetail;
    private Long sampleId;

    /**
     * Query results created once in the constructor: doctors comes from InstituteRepository2,
     * visits from DoctorVisitTypeRepository, visitSummaries from DailyShiftRepository and
     * availableProducts from UserRoleRepository.
     */
    private LiveData<List<Event>> doctors;
    private Calendar visitDate;

    private LiveData<List<TaskSnapshot>> visits;
    private MutableLiveData<TaskSnapshot> visitDetail;

    private String remark;
    private LiveData<List<Zone>> visitSummaries;
    private MutableLiveData<Zone> visitSummary;
    private MutableLiveData<DoctorMarketRef> institutionDetail;
    private LiveData<List<Market>> availableProducts;

    /**
     * Every source that loadPaymentOptions adds stays attached, so this list shows whichever
     * attached query emitted last.
     */
    private MediatorLiveData<List<Accompany>> paymentOptions;
    private MutableLiveData<List<ProductLine>> selectedItems;

    /**
     * One LiveData per promotion type from AllowedPromotionTypeRepository, each created in the
     * constructor.
     */
    private LiveData<Boolean> giftSelected;
    private LiveData<Boolean> journalSelected;
    private LiveData<Boolean> sampleSelected;
    private LiveData<Boolean> ppmSelected;
    private LiveData<Boolean> otherSelected;
    /**
     * Follows visitIdData through DoctorRepository2.isPresent. loadBrandOptions and
     * loadVisitBrands read its current value, which stays null while nothing observes it.
     */
    private LiveData<Boolean> marketValid;
    /**
     * Each promotion mediator is filled either by its load method with a full product list or by
     * its refresh method with products for the current visit brands. The ProductEntry lists beside
     * them hold what the form has picked.
     */
    private MediatorLiveData<List<ProductBrand>> brandOptions;
    private MediatorLiveData<List<ProductBrand>> visitBrands;
    private MediatorLiveData<List<Product2>> brandPromotions;
    private MutableLiveData<List<ProductEntry>> giftProducts;
    private MediatorLiveData<List<Product2>> journalPromotions;
    private MutableLiveData<List<ProductEntry>> journalProducts;
    private MediatorLiveData<List<Product2>> productPromotions;
    private MutableLiveData<List<ProductEntry>> sampleProducts;
    private MediatorLiveData<List<Product2>> ppmPromotions;
    private MutableLiveData<List<ProductEntry>> ppmProducts;


    public LiveData<Boolean> getMarketValid() {
        return marketValid;
    }

    public boolean getDcrChamberRequired() {
        return dcrChamberRequired;
    }

    public boolean getEditable() {
        return editable;
    }

    public Long getSampleId() {
        return sampleId;
    }


    /**
     * Uses setValue, so it must run on the main thread; institutionSelected follows this value.
     */
    public void setInstitution(Chamber v) {
        this.institution.setValue(v);
    }

    public Long getGiftId() {
        return giftId;
    }

    public void setTabIndex(int v) {
        this.tabIndex = v;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setRemark(String v) {
        this.remark = v;
    }

    /**
     * Posted, so getValue on visitDetail returns the old snapshot until the main thread handles
     * the post.
     */
    public void setVisitDetail(TaskSnapshot visitDetail) {
        this.visitDetail.postValue(visitDetail);
    }

    public void setSampleId(Long sampleId) {
        this.sampleId = sampleId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }


    public void setGiftDetail(ImageAttachment giftDetail) {
        this.giftDetail = giftDetail;
    }

    public void setInstitutionDetail(DoctorMarketRef v) {
        this.institutionDetail.postValue(v);
    }

    public void setVisitSummary(Zone v) {
        this.visitSummary.postValue(v);
    }

    public ImageAttachment getGiftDetail() {
        return giftDetail;
    }

    public void setSampleDetail(ImageAttachment v) {
        this.sampleDetail = v;
    }

    /**
     * Uses setValue, so it must be called on the main thread; removeSelectedItem and loadFromVisit
     * both go through here.
     */
    public void setSelectedItems(List<ProductLine> items) {
        this.selectedItems.setValue(items);
    }

    public void setMessage(String msg) {
        this.messages.set(msg);
    }

    public void setVisitDate(Calendar visitDate) {
        this.visitDate = visitDate;
    }

    public void setTerritoryCode(String territoryCode) {
        this.territoryCode = territoryCode;
    }

    public void setPromisedBrands(List<ProductBrand> list) {
        this.promisedBrands.postValue(list);
    }

    public boolean getCheckStockForSample() {
        return checkStockForSample;
    }

    /**
     * These four setters use setValue and must run on the main thread.
     */
    public void setVeldeTroAvailable(List<VeldeTroDTO> list) {
        this.veldeTroAvailable.setValue(list);
    }

    public void setVeldeTroGiven(List<VeldeTroDTO> list) {
        this.veldeTroGiven.setValue(list);
    }

    public void setVeldeTroReturned(List<VeldeTroDTO> list) {
        this.veldeTroReturned.setValue(list);
    }

    public void setVeldeTroSelected(List<VeldeTroDTO> list) {
        this.veldeTroSelected.setValue(list);
    }

    /**
     * Posted, so a loadChambers call made straight after this one still reads the previous doctor
     * from getValue. Call loadChambers once the new value has been delivered.
     */
    public void setSelectedDoctor(Event doctor) {
        this.selectedDoctor.postValue(doctor);
    }

    /**
     * Posted. The refresh promotion methods read visitBrands' current value, so they see this list
     * only after the main thread delivers it.
     */
    public void setVisitBrands(List<ProductBrand> items) {
        this.visitBrands.postValue(items);
    }

    public void setGiftProducts(List<ProductEntry> v) {
        this.giftProducts.postValue(v);
    }

    public void setSampleProducts(List<ProductEntry> v) {
        this.sampleProducts.postValue(v);
    }

    public void setJournalProducts(List<ProductEntry> v) {
        this.journalProducts.postValue(v);
    }

    public void setPpmProducts(List<ProductEntry> v) {
        this.ppmProducts.postValue(v);
    }

    public void setTotalValue(Double totalValue) {
        this.totalValue = totalValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    /**
     * Helpers for Transformations.map; each returns false, never null, for a missing object or a
     * missing id.
     */
    private static Boolean hasVisitId(Doctor visit) {
        return visit != null && visit.getId() != null;
    }

    private static Boolean hasDoctorId(Event doctor) {
        return doctor != null && doctor.getVenueId() != null;
    }

    private static Boolean hasInstitutionId(Chamber i) {
        return i != null && i.getId() != null;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    private void checkDepartmentPermission(Context context) {
        boolean permissionGivenToViewDepartment = PermissionChecker.hasPermission(context, Permission.VIEW_INSTITUTE_DEPARTMENT);
    }


    public LiveData<Boolean> getVisitSelected() {
        return visitSelected;
    }

    public LiveData<Boolean> getDoctorSelected() {
        return doctorSelected;
    }

    public LiveData<Boolean> getInstitutionSelected() {
        return institutionSelected;
    }

    public LiveData<Chamber> getInstitution() {
        return institution;
    }

    public LiveData<Event> getSelectedDoctor() {
        return selectedDoctor;
    }

    public LiveData<Doctor> getSelectedVisit() {
        return selectedVisit;
    }

    public LiveData<TaskSnapshot> getVisitDetail() {
        return visitDetail;
    }


    public String getRemark() {
        return remark;
    }

    public ImageAttachment getSampleDetail() {
        return sampleDetail;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public Calendar getVisitDate() {
        return visitDate;
    }

    public int getTabIndex() { return tabIndex; }

    /**
     * tabIndex is zero-based, so index 3 is the fourth tab.
     */
    public boolean isFourthTab() {
        return tabIndex == 3;
    }

    public boolean getSubmitted() {
        return submitted;
    }

    public LiveData<List<Zone>> getVisitSummaries() {
        return visitSummaries;
    }

    public MutableLiveData<Zone> getVisitSummary() {
        return visitSummary;
    }

    public MutableLiveData<DoctorMarketRef> getInstitutionDetail() {
        return institutionDetail;
    }


    public LiveData<List<Chamber>> getInstitutionList() {
        return institutionList;
    }

    public LiveData<List<DoctorMarketRef>> getChamberList() {
        return chamberList;
    }

    public LiveData<List<TaskSnapshot>> getVisits() {
        return visits;
    }

    public LiveData<List<Market>> getAvailableProducts() {
        return availableProducts;
    }

    public ObservableField<String> getMessages() {
        return messages;
    }

    public LiveData<List<Event>> getDoctors() {
        return doctors;
    }

    /**
     * Detaches the previous visit query first, so an earlier visit cannot overwrite the new
     * selection when its query emits.
     */
    public void loadVisit(Long id) {
        if (visitSource != null) {
            selectedVisit.removeSource(visitSource);
            visitSource = null;
        }
        // A null id clears selectedVisit but leaves visitId and visitIdData unchanged, so
        // marketValid and the brand loaders keep using the last id.
        if (id == null) {
            selectedVisit.setValue(null);
        } else {
            DoctorRepository3 repository = DoctorRepository3.getInstance(database);
            visitSource = repository.getDoctor(id);
            selectedVisit.addSource(visitSource, selectedVisit::setValue);
            visitId = id;
            // Changing visitIdData makes marketValid run DoctorRepository2.isPresent again, for
            // the new id, while it is observed.
            visitIdData.setValue(id);
        }
    }

    /**
     * Detaches and forgets the current chamber query so loadChambers can attach a fresh one.
     */
    private void clearChamberSource() {
        if (chamberSource != null) {
            chamberList.removeSource(chamberSource);
            chamberSource = null;
        }
    }

    /**
     * Selects the visited doctor (null clears it). The doctor's id is also the selected id that
     * keys the visit's copy saved on the device.
     */
    public void setDoctor(Long doctorId) {
        setSelectedId(doctorId);
        // For a non-null id this also updates visitId and visitIdData, so marketValid and the
        // brand loaders follow the chosen doctor.
        loadVisit(doctorId);
    }

    /**
     * Whether the sample stock being fetched page by page has been fetched to its last page.
     */
    public void setAllDataFetched(boolean allDataFetched) {
        this.allDataFetched = allDataFetched;
    }

    /**
     * Picks the chamber query from the current values of selectedVisit and selectedDoctor, so call
     * it after both have been delivered. With visit id 7 and venue id 12 it lists doctors by both
     * ids. With only venue 12 it lists institutes for that site, and with only visit 7 it lists
     * doctors for site 7. With neither it posts null, which is what happens when the constructor
     * calls it.
     */
    public void loadChambers() {
        // Removing the old query first keeps a previous selection's results out of chamberList.
        clearChamberSource();
        if (this.selectedVisit.getValue() != null && this.selectedVisit.getValue().getId() != null && this.selectedDoctor.getValue() != null && this.selectedDoctor.getValue().getVenueId() != null) {
            DoctorRepository doctorRepository = DoctorRepository.getInstance(this.database);
            this.chamberSource = Transformations.map(doctorRepository.getDoctorsByIds(this.selectedVisit.getValue().getId(), this.selectedDoctor.getValue().getVenueId()), DoctorMarketMapper::toRefList);
            this.chamberList.addSource(this.chamberSource, this.chamberList::setValue);
        } else if (this.selectedVisit.getValue() == null || this.selectedVisit.getValue().getId() == null) {
            if (this.selectedDoctor.getValue() != null && this.selectedDoctor.getValue().getVenueId() != null) {
                InstituteRepository instituteRepository = InstituteRepository.getInstance(this.database);
                this.chamberSource = Transformations.map(instituteRepository.getInstitutesForSite(this.selectedDoctor.getValue().getVenueId()), InstituteMarketMapper::toInstituteMarketDtos);
                this.chamberList.addSource(this.chamberSource, this.chamberList::setValue);
            } else {
                // The branches that attach a source need the main thread, because
                // MediatorLiveData.addSource requires it; this branch only posts.
                this.chamberList.postValue(null);
            }
        } else {
            DoctorRepository doctorRepository = DoctorRepository.getInstance(this.database);
            this.chamberSource = Transformations.map(doctorRepository.getDoctorsForSite(this.selectedVisit.getValue().getId()), DoctorMarketMapper::toRefList);
            this.chamberList.addSource(this.chamberSource, this.chamberList::setValue);
        }
    }

    /**
     * Lists entries from DoctorSummaryRepository for the selected visit's id, or sets null when no
     * visit with an id is selected. The previous query is detached first so its results cannot
     * replace the new ones.
     */
    public void loadInstitutionList() {
        if (institutionSource != null) institutionList.removeSource(institutionSource);
        institutionSource = null;
        if (selectedVisit.getValue() == null || selectedVisit.getValue().getId() == null) {
            institutionList.setValue(null);
        } else {
            DoctorSummaryRepository repository = DoctorSummaryRepository.getInstance(database);
            institutionSource = repository.getDoctorEntities(selectedVisit.getValue().getId());
            institutionList.addSource(institutionSource, institutionList::setValue);
        }
    }

    /**
     * Must run on the main thread, because MediatorLiveData.addSource requires it.
     */
    public void loadPaymentOptions(Long typeId) {
        UserRepository repository = UserRepository.getInstance(database);
        paymentOptions.addSource(repository.getUsersByGroup(getApplication().getApplicationContext(), typeId), paymentOptions::setValue);
    }

    /**
     * Clears the list first so repeated calls do not duplicate ids, then keeps each non-null
     * market id of the session user. A user with markets 4, a null market and 9 gives [4, 9]; no
     * user leaves the list empty.
     */
    private void loadMarketIds(Context context) {
        marketIds.clear();
        UserDTO user = UserSession.getUser(context);
        if (user != null) {
            List<UserMarketDTO> userMarkets = user.getUserMarketList();
            if (StringUtils.isNotEmpty(userMarkets)) {
                for (UserMarketDTO userMarket : userMarkets) {
                    if (userMarket != null) {
                        BaseEntityDTO market = userMarket.getMarket();
                        if (market != null && market.getId() != null) {
                            marketIds.add(market.getId());
                        }
                    }
                }
            }
        }
    }


    /**
     * Fills the form from a plan; a null plan changes nothing.
     */
    public void applyVisitPlan(DoctorVisitPlanDTO visitPlanDTO) {
        if (visitPlanDTO != null) {

            List<DoctorVisitPlanBrandDTO> visitPlanBrandList = visitPlanDTO.getVisitPlanBrandList();
            // Brands are posted only when the plan has any, so an empty brand list keeps the
            // brands already selected; null entries are skipped.
            if (StringUtils.isNotEmpty(visitPlanBrandList)) {
                List<ProductBrand> brandList = new ArrayList<>();
                for (DoctorVisitPlanBrandDTO x : visitPlanBrandList) {
                    if (x != null) {
                        brandList.add(ProductBrandMapper.toEntity(x.getBrand()));
                    }
                }
                setVisitBrands(brandList);
            }

            List<DoctorVisitPlanProductDTO> visitPlanProductList = visitPlanDTO.getVisitPlanProductList();
            if (StringUtils.isNotEmpty(visitPlanProductList)) {
                List<ProductEntry> giftList = new ArrayList<>();
                List<ProductEntry> sampleList = new ArrayList<>();
                List<ProductEntry> ppmList = new ArrayList<>();
                List<ProductEntry> journalList = new ArrayList<>();

                // Entries without a product are dropped. One entry can land in several lists. A
                // product flagged both gift and sample puts the same ProductEntry object in
                // giftList and in sampleList, so a quantity change made through one list shows in
                // the other.
                for (DoctorVisitPlanProductDTO x : visitPlanProductList) {
                    if (x != null) {
                        ProductDTO productDTO = x.getProduct();
                        if (productDTO != null) {
                            ProductEntry entry = new ProductEntry();
                            entry.setProduct(ProductMapper.toEntity(productDTO));
                            entry.setQuantity(x.getQuantity());
                            if (StringUtils.isTrue(productDTO.getGift())) {
                                giftList.add(entry);
                            }
                            if (StringUtils.isTrue(productDTO.getSample())) {
                                sampleList.add(entry);
                            }
                            if (StringUtils.isTrue(productDTO.getPpm())) {
                                ppmList.add(entry);
                            }
                            if (StringUtils.isTrue(productDTO.getJournal())) {
                                journalList.add(entry);
                            }
                        }
                    }
                }

                // Each category is posted only when it received entries, so a category the plan
                // does not mention keeps its earlier products.
                if (StringUtils.isNotEmpty(giftList)) {
                    setGiftProducts(giftList);
                }
                if (StringUtils.isNotEmpty(sampleList)) {
                    setSampleProducts(sampleList);
                }
                if (StringUtils.isNotEmpty(ppmList)) {
                    setPpmProducts(ppmList);
                }
                if (StringUtils.isNotEmpty(journalList)) {
                    setJournalProducts(journalList);
                }
            }
        }
    }

    /**
     * Restores the form from a saved segment; a null segment is ignored. Related objects are
     * rebuilt as placeholders that carry only the saved id or timestamp, not full records.
     */
    public void loadFromVisit(DoctorSegment segment) {
        if (segment == null) return;

        setSelectedId(segment.getSelectedId());
        setTerritoryCode(segment.getTerritoryCode());
        setVisitDate(segment.getVisitDate());

        TaskSnapshot mappedSegment = new TaskSnapshot();
        mappedSegment.setCreatedAt(segment.getCreatedAt());
        setVisitDetail(mappedSegment);

        // Institution and doctor are replaced only when their ids were saved, otherwise the
        // current selection stays. The visit summary and institution detail are always replaced,
        // even when their ids are null.
        if (segment.getInstitutionId() != null) {
            Chamber department = new Chamber();
            department.setId(segment.getInstitutionId());
            setInstitution(department);
        }

        if (segment.getInstituteId() != null) {
            Event event = new Event();
            event.setVenueId(segment.getInstituteId());
            setSelectedDoctor(event);
        }

        Zone zone = new Zone();
        zone.setZoneId(segment.getVisitSummaryId());
        setVisitSummary(zone);

        DoctorMarketRef market = new DoctorMarketRef();
        market.setId(segment.getInstitutionDetailId());
        setInstitutionDetail(market);

        // Gson returns null for a null JSON string, so a list that was never saved is posted as
        // null and clears the current one. setSelectedItems and setInstitution use setValue, so
        // this method must run on the main thread.
        Gson gson = new Gson();
        setSelectedItems(gson.fromJson(segment.getSelectedItemsJson(), new TypeToken<ArrayList<ProductLine>>() {
        }.getType()));
        setVisitBrands(gson.fromJson(segment.getVisitBrandsJson(), new TypeToken<ArrayList<ProductBrand>>() {
        }.getType()));
        setGiftProducts(gson.fromJson(segment.getGiftProductsJson(), new TypeToken<ArrayList<ProductEntry>>() {
        }.getType()));
        setSampleProducts(gson.fromJson(segment.getSampleProductsJson(), new TypeToken<ArrayList<ProductEntry>>() {
        }.getType()));
        setPpmProducts(gson.fromJson(segment.getPpmProductsJson(), new TypeToken<ArrayList<ProductEntry>>() {
        }.getType()));
        setJournalProducts(gson.fromJson(segment.getJournalProductsJson(), new TypeToken<ArrayList<ProductEntry>>() {
        }.getType()));
        setPromisedBrands(gson.fromJson(segment.getPromisedBrandsJson(), new TypeToken<ArrayList<ProductBrand>>() {
        }.getType()));

        setMessage(segment.getMessage());
        setTotalValue(segment.getTotalValue());
        setDiscountValue(segment.getDiscountValue());

        // Image details are restored only when a path was saved, and they carry just that path.
        if (segment.getGiftImagePath() != null) {
            setGiftDetail(createDetail(segment.getGiftImagePath()));
        }

        if (segment.getSampleImagePath() != null) {
            setSampleDetail(createDetail(segment.getSampleImagePath()));
        }
    }

    /**
     * Each add method merges onto the current value with StringUtils.mergeLists and sets the
     * result. Calls must therefore run on the main thread, and they only see values already set.
     */
    public void addVeldeTroGiven(List<VeldeTroDTO> list) {
        setVeldeTroGiven(StringUtils.mergeLists(this.veldeTroGiven.getValue(), list));
    }

    public void addVeldeTroReturned(List<VeldeTroDTO> list) {
        setVeldeTroReturned(StringUtils.mergeLists(this.veldeTroReturned.getValue(), list));
    }

    public void addVeldeTroAvailable(List<VeldeTroDTO> list) {
        setVeldeTroAvailable(StringUtils.mergeLists(this.veldeTroAvailable.getValue(), list));
    }

    public void addVeldeTroSelected(List<VeldeTroDTO> list) {
        setVeldeTroSelected(StringUtils.mergeLists(this.veldeTroSelected.getValue(), list));
    }

    public LiveData<List<Product2>> getBrandPromotions() {
        return brandPromotions;
    }

    public LiveData<List<ProductBrand>> getBrandOptions() {
        return brandOptions;
    }

    public LiveData<List<ProductBrand>> getVisitBrands() {
        return visitBrands;
    }

    public LiveData<List<ProductBrand>> getPromisedBrands() {
        return promisedBrands;
    }

    public LiveData<List<Product2>> getJournalPromotions() {
        return journalPromotions;
    }

    public LiveData<List<Product2>> getProductPromotions() {
        return productPromotions;
    }


    public LiveData<List<Product2>> getPpmPromotions() {
        return ppmPromotions;
    }

    public LiveData<List<ProductLine>> getSelectedItems() {
        return selectedItems;
    }

    public LiveData<List<Accompany>> getPaymentOptions() {
        return paymentOptions;
    }

    public LiveData<List<ProductEntry>> getGiftProducts() {
        return giftProducts;
    }

    public LiveData<List<ProductEntry>> getSampleProducts() {
        return sampleProducts;
    }

    public LiveData<List<ProductEntry>> getJournalProducts() {
        return journalProducts;
    }

    public LiveData<List<ProductEntry>> getPpmProducts() {
        return ppmProducts;
    }

    public LiveData<List<VeldeTroDTO>> getVeldeTroAvailable() {
        return veldeTroAvailable;
    }

    public LiveData<List<VeldeTroDTO>> getVeldeTroGiven() {
        return veldeTroGiven;
    }

    public LiveData<List<VeldeTroDTO>> getVeldeTroReturned() {
        return veldeTroReturned;
    }

    public LiveData<List<VeldeTroDTO>> getVeldeTroSelected() {
        return veldeTroSelected;
    }

    public LiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public boolean getAllowAllProducts() {
        return allowAllProducts;
    }

    public boolean getSelectGiftIndependently() {
        return selectGiftIndependently;
    }

    public boolean getAllowPromisedBrand() {
        return allowPromisedBrand;
    }

    public boolean getDcrDoctorRequired() {
        return dcrDoctorRequired;
    }

    public boolean getDcrInstituteRequired() {
        return dcrInstituteRequired;
    }

    public boolean getDcrDoctorOrInstituteRequired() {
        return dcrDoctorOrInstituteRequired;
    }

    public boolean getDcrChamberOrInstituteRequired() {
        return dcrChamberOrInstituteRequired;
    }

    public boolean getViewVeldeTro() {
        return viewVeldeTro;
    }

    public boolean getAllowAllPpm() {
        return allowAllPpm;
    }

    public boolean getAllowAllJournal() {
        return allowAllJournal;
    }

    public String getTerritoryCode() {
        return territoryCode;
    }

    public Double getTotalValue() {
        return totalValue;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public LiveData<Boolean> getGiftSelected() {
        return giftSelected;
    }

    public LiveData<Boolean> getJournalSelected() {
        return journalSelected;
    }

    public LiveData<Boolean> getSampleSelected() {
        return sampleSelected;
    }

    public LiveData<Boolean> getPpmSelected() {
        return ppmSelected;
    }

    public LiveData<Boolean> getOtherSelected() {
        return otherSelected;
    }

    public boolean getDcrBrandRequired() {
        return dcrBrandRequired;
    }

    public boolean getDcrSampleGiftImageMandatory() {
        return dcrSampleGiftImageMandatory;
    }

    /**
     * Refresh and load methods come in pairs with opposite conditions, so for each promotion kind
     * exactly one of the two attaches a source. The refresh side filters products by visitBrands'
     * current value, and each call attaches another source without removing earlier ones.
     */
    public void refreshProductPromotions() {
        boolean shouldRefresh = !allowAllProducts;
        if (shouldRefresh) {
            ProductRepository2 repository = ProductRepository2.getInstance(database);
            productPromotions.addSource(repository.getProductsByDoctorsThird(this.visitBrands.getValue()), productPromotions::setValue);
        }
    }

    public void refreshPpmPromotions() {
        // Example: with allowAllProducts false and allowAllPpm true this method does nothing,
        // while loadPpmPromotions attaches the full ordered list.
        boolean shouldRefresh = !(allowAllProducts || allowAllPpm);
        if (shouldRefresh) {
            ProductRepository2 repository = ProductRepository2.getInstance(database);
            ppmPromotions.addSource(repository.getProductsByDoctorsSecond(this.visitBrands.getValue()), ppmPromotions::setValue);
        }
    }

    public void refreshJournalPromotions() {
        boolean shouldRefresh = !(allowAllProducts || allowAllJournal);
        if (shouldRefresh) {
            ProductRepository2 repository = ProductRepository2.getInstance(database);
            journalPromotions.addSource(repository.getProductsByDoctorsAlt(this.visitBrands.getValue()), journalPromotions::setValue);
        }
    }

    public void refreshBrandPromotions() {
        // Like allowAllProducts, selectGiftIndependently leaves brandPromotions to the unfiltered
        // list attached by loadBrandPromotions.
        boolean shouldRefresh = !(allowAllProducts || selectGiftIndependently);
        if (shouldRefresh) {
            ProductRepository2 repository = ProductRepository2.getInstance(database);
            brandPromotions.addSource(repository.getProductsByDoctors(this.visitBrands.getValue()), brandPromotions::setValue);
        }
    }

    /**
     * Attaches the active product list only when allowAllProducts is set; the constructor calls it
     * right after creating productPromotions.
     */
    public void loadProductPromotions() {
        boolean shouldLoad = allowAllProducts;
        if (shouldLoad) {
            ProductRepository2 repository = ProductRepository2.getInstance(database);
            productPromotions.addSource(repository.getProductListActive(), productPromotions::setValue);
        }
    }

    public void loadBrandPromotions() {
        boolean shouldLoad = (allowAllProducts || selectGiftIndependently);
        if (shouldLoad) {
            ProductRepository2 repository = ProductRepository2.getInstance(database);
            brandPromotions.addSource(repository.getProductListSorted(), brandPromotions::setValue);
        }
    }

    public void loadJournalPromotions() {
        boolean shouldLoad = (allowAllProducts || allowAllJournal);
        if (shouldLoad) {
            ProductRepository2 repository = ProductRepository2.getInstance(database);
            journalPromotions.addSource(repository.getProductListFiltered(), journalPromotions::setValue);
        }
    }

    public void loadPpmPromotions() {
        boolean shouldLoad = (allowAllProducts || allowAllPpm);
        if (shouldLoad) {
            ProductRepository2 repository = ProductRepository2.getInstance(database);
            ppmPromotions.addSource(repository.getProductListOrdered(), ppmPromotions::setValue);
        }
    }

    /**
     * Uses the full brand list from ProductRepository when allowAllBrands is set or marketValid is
     * currently false; otherwise it uses the brands DoctorRepository2 returns for visitId. The old
     * source is detached before the field is replaced, so only one brand query feeds brandOptions.
     */
    public void loadBrandOptions() {
        boolean shouldLoadBrand = allowAllBrands || StringUtils.isFalse(this.marketValid.getValue());
        if (brandOptionSource != null) brandOptions.removeSource(brandOptionSource);
        if (shouldLoadBrand) {
            ProductRepository productRepository = ProductRepository.getInstance(database);
            brandOptionSource = productRepository.getProductBrands();
        } else {
            DoctorRepository2 repository = DoctorRepository2.getInstance(database);
            brandOptionSource = repository.getDoctorsById(visitId);
        }
        brandOptions.addSource(brandOptionSource, brandOptions::setValue);
    }

    /**
     * Replaces the visit brands with DoctorRepository2's list for visitId only when marketValid is
     * currently true. Otherwise visitBrands keeps whatever applyVisitPlan, loadFromVisit or
     * setVisitBrands last gave it.
     */
    public void loadVisitBrands() {
        boolean shouldLoadVisitBrands = StringUtils.isTrue(this.marketValid.getValue());
        if (shouldLoadVisitBrands) {
            DoctorRepository2 repository = DoctorRepository2.getInstance(database);
            if (visitBrandSource != null) visitBrands.removeSource(visitBrandSource);
            visitBrandSource = repository.getDoctorsById(visitId);
            visitBrands.addSource(visitBrandSource, visitBrands::setValue);
        }
    }

    /**
     * A gift or sample part is complete when no image is attached or its id is set. Example: a
     * gift image attached with giftId null gives false, and no images at all gives true.
     */
    public void updateCanSubmit() {
        boolean isGiftComplete = giftDetail == null || giftId != null;
        boolean isSampleComplete = sampleDetail == null || sampleId != null;
        canSubmit.postValue(isGiftComplete && isSampleComplete);
    }

    public void disableSubmit() {
        this.canSubmit.postValue(Boolean.FALSE);
    }

    /**
     * Removes the item in place when pos is inside the list; for a 3-item list, pos 3 or -1
     * removes nothing. The list is set again either way, so observers are notified even when
     * nothing changed. Needs the main thread.
     */
    public void removeSelectedItem(int pos) {
        List<ProductLine> items = selectedItems.getValue();
        boolean isValid = items != null && pos >= 0 && pos < items.size();
        if (isValid) {
            items.remove(pos);
        }
        setSelectedItems(items);
    }

    /**
     * Builds an attachment that records only the file path; id, uri and name stay null.
     */
    public ImageAttachment createDetail(String filePath) {
        ImageAttachment image = new ImageAttachment();
        image.setId(null);
        image.setUri(null);
        image.setPath(filePath);
        image.setName(null);
        return image;
    }

    /**
     * Order matters here. The settings flags must be read before the promotion load calls that
     * test them, and each load call follows the line that creates its mediator, because the call
     * attaches a source to that mediator.
     */
    public VisitPlanViewModel(Application application) {
        super(application);

        canSubmit = new MutableLiveData<>();

        // Each instance starts with its own generated code; loadFromVisit replaces it with the
        // saved one.
        territoryCode = StringUtils.generateGuid(application.getApplicationContext());

        // The Application must be a DalveNoApplication, otherwise this cast throws
        // ClassCastException.
        this.database = ((DalveNoApplication) application).getDatabase();
        checkDepartmentPermission(application.getApplicationContext());
        // Reads the user's markets once; a later change to the session user is not picked up.
        loadMarketIds(application.getApplicationContext());

        this.allowAllBrands = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.ALLOW_ALL_BRANDS_TO_BE_PROMOTED);
        this.allowAllProducts = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.ALLOW_ALL_PRODUCTS_TO_BE_PROMOTED);
        this.selectGiftIndependently = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.SELECT_GIFT_ITEMS_INDEPENDENTLY_WITHOUT_SELECTING_BRAND);
        this.allowPromisedBrand = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.DOCTOR_VISIT_ALLOW_PROMISED_BRAND);
        this.dcrDoctorRequired = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.DCR_DOCTOR_REQUIRED);
        this.dcrInstituteRequired = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.DCR_INSTITUTE_REQUIRED);
        this.dcrChamberRequired = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.DCR_CHAMBER_REQUIRED);
        this.dcrDoctorOrInstituteRequired = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.DCR_DOCTOR_OR_INSTITUTE_REQUIRED);
        this.dcrChamberOrInstituteRequired = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.DCR_CHAMBER_OR_INSTITUTE_REQUIRED);
        this.allowAllPpm = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.ALLOW_ALL_PPM_TO_BE_PROMOTED);
        this.allowAllJournal = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.ALLOW_ALL_JOURNAL_TO_BE_PROMOTED);
        this.dcrBrandRequired = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.DCR_BRAND_REQUIRED);
        this.checkStockForSample = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.CHECK_STOCK_FOR_SAMPLE);
        this.dcrSampleGiftImageMandatory = SettingsHelper.getBooleanSetting(application.getApplicationContext(), ConfigKey.DCR_SAMPLE_GIFT_IMAGE_MANDATORY);
        viewVeldeTro = PermissionChecker.hasPermission(application.getApplicationContext(), Permission.VIEW_SAMPLE_STOCK);
        InstituteRepository2 doctorRepository = InstituteRepository2.getInstance(database);
        this.doctors = doctorRepository.getAll();
        // The visit date defaults to the current time.
        this.visitDate = Calendar.getInstance();
        DoctorVisitTypeRepository doctorVisitTypeRepository = DoctorVisitTypeRepository.getInstance(database);
        this.visits = doctorVisitTypeRepository.findDoctorVisitTypes();
        this.visitDetail = new MutableLiveData<>();
        UserRoleRepository userRoleRepository = UserRoleRepository.getInstance(database);
        this.availableProducts = userRoleRepository.getUserRoles();
        this.visitSummary = new MutableLiveData<>();
        // Nothing is selected yet, so this call takes the branch that posts a null chamber list.
        loadChambers();

        this.institutionDetail = new MutableLiveData<>();
        DailyShiftRepository productRepository = DailyShiftRepository.getInstance(database);
        this.visitSummaries = productRepository.getAll();
        this.paymentOptions = new MediatorLiveData<>();
        this.selectedItems = new MutableLiveData<>();

        AllowedPromotionTypeRepository promotionTypeRepository = AllowedPromotionTypeRepository.getInstance(database);

        promotionTypeRepository.hasPromotionType(NamedItem.PROMO);
        giftSelected = promotionTypeRepository.hasPromotionType(NamedItem.GIFT);
        journalSelected = promotionTypeRepository.hasPromotionType(NamedItem.JOURNAL);
        sampleSelected = promotionTypeRepository.hasPromotionType(NamedItem.SAMPLE);
        ppmSelected = promotionTypeRepository.hasPromotionType(NamedItem.PPM);
        otherSelected = promotionTypeRepository.hasPromotionType(NamedItem.OTHER);
        DoctorRepository2 doctorRepository2 = DoctorRepository2.getInstance(database);
        // visitId is still null here, so when marketValid is first observed it runs isPresent with
        // a null id; loadVisit later feeds real ids.
        visitIdData.setValue(visitId);
        marketValid = Transformations.switchMap(visitIdData, doctorRepository2::isPresent);

        brandOptions = new MediatorLiveData<>();
        visitBrands = new MediatorLiveData<>();
        brandPromotions = new MediatorLiveData<>();
        loadBrandPromotions();

        giftProducts = new MutableLiveData<>();
        journalPromotions = new MediatorLiveData<>();

        loadJournalPromotions();

        journalProducts = new MutableLiveData<>();
        productPromotions = new MediatorLiveData<>();

        loadProductPromotions();

        sampleProducts = new MutableLiveData<>();
        ppmPromotions = new MediatorLiveData<>();

        loadPpmPromotions();

        ppmProducts = new MutableLiveData<>();
    }
}

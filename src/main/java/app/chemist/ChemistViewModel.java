/*
 * Holds the state of one chemist screen: string fields for data binding, LiveData lists that feed
 * pickers, and flags read once from settings and permissions. The constructor reads the flags and
 * requests two database-backed lists. loadChemist then attaches one chemist's repository queries
 * to mediators, and bindChemist copies a loaded Brand into the fields and single-value LiveData.
 * The update methods turn database rows into picker models through mappers. Most setters use
 * setValue and must run on the main thread; setPendingId and setChemistTypes post instead.
 */
package app.chemist;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.model.Brand;
import app.db.model.ChemistAddress;
import app.db.model.ChemistContact;
import app.db.model.ChemistProductLine;
import app.db.model.ChemistSubSegment;
import app.db.model.ChemistSummary;
import app.db.model.Market2;
import app.db.model.Notification;
import app.db.model.Project;
import app.db.model.Segment;

import app.mapper.ChemistMarketMapper;
import app.mapper.ChemistProductLineMapper;
import app.mapper.ChemistSubSegmentMapper;

import app.model.enums.ConfigKey;
import app.model.enums.Permission;

import app.model2.ImageAttachment;
import app.model2.ProductLine;

import app.repository.ChemistContactRepository;
import app.repository.ChemistDetailRepository;
import app.repository.ChemistRepository;
import app.repository.ChemistRepository2;
import app.repository.ValneTroRepository;
import app.repository.DistributionRouteRepository;
import app.repository.SalesCenterRepository;

import app.support.SettingsHelper;
import app.support.PermissionChecker;
import app.support.UserSession;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserProductLineDTO;

import java.util.List;

import app.util.StringUtils;

public class ChemistViewModel extends AndroidViewModel {

    /**
     * Taken from the application in the constructor; each load method passes it to repository
     * singletons.
     */
    private final AppDatabase database;

    /**
     * Changed only by callers through setModified; this class never changes it itself.
     */
    private boolean modified;
    /**
     * A plain int rather than LiveData, so changes are not observed; it starts at 0 and lives as
     * long as the view model.
     */
    private int selectedIndex = 0;

    /**
     * Written with postValue, so any thread may set it; several posts that land before the main
     * thread runs deliver only the last id.
     */
    private final MutableLiveData<Long> pendingId = new MutableLiveData<>();

    /**
     * Holds nothing until loadChemist attaches a repository query; from then on it relays each
     * value that query emits.
     */
    private final MediatorLiveData<Brand> chemistDetail = new MediatorLiveData<>();

    /**
     * Binding targets filled by bindChemist; each stays null until the first bind.
     */
    private final ObservableField<String> chemistCode = new ObservableField<>();
    private final ObservableField<String> chemistAddress = new ObservableField<>();
    private final ObservableField<String> chemistCity = new ObservableField<>();
    private final ObservableField<String> chemistPhone = new ObservableField<>();
    private final ObservableField<String> chemistEmail = new ObservableField<>();
    private final ObservableField<String> chemistContact = new ObservableField<>();
    private final ObservableField<String> chemistTerritory = new ObservableField<>();

    /**
     * Filled only through setChemistTypes, which posts, either directly or by way of
     * updateChemistTypes.
     */
    private MutableLiveData<List<Project>> chemistTypes = new MutableLiveData<>();
    /**
     * A mediator, so loadChemist can attach the market query while observers keep holding this
     * same object.
     */
    private MediatorLiveData<List<Market2>> segmentOptions = new MediatorLiveData<>();

    private final ObservableField<String> chemistPincode = new ObservableField<>();
    private final ObservableField<String> chemistMobile = new ObservableField<>();
    private final ObservableField<String> chemistRegion = new ObservableField<>();
    private final ObservableField<String> chemistNote = new ObservableField<>();

    /**
     * Filled by updateProductLines, which maps ChemistProductLine rows, the same type that
     * territories holds.
     */
    private MutableLiveData<List<ProductLine>> productLines = new MutableLiveData<>();
    /**
     * Receives the chemist-detail query attached in loadChemist.
     */
    private MediatorLiveData<List<ChemistProductLine>> territories = new MediatorLiveData<>();

    /**
     * bindChemist sets a summary here that carries only the sales-center id.
     */
    private MutableLiveData<ChemistSummary> chemistSummary = new MutableLiveData<>();

    /**
     * Requested once in the constructor and never replaced.
     */
    private LiveData<List<ChemistSummary>> chemistList;

    private MediatorLiveData<List<ChemistAddress>> addresses = new MediatorLiveData<>();

    /**
     * The query currently attached to addresses, remembered so loadAddresses can detach it before
     * adding the next one.
     */
    private LiveData<List<ChemistAddress>> addressSource;

    /**
     * Built by bindChemist from the distribution-route id and name.
     */
    private MutableLiveData<ChemistAddress> primaryAddress = new MutableLiveData<>();

    /**
     * Built by bindChemist from the ValneTro id and name.
     */
    private MutableLiveData<ChemistContact> contact = new MutableLiveData<>();

    private final MutableLiveData<List<Segment>> options = new MutableLiveData<>();

    private final MutableLiveData<List<Notification>> distributors = new MutableLiveData<>();

    /**
     * Receives the contact query from loadChemist; updateDistributors maps such a list into
     * distributors.
     */
    private final MediatorLiveData<List<ChemistSubSegment>> customers = new MediatorLiveData<>();

    /**
     * Comes from the ValneTro repository in the constructor, not from the contact repository.
     */
    private LiveData<List<ChemistContact>> contactList;

    /**
     * Holds the chemist image in an ImageAttachment, replaced on every bindChemist.
     */
    private MutableLiveData<ImageAttachment> settings = new MutableLiveData<>();

    /**
     * Read from the user session once at construction, so later session changes are not seen here.
     */
    private List<UserProductLineDTO> userProductLines;

    /**
     * Permission results read once in the constructor; a permission granted later shows only in a
     * new view model.
     */
    private boolean segmentVisible;
    private boolean subSegmentVisible;

    /**
     * Settings read once in the constructor; a changed setting takes effect only in a new view
     * model.
     */
    private boolean autoGenerateCode;
    private boolean imageRequired;
    private boolean valneTroRequired;
    private boolean showCreditLimit;
    private boolean creditLimitRequired;

    public ChemistViewModel(Application application) {
        super(application);
        // The flags are read before any repository work, so their getters are valid as soon as the
        // constructor returns.
        readSegmentFlags(application.getApplicationContext());
        readChemistFlags(application.getApplicationContext());
        final UserSession us = UserSession.getInstance(application.getApplicationContext());
        userProductLines = us.getUserProductLineList();
        // The application must be a DalveNoApplication, or this cast throws.
        database = ((DalveNoApplication) application).getDatabase();
        SalesCenterRepository salesCenterRepository = SalesCenterRepository.getInstance(database);
        // Both lists are requested once here, so every observer of this view model gets the same
        // LiveData for its whole life.
        chemistList = salesCenterRepository.findSalesCenters();
        ValneTroRepository valneTroRepository = ValneTroRepository.getInstance(database);
        contactList = valneTroRepository.getChemistTypes();
    }

    private void readChemistFlags(Context ctx) {
        this.autoGenerateCode = SettingsHelper.getBooleanSetting(ctx, ConfigKey.AUTO_GENERATE_CHEMIST_CODE);
        this.valneTroRequired = SettingsHelper.getBooleanSetting(ctx, ConfigKey.CHEMIST_TYPE_IS_REQUIRED);
        this.showCreditLimit = SettingsHelper.getBooleanSetting(ctx, ConfigKey.SHOW_CUSTOMER_CREDIT_LIMIT);
        this.creditLimitRequired = SettingsHelper.getBooleanSetting(ctx, ConfigKey.CREDIT_LIMIT_REQUIRED_FOR_CUSTOMER);
        this.imageRequired = SettingsHelper.getBooleanSetting(ctx, ConfigKey.CHEMIST_IMAGE_REQUIRED);
    }

    private void readSegmentFlags(Context ctx) {
        segmentVisible = PermissionChecker.hasPermission(ctx, Permission.VIEW_SEGMENT);
        subSegmentVisible = PermissionChecker.hasPermission(ctx, Permission.VIEW_SUB_SEGMENT);
    }

    public LiveData<ChemistAddress> getPrimaryAddress() {
        return primaryAddress;
    }

    public LiveData<List<Project>> getChemistTypes() {
        return chemistTypes;
    }

    public LiveData<List<ProductLine>> getProductLines() {
        return productLines;
    }

    public LiveData<ChemistSummary> getChemistSummary() {
        return chemistSummary;
    }

    public LiveData<List<Notification>> getDistributors() {
        return distributors;
    }

    public ObservableField<String> getChemistRegion() {
        return chemistRegion;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ObservableField<String> getChemistNote() {
        return chemistNote;
    }

    public List<UserProductLineDTO> getUserProductLines() {
        return userProductLines;
    }

    public boolean isModified() {
        return modified;
    }

    public boolean isSegmentVisible() {
        return segmentVisible;
    }

    public boolean isSubSegmentVisible() {
        return subSegmentVisible;
    }

    public boolean isAutoGenerateCode() {
        return autoGenerateCode;
    }

    public boolean isImageRequired() {
        return imageRequired;
    }

    public boolean isValneTroRequired() {
        return valneTroRequired;
    }

    public boolean isCreditLimitRequired() {
        return creditLimitRequired;
    }

    public boolean isShowCreditLimit() {
        return showCreditLimit;
    }


    /**
     * Attaches four queries for one chemist id, each to its own mediator; each mediator passes its
     * query's values through unchanged.
     */
    public void loadChemist(Long chemistId) {
        ChemistRepository2 chemistRepository = ChemistRepository2.getInstance(database);
        LiveData<Brand> brandLiveData = chemistRepository.findChemist(chemistId);
        chemistDetail.addSource(brandLiveData, value -> chemistDetail.setValue(value));

        // add listener for segment list
        ChemistRepository chemistRepository2 = ChemistRepository.getInstance(database);
        // Segment options come from the repository's market query for this chemist.
        LiveData<List<Market2>> listLiveData = chemistRepository2.getChemistsByMarket(chemistId);
        segmentOptions.addSource(listLiveData, value -> {
            segmentOptions.setValue(value);
        });

        // add listener for territory list
        ChemistDetailRepository chemistDetailRepository = ChemistDetailRepository.getInstance(database);
        LiveData<List<ChemistProductLine>> chemistDetailLiveData = chemistDetailRepository.findChemistDetails(chemistId);
        territories.addSource(chemistDetailLiveData, value -> {
            territories.setValue(value);
        });

        // add listener for contact list
        ChemistContactRepository contactRepository = ChemistContactRepository.getInstance(database);
        // The contact repository's rows go to customers, which the caller can map with
        // updateDistributors.
        LiveData<List<ChemistSubSegment>> subSegmentLiveList = contactRepository.findChemistContacts(chemistId);
        customers.addSource(subSegmentLiveList, value -> {
            customers.setValue(value);
        });

    }

    /**
     * With a null summary, a null id is passed on to the repository. Each call replaces the
     * previous address source.
     */
    public void loadAddresses(ChemistSummary chemistSummary) {
        Long chemistId = null;
        if (chemistSummary != null) {
            chemistId = chemistSummary.getId();
        }
        DistributionRouteRepository addressRepository = DistributionRouteRepository.getInstance(database);
        LiveData<List<ChemistAddress>> liveList = addressRepository.getDistributionRoutes(chemistId);
        // Detaching first keeps only the newest query feeding addresses; for example, loading
        // summary 3 and then summary 8 leaves only summary 8's route list attached.
        if (addressSource != null) {
            addresses.removeSource(addressSource);
        }
        addressSource = liveList;
        addresses.addSource(liveList, value -> {
            addresses.setValue(value);
        });
    }

    public void bindChemist(Brand detail) {
        // A null detail is ignored, and every field and LiveData keeps its value.
        if (detail == null) return;

        // Each getter's value goes through nullToEmpty before it reaches its binding field.
        chemistCode.set(StringUtils.nullToEmpty(detail.getName()));
        chemistAddress.set(StringUtils.nullToEmpty(detail.getCode()));
        chemistCity.set(StringUtils.nullToEmpty(detail.getAddress()));
        chemistPhone.set(StringUtils.nullToEmpty(detail.getPhone()));
        chemistEmail.set(StringUtils.nullToEmpty(detail.getMobile()));
        chemistContact.set(StringUtils.nullToEmpty(detail.getOwnerName()));
        // The credit limit is shown as plain text, without trailing zeros.
        chemistTerritory.set(StringUtils.nullToEmpty(StringUtils.toPlainString(detail.getCreditLimit())));

        chemistPincode.set(StringUtils.nullToEmpty(detail.getDivision()));
        chemistMobile.set(StringUtils.nullToEmpty(detail.getDistrict()));
        chemistRegion.set(StringUtils.nullToEmpty(detail.getThana()));
        chemistNote.set(StringUtils.nullToEmpty(detail.getUnion()));

        // Related items are set only when their id is present and are never cleared otherwise:
        // binding a chemist with route 12 and then one with no route leaves route 12 in
        // primaryAddress.
        if (detail.getSalesCenterId() != null) {
            // Only the id is filled; the summary's other fields keep their defaults.
            final ChemistSummary summary = new ChemistSummary();
            summary.setId(detail.getSalesCenterId());
            setChemistSummary(summary);
        }

        if (detail.getDistributionRouteId() != null) {
            final ChemistAddress address = new ChemistAddress();
            address.setId(detail.getDistributionRouteId());
            address.setName(detail.getDistributionRouteName());
            setPrimaryAddress(address);
        }

        if (detail.getValneTroId() != null) {
            final ChemistContact contact = new ChemistContact();
            contact.setId(detail.getValneTroId());
            contact.setName(detail.getValneTroName());
            setContact(contact);
        }

        // Unlike the items above, the image wrapper is set on every bind, even when getImage
        // returns null.
        final ImageAttachment ia = new ImageAttachment();
        ia.setImage(detail.getImage());
        setSettings(ia);

        setCreditLimit(detail.getCreditLimit());
        setOutstandingAmount(detail.getOutstandingAmount());

    }

    /**
     * Mapping runs on the caller's thread and the result is posted, so the list reaches observers
     * on a later main-thread pass.
     */
    public void updateChemistTypes(List<Market2> list) {
        List<Project> typeList = ChemistMarketMapper.toMarketModelList(list);
        this.setChemistTypes(typeList);
    }

    /**
     * Sets the value directly, so unlike updateChemistTypes this must run on the main thread.
     */
    public void updateProductLines(List<ChemistProductLine> list) {
        List<ProductLine> productLineList = ChemistProductLineMapper.toLookupList(list);
        this.setProductLines(productLineList);
    }

    /**
     * Maps contact rows into distributor models and sets them directly, so this must run on the
     * main thread.
     */
    public void updateDistributors(List<ChemistSubSegment> list) {
        List<Notification> distributorList = ChemistSubSegmentMapper.toModelList(list);
        this.setDistributors(distributorList);
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public LiveData<List<ChemistSummary>> getChemistList() {
        return this.chemistList;
    }

    public void setPendingId(Long chemistId) {
        pendingId.postValue(chemistId);
    }

    /**
     * Uses setValue, so it runs on the main thread only; observers of getSettings see the new
     * wrapper at once.
     */
    public void setSettings(ImageAttachment imageAttachment) {
        this.settings.setValue(imageAttachment);
    }

    public void setCreditLimit(Double creditLimit) {
    }

    public void setOutstandingAmount(Double amount) {
    }

    public void setOptions(List<Segment> segments) {
        options.setValue(segments);
    }

    public void setContact(ChemistContact contact) {
        // setValue throws when called from a background thread, so this setter and its neighbours
        // are for the main thread.
        this.contact.setValue(contact);
    }

    public void setPrimaryAddress(ChemistAddress primaryAddress) {
        this.primaryAddress.setValue(primaryAddress);
    }

    public ObservableField<String> getChemistCity() {
        return chemistCity;
    }

    public LiveData<Brand> getChemistDetail() {
        return chemistDetail;
    }

    public LiveData<List<Market2>> getSegmentOptions() {
        return segmentOptions;
    }

    public LiveData<List<ChemistProductLine>> getTerritories() {
        return territories;
    }

    public LiveData<List<ChemistSubSegment>> getCustomers() {
        return customers;
    }

    public LiveData<List<ChemistContact>> getContactList() {
        return contactList;
    }

    public ObservableField<String> getChemistAddress() {
        return chemistAddress;
    }

    public ObservableField<String> getChemistTerritory() {
        return chemistTerritory;
    }

    public LiveData<List<ChemistAddress>> getAddresses() {
        return addresses;
    }

    public void setChemistTypes(List<Project> chemistTypes) {
        // Because the list is posted, getChemistTypes().getValue() right after this call can still
        // return the previous list.
        this.chemistTypes.postValue(chemistTypes);
    }

    public void setProductLines(List<ProductLine> productLines) {
        this.productLines.setValue(productLines);
    }

    public void setChemistSummary(ChemistSummary chemistSummary) {
        this.chemistSummary.setValue(chemistSummary);
    }

    public void setDistributors(List<Notification> distributors) {
        this.distributors.setValue(distributors);
    }

    /**
     * Not observable; callers read it back with getSelectedIndex.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public ObservableField<String> getChemistMobile() {
        return chemistMobile;
    }

    public ObservableField<String> getChemistPincode() {
        return chemistPincode;
    }

    public LiveData<Long> getPendingId() {
        return pendingId;
    }

    public LiveData<ImageAttachment> getSettings() {
        return settings;
    }

    public ObservableField<String> getChemistEmail() {
        return chemistEmail;
    }

    public ObservableField<String> getChemistCode() {
        return chemistCode;
    }

    public ObservableField<String> getChemistContact() {
        return chemistContact;
    }

    public ObservableField<String> getChemistPhone() {
        return chemistPhone;
    }

    public LiveData<List<Segment>> getOptions() {
        return options;
    }

    public LiveData<ChemistContact> getContact() {
        return contact;
    }

}

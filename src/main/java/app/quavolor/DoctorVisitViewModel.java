/*
 * Keeps the state of a doctor-visit screen as LiveData: the chosen market, the selected doctor and
 * doctor search results, product and competitor selections, the visit date and a history of
 * recently used markets. setHistory sorts stored reports and restores the newest market through
 * selectMarket. loadDoctors then searches doctors for that market and collects its parent market
 * ids on an IO thread. saveVisitHistory writes the current market back as a report and, once five
 * or more markets are on record, drops the oldest. isSameMarket is recomputed whenever the market
 * or the status source emits, and most setters post their values, so observers get them later on
 * the main thread.
 */
package app.quavolor;

import app.db.model.Accompany;
import app.db.model.BrandSummary;
import app.db.model.Bookmark;
import app.db.model.Chamber;
import app.db.model.Doctor;
import app.db.model.Measurement;
import app.db.model.Project;
import app.db.model.Report;
import app.db.model.QuavoLorType;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.log.Logger;
import app.model.enums.ConfigKey;
import app.model.enums.Permission;
import app.model2.Product;
import app.repository.DoctorRepository3;
import app.repository.DoctorSummaryRepository;
import app.repository.MarketLevelRepository;
import app.repository.PrescriptionTypeRepository;
import app.repository.QuavoLorTypeRepository;
import app.repository.VisitPlanRepository;
import app.site2.SiteItems;
import app.support.PermissionChecker;
import app.support.SettingsHelper;
import util.DialogUtils;
import app.util.StringUtils;

import io.reactivex.Observable;

public class DoctorVisitViewModel extends AndroidViewModel {
    private Long defaultId;
    private Long marketId;
    /**
     * Report ids from setHistory in oldest-to-newest order; null until setHistory runs, which
     * saveVisitHistory and isCurrentMarketInHistory treat as having no history.
     */
    private List<Long> marketHistory;
    private MutableLiveData<Chamber> doctorData = new MutableLiveData<>();
    private Long doctorId;
    private MutableLiveData<Project> marketData = new MutableLiveData<>();
    private MediatorLiveData<Boolean> isSameMarket = new MediatorLiveData<>();
    private MutableLiveData<Boolean> saved = new MutableLiveData<>();
    /**
     * Site ids whose tags all lie among the market ids trimmed by saveVisitHistory; filled by
     * computeMatchingVisits.
     */
    private MediatorLiveData<List<Long>> matchingIds = new MediatorLiveData<>();
    private MediatorLiveData<Doctor> selectedDoctor;
    /**
     * The repository LiveData currently feeding selectedDoctor, kept so loadSelectedDoctor can
     * detach it before attaching the next one.
     */
    private LiveData<Doctor> selectedDoctorSource;
    /**
     * The repository LiveData currently feeding searchResults, kept so loadDoctors can detach it
     * when the market changes.
     */
    private LiveData<List<Doctor>> searchResultsSource;
    private MediatorLiveData<List<Chamber>> relatedVisits;
    private MediatorLiveData<List<Doctor>> searchResults = new MediatorLiveData<>();
    private MutableLiveData<List<String>> displayNames = new MutableLiveData<>();
    private MutableLiveData<Calendar> visitDate = new MutableLiveData<>();
    private LiveData<List<QuavoLorType>> productList;
    private MutableLiveData<QuavoLorType> selectedProduct = new MutableLiveData<>();
    private MutableLiveData<String> doctorName = new MutableLiveData<>();
    private MutableLiveData<String> marketName = new MutableLiveData<>();
    private boolean busy;
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private MediatorLiveData<List<Product>> competitorList = new MediatorLiveData<>();
    /**
     * Configured doctor market level; null until loadConfig runs in the constructor, which happens
     * before visitStatus is built from it.
     */
    private Integer marketLevel = null;
    private LiveData<List<Bookmark>> visitList;
    private MutableLiveData<Bookmark> selectedVisit = new MutableLiveData<>();
    private LiveData<Measurement> visitStatus;
    private MutableLiveData<List<Accompany>> productSelections = new MutableLiveData<>();
    private MediatorLiveData<List<Report>> historyList;
    private String searchQuery;
    private Bitmap bitmap;
    /**
     * Competitor products keyed by competitor id; null until setCompetitorProducts runs, and
     * putCompetitorProduct needs it set first.
     */
    private Map<Long, Product> competitorProducts;
    private int selectedIndex;
    /**
     * GUID from StringUtils.generateGuid, made at construction and again on each reset, so each
     * reset starts a new key.
     */
    private String sessionKey;
    private boolean deleteImageAfterSubmit;
    private AppDatabase database;
    private Context appContext;
    private Gson gson;
    private String filterText;
    private VisitPlanRepository repository;
    /**
     * Written from an RxJava IO thread by loadParentMarkets; null until the first walk finishes.
     */
    private Set<Long> parentMarketIds;
    public DoctorVisitViewModel(Application app) {
        super(app);
        Transformations.map(this.doctorData, input -> hasValidVisit(input));
        database = ((DalveNoApplication) app).getDatabase();
        appContext = app.getApplicationContext();
        sessionKey = StringUtils.generateGuid(appContext);
        gson = new Gson();
        loadViewPermissions(app.getApplicationContext());
        loadConfig(app.getApplicationContext());
        selectedDoctor = new MediatorLiveData<>();
        relatedVisits = new MediatorLiveData<>();
        productList = QuavoLorTypeRepository.getInstance(database).getQuavoLorTypes();
        selectedProduct = new MutableLiveData<>();
        doctorName = new MutableLiveData<>();
        marketName = new MutableLiveData<>();
        isLoading = new MutableLiveData<>();
        competitorList = new MediatorLiveData<>();
        visitList = PrescriptionTypeRepository.getInstance(database).getPrescriptionTypes();
        selectedVisit = new MutableLiveData<>();
        // marketLevel was set by loadConfig above; building this query before that call would pass
        // null.
        visitStatus = MarketLevelRepository.getInstance(database).getMarketLevelById(marketLevel);

        productSelections = new MutableLiveData<>();
        repository = VisitPlanRepository.getInstance(database);
        historyList = new MediatorLiveData<>();
        // Every list from findVisitPlans is reposted into historyList while historyList is
        // observed.
        historyList.addSource(repository.findVisitPlans(), data -> {
            historyList.postValue(data);
        });
        // Both sources route to updateSameMarketFlag, so a change on either side recomputes the
        // flag from the current values of both.
        isSameMarket.addSource(marketData, project -> this.onMarketChanged(project));
        isSameMarket.addSource(visitStatus, status -> this.onStatusChanged(status));
    }

    @SuppressLint("CheckResult")
    private void loadParentMarkets(final Project market) {
        // The walk runs on the RxJava IO scheduler because it makes one DAO lookup per level of
        // the hierarchy.
        Observable.just(database)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((AppDatabase db) -> {
                    // A null market starts with a null id, so the loop is skipped and an empty set
                    // is stored.
                    Long parentId = market != null? market.getOwnerId(): null;
                    Set<Long> markets = new HashSet<>();
                    // walk up the market hierarchy, collecting every market on the way
                    while (parentId != null) {
                        final Project parent = db.marketDao().getById(parentId);
                        // Each row found adds its owner id and passes on getDueDate as the next id
                        // to look up; a missing row or a null next id ends the walk.
                        if (parent != null) {
                            markets.add(parent.getOwnerId());
                            parentId = parent.getDueDate();
                        } else {
                            break;
                        }
                    }
                    Logger.log("market with parent: " + markets);
                    // The set is replaced only after the walk ends, so getParentMarketIds returns
                    // the previous set, or null, until then.
                    parentMarketIds = markets;
                });
    }

    private void onMarketChanged(Project market) {
        updateSameMarketFlag();
    }

    private void onStatusChanged(Measurement market) {
        updateSameMarketFlag();
    }

    /**
     * Reads the current values of both sources rather than the emitted one, so it serves either
     * source. It uses setValue, which is fine because MediatorLiveData delivers source changes on
     * the main thread. The flag is true only when both values exist and the market's start date
     * equals the status's sensor id.
     */
    private void updateSameMarketFlag() {
        Project market = marketData.getValue();
        Measurement status = visitStatus.getValue();
        if (market != null && status != null) {
            isSameMarket.setValue(market.getStartDate().equals(status.getSensorId()));
        } else {
            isSameMarket.setValue(false);
        }
    }

    /**
     * Reads two settings once at construction; a later change to them is not seen by this
     * instance.
     */
    private void loadConfig(Context context) {
        deleteImageAfterSubmit = SettingsHelper.getBooleanSetting(context, ConfigKey.DELETE_IMAGE_SELECTED_FROM_GALLERY_AFTER_PRESCRIPTION_SUBMISSION);
        marketLevel = SettingsHelper.getIntSetting(context, ConfigKey.DOCTOR_MARKET_LEVEL);
    }

    private void loadViewPermissions(Context context) {
        PermissionChecker.hasPermission(context, Permission.VIEW_COMPETITOR_PRODUCT);
        PermissionChecker.hasPermission(context, Permission.VIEW_PRODUCT);
    }

    public LiveData<Doctor> getSelectedDoctor() {
        return selectedDoctor;
    }

    public LiveData<String> getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String name) {
        this.doctorName.postValue(name);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public LiveData<Project> getMarketData() {
        return marketData;
    }

    public LiveData<String> getMarketName() {
        return marketName;
    }

    public void setMarketName(String value) {
        this.marketName.postValue(value);
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(Boolean value) {
        this.isLoading.postValue(value);
    }

    /**
     * Starts a new session key and clears the per-visit state; loadSelectedDoctor(null) also
     * detaches the doctor source. The selected market, visit date, market history, search results
     * and bitmap are left as they are.
     */
    public void reset() {
        sessionKey = StringUtils.generateGuid(appContext);
        this.loadSelectedDoctor(null);
        setDoctorName(null);
        setMarketName(null);
        setSelectedIndex(0);
        setDoctorId(null);
        setSaved(false);
        // Observers receive null here, not false.
        setIsLoading(null);
        setCompetitorList(null);
        setDoctorData(null);
        setSelectedProduct(null);
        setCompetitorList(null);
        // This setValue takes effect at once and needs the main thread, while the posted nulls
        // above arrive later; either way the list ends up null.
        competitorList.setValue(null);
        // The map is emptied in place, so a reference obtained earlier from getCompetitorProducts
        // sees it empty too.
        if (competitorProducts != null) {
            competitorProducts.clear();
        }
        setProductSelections(null);
        setSelectedVisit(null);
    }

    /**
     * Uses setValue, so it must be called on the main thread; it also clears busy.
     */
    public void selectMarket(Project market) {
        setBusy(false);
        marketData.setValue(market);
    }

    public boolean isBusy() {
        return busy;
    }

    private static Boolean hasValidVisit(Chamber visit) {
        return visit != null && visit.getId() != null;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setDoctorData(Chamber doctorData) {
        this.doctorData.postValue(doctorData);
    }

    public LiveData<Chamber> getDoctorData() {
        return doctorData;
    }

    public LiveData<Boolean> getIsSameMarket() {
        return isSameMarket;
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    /**
     * Each call wraps selectedDoctor in a new mapped LiveData that is true when the doctor has a
     * non-null id, so observers should keep one returned instance rather than call this
     * repeatedly.
     */
    public LiveData<Boolean> getDoctorLinked() {
        return Transformations.map(this.selectedDoctor, input -> hasLinkedDoctor(input));
    }

    private static Boolean hasLinkedDoctor(Doctor doctor) {
        return doctor != null && doctor.getId() != null;
    }

    public void setSaved(Boolean value) {
        saved.postValue(value);
    }

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    /**
     * Also a new mapping on each call; it is true when the name passes StringUtils.isNotBlank.
     */
    public LiveData<Boolean> isDoctorNameValid() {
        return Transformations.map(doctorName, StringUtils::isNotBlank);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public LiveData<List<QuavoLorType>> getProductList() {
        return productList;
    }

    public void setCompetitorList(List<Product> products) {
        this.competitorList.postValue(products);
    }

    public LiveData<List<Product>> getCompetitorList() {
        return competitorList;
    }

    public void setSelectedProduct(QuavoLorType product) {
        selectedProduct.postValue(product);
    }

    public LiveData<QuavoLorType> getSelectedProduct() {
        return selectedProduct;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public Set<Long> getParentMarketIds() {
        return parentMarketIds;
    }

    public LiveData<List<Bookmark>> getVisitList() {
        return visitList;
    }

    public void setSelectedVisit(Bookmark visit) {
        this.selectedVisit.postValue(visit);
    }

    public LiveData<Bookmark> getSelectedVisit() {
        return selectedVisit;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public LiveData<List<Report>> getHistoryList() {
        return historyList;
    }

    public Long getMarketId() {
        return marketId;
    }


    /**
     * Stores the map itself, not a copy, then publishes only those of its products with a positive
     * quantity.
     */
    public void setCompetitorProducts(Map<Long, Product> products) {
        this.competitorProducts = products;
        filterPositiveProducts(products);
    }

    /**
     * A null or empty map posts null, while a map with no positive quantities posts an empty list.
     * Example: {1: quantity 3, 2: quantity 0, 3: quantity null} posts only product 1, in the map's
     * key iteration order.
     */
    private void filterPositiveProducts(Map<Long, Product> products) {
        List<Product> list = null;
        if (products != null && !products.isEmpty()) {
            list = new ArrayList<>();
            for (Long key : products.keySet()) {
                Product p = products.get(key);
                if (p != null && p.getQuantity() != null && p.getQuantity() > 0) {
                    list.add(p);
                }
            }
        }
        setCompetitorList(list);
    }

    /**
     * Changes the map only; competitorList is not republished until setCompetitorProducts runs
     * again.
     */
    public void putCompetitorProduct(Long competitorId, Product product) {
        competitorProducts.put(competitorId, product);
    }

    public Map<Long, Product> getCompetitorProducts() {
        return competitorProducts;
    }

    public boolean isDeleteImageAfterSubmit() {
        return deleteImageAfterSubmit;
    }

    /**
     * Without a selected market nothing is saved.
     */
    public void saveVisitHistory() {
        Project market = marketData.getValue();
        boolean contains = false;
        int counter = 0;
        List<Long> excludes = new ArrayList<>();
        if (market != null) {
            if (marketHistory != null) {
                int size = marketHistory.size();
                // all but the four most recent entries are dropped once the history holds five or more
                for (Long id: marketHistory) {
                    ++counter;
                    // Example: with six ids, counters 1 and 2 satisfy counter <= 2, so the two
                    // oldest ids go into excludes, because setHistory orders the history oldest
                    // first. With four ids none do.
                    if (size >= 5 && counter <= size - 4) {
                        excludes.add(id);
                    }
                    if (market.getOwnerId().equals(id)) {
                        contains = true;
                    }
                }
                // After the loop counter already equals the history size; with no history it stays
                // 0, so the plain save below is used.
                counter = size;
            }
            Report history = new Report();
            history.setGeneratedAt(Calendar.getInstance());
            history.setReportId(market.getOwnerId());
            // The whole market is kept as JSON in the report's format field; setHistory parses the
            // newest one back to restore the selection.
            String str = gson.toJson(market);
            history.setFormat(str);
            // Trimming happens only when the history holds more than four ids and this market is
            // not among them; a market already on record is saved without removing anything.
            if (counter > 4 && !contains) {
                repository.saveVisitPlanWithIds(history, excludes);
                LiveData<List<SiteItems>> data = DoctorRepository3.getInstance(database).getDoctorsByMarkets(excludes);
                // Each trimming save attaches another source to matchingIds; a result that
                // StringUtils.isNotEmpty rejects leaves matchingIds unchanged.
                matchingIds.addSource(data, new Observer<List<SiteItems>>() {
                    @Override
                    public void onChanged(List<SiteItems> items) {
                        if (StringUtils.isNotEmpty(items)) {
                            computeMatchingVisits(items, excludes);
                        }
                    }
                });
            } else {
                repository.saveVisitPlan(history);
            }
        }
    }

    /**
     * A site matches only when every one of its tag ids is in excludes, so a site with no tags
     * always matches. Example: with excludes [3, 4], tags {3, 4} match and tags {3, 5} do not. The
     * ids collected are the sites' own ids.
     */
    private void computeMatchingVisits(List<SiteItems> items, List<Long> excludes) {
        List<Long> matches = new ArrayList<>();
        for (SiteItems item: items) {
            boolean matched = true;
            for (BrandSummary tag: item.getTags()) {
                if (!excludes.contains(tag.getId())) {
                    matched = false;
                    break;
                }
            }
            if (matched) {
                matches.add(item.getSite().getId());
            }
        }
        // setValue is fine here because the call comes from a source observer on the main thread.
        matchingIds.setValue(matches);
    }

    private static void printError(Throwable error) {
        error.printStackTrace();
    }

    private static void onSaveDone(Boolean result) {}

    /**
     * Replaces the history on every call; a null list leaves it empty.
     */
    public void setHistory(List<Report> list) {
        this.marketHistory = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            // Sorts the caller's list in place by generation time, oldest first, so the last
            // element is the newest report.
            Collections.sort(list, (lft, rgt) -> compareHistoryItems(lft, rgt));
            if (size > 0) {
                try {
                    Report latest = list.get(size - 1);
                    if (StringUtils.isNotBlank(latest.getFormat())) {
                        // A parse failure is swallowed by the catch below and the current market
                        // is kept; the id list is still built afterwards.
                        Project market = gson.fromJson(latest.getFormat(), new TypeToken<Project>() {}.getType());
                        // selectMarket uses setValue, so setHistory must run on the main thread
                        // whenever the newest report has a format.
                        selectMarket(market);
                    }
                } catch (Exception e) {}
            }
            for (Report item: list) {
                this.marketHistory.add(item.getReportId());
            }
        }
    }

    private static int compareHistoryItems(Report o1, Report o2) {
        return o1.getGeneratedAt().compareTo(o2.getGeneratedAt());
    }

    /**
     * Scans the history ids for the market's owner id; returns false when either the market or the
     * history is missing.
     */
    public boolean isCurrentMarketInHistory() {
        Project market = marketData.getValue();
        if (market != null && marketHistory != null) {
            int size = marketHistory.size();
            for (Long id: marketHistory) {
                if (market.getOwnerId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public LiveData<List<Chamber>> getRelatedVisits() {
        return relatedVisits;
    }

    /**
     * Like putCompetitorProduct, this leaves competitorList as it was; a null map is ignored.
     */
    public void removeCompetitorProduct(Long productId) {
        if (competitorProducts != null) {
            competitorProducts.remove(productId);
        }
    }

    public void setProductSelections(List<Accompany> products) {
        this.productSelections.setValue(products);
    }

    public LiveData<List<Accompany>> getProductSelections() {
        return productSelections;
    }

    /**
     * Removes the entry in place from the list the LiveData holds, then sets the same instance
     * again so observers are notified. An out-of-range index only republishes. setValue requires
     * the main thread.
     */
    public void removeProductSelection(int index) {
        List<Accompany> tmp = productSelections.getValue();
        if (tmp != null) {
            if (index >= 0 && index < tmp.size()) {
                tmp.remove(index);
            }
        }
        setProductSelections(tmp);
    }

    /**
     * Uses the selected doctor's current value, so it must follow a loadSelectedDoctor whose
     * source has already emitted; otherwise null is posted. Each call with a doctor adds one more
     * source.
     */
    public void loadRelatedVisits() {
        Doctor doctor = this.selectedDoctor.getValue();
        if (doctor != null && doctor.getId() != null) {
            DoctorSummaryRepository repository = DoctorSummaryRepository.getInstance(database);
            relatedVisits.addSource(repository.getDoctorEntities(doctor.getId()), entities -> relatedVisits.setValue(entities));
        } else {
            relatedVisits.postValue(null);
        }
    }

    /**
     * Parent markets are reloaded even for a null market. Doctors are searched by the market's
     * owner id as text, and each call replaces the previous source.
     */
    public void loadDoctors() {
        Project market = marketData.getValue();
        // The parent walk finishes on its own IO thread, so parentMarketIds may update before or
        // after the search results arrive.
        loadParentMarkets(market);
        if (searchResultsSource != null) {
            searchResults.removeSource(searchResultsSource);
            searchResultsSource = null;
        }
        if (market != null && market.getOwnerId() != null) {
            DoctorRepository3 doctorRepository = DoctorRepository3.getInstance(database);
            LiveData<List<Doctor>> data =  doctorRepository.searchDoctors(market.getOwnerId().toString());
            searchResultsSource = data;
            searchResults.addSource(data, data2 -> {
                searchResults.setValue(data2);
            });
        }
    }

    public void saveDoctors(List<DoctorDTO> list) {
        DoctorRepository3.getInstance(database).saveDoctors(list);
    }

    public LiveData<List<Doctor>> getSearchResults() {
        return searchResults;
    }

    public LiveData<List<String>> getDisplayNames() {
        return displayNames;
    }

    public LiveData<List<Long>> getMatchingIds() {
        return matchingIds;
    }

    /**
     * Null entries are skipped. Null or empty input posts an empty list, not null. Missing names
     * and codes are filled by getTextOrDefault before formatting with Locale.US.
     */
    public void updateDisplayNames(List<Doctor> items) {
        Context context = getApplication().getApplicationContext();
        List<String> nameList = new ArrayList<>();
        if (StringUtils.isNotEmpty(items)) {
            for (Doctor doctor: items) {
                if (doctor == null) {
                    continue;
                }
                String name = doctor.getName();
                String code = doctor.getCode();
                // The resource string receives the name first and the code second.
                String item = String.format(Locale.US, context.getString(R.string.name_and_code_tv),
                        DialogUtils.getTextOrDefault(context, name),
                        DialogUtils.getTextOrDefault(context, code));
                nameList.add(item);
            }
        }
        displayNames.postValue(nameList);
    }

    public void setVisitDate(Calendar date) {
        this.visitDate.postValue(date);
    }

    public LiveData<Calendar> getVisitDate() {
        return visitDate;
    }

    /**
     * A null id clears the selection. Otherwise another source is added; the source from an
     * earlier id is removed first.
     */
    public void loadSelectedDoctor(Long doctorId) {
        if (selectedDoctorSource != null) {
            selectedDoctor.removeSource(selectedDoctorSource);
            selectedDoctorSource = null;
        }
        if (doctorId == null) {
            // This is posted while the source callback below uses setValue; the source has already
            // been removed, so it cannot overwrite this null.
            selectedDoctor.postValue(null);
        } else {
            DoctorRepository3 doctorRepository = DoctorRepository3.getInstance(database);
            LiveData<Doctor> data = doctorRepository.getDoctor(doctorId);
            selectedDoctorSource = data;
            selectedDoctor.addSource(data, data2 -> {
                selectedDoctor.setValue(data2);
            });
        }
    }

    /**
     * Deletes on the RxJava IO scheduler and returns to the main thread, where success is ignored
     * and errors are printed; an id list that StringUtils.isNotEmpty rejects schedules nothing.
     */
    @SuppressLint("CheckResult")
    public void deleteByIds(final List<Long> ids) {
        if (StringUtils.isNotEmpty(ids)) {
            if (StringUtils.isNotEmpty(ids)) {
                Observable.fromCallable(() -> deleteEntities(ids))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> onSaveDone(result),
                                error -> printError(error)
                        );
            }
        }
    }

    /**
     * Removes the doctors with these ids, with their chambers, brands and markets.
     */
    private Boolean deleteEntities(List<Long> ids) {
        database.doctorDao().deleteByIds(ids);
        database.chamberDao().deleteByParentIds(ids);
        database.doctorBrandDao().deleteByDoctorIds(ids);
        database.doctorMarketDao().deleteByDoctorIds(ids);
        return true;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public Long getDefaultId() {
        return defaultId;
    }
}

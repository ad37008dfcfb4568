/*
 * Supplies the doctor list screen with one doctor list stream, plus counts, config records and tab
 * flags. applyFilter picks the source from the filter's status. Approved and pending lists come
 * from a repository query wired into the doctors mediator. Waiting-for-approval lists are fetched
 * page by page over HTTP, saved to the database and gathered in memory. Each path detaches the
 * previous query source first, so only one source feeds doctors at a time, while the count and
 * config LiveData are fetched once in the constructor and only passed through.
 */
package app.doctor2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.model.DashboardCountValue;
import app.db.model.DoctorCount;
import app.db.model.Notification;
import app.doctor.DoctorListRequest;
import app.mapper.DoctorConverter;
import app.mapper.DoctorMapper;
import app.model.enums.ApprovalStatus;
import task.ApiResponse;
import task.EmptyResult;
import app.repository.ConfigRepository;
import app.repository.DoctorRepository3;
import app.repository.LookupRepository;
import app.search.DoctorApprovalFilter;
import app.site2.SiteItems;
import app.util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.DoctorListResponseData;

import java.util.ArrayList;
import java.util.List;

/** 医者リストを取得するView Model */
public class DoctorListViewModel extends AndroidViewModel {
  /**
   * The paging request for waiting-for-approval doctors; each initLoader call replaces it and
   * reloadLoader advances it.
   */
  private DoctorListRequest request;
  private MutableLiveData<Boolean> waitingForApprovalFlag = new MutableLiveData<>();
  private MutableLiveData<Boolean> pendingFlag = new MutableLiveData<>();
  /**
   * Emits whichever was set last: the latest repository query result, the gathered HTTP pages, or
   * the converted config list from refreshDoctors.
   */
  private MediatorLiveData<List<SiteItems>> doctors = new MediatorLiveData<>();
  /**
   * Rows from every HTTP page received since the last initLoader; a copy is emitted each time, so
   * observers never hold the list being appended to.
   */
  private List<SiteItems> loadedPages = new ArrayList<>();
  /**
   * The repository query now attached to doctors, or null while the HTTP loader is active; it is
   * kept so it can be detached before another source takes over.
   */
  private LiveData<List<SiteItems>> querySource;
  private LiveData<Integer> totalCount;
  private LiveData<List<DoctorCount>> doctorEntities;
  private LiveData<DashboardCountValue> sharedPrefTotalDoctors;
  private LiveData<Integer> countLive;
  private DoctorRepository3 repository;
  private ConfigRepository doctorRepository;

  public DoctorListViewModel(@NonNull Application application) {
    super(application);

    // Initialize
    doctors.setValue(null);

    // The Application must be DalveNoApplication, or this cast throws ClassCastException.
    DalveNoApplication dalveNoApplication = (DalveNoApplication) getApplication();
    AppDatabase database = dalveNoApplication.getDatabase();
    // All repositories here share this database, and the count LiveData are fetched once, so they
    // keep following the same queries for the view model's whole life.
    repository = DoctorRepository3.getInstance(database);
    totalCount = repository.getDoctorTotal();

    // init
    doctorRepository = ConfigRepository.getInstance(database);
    doctorEntities = doctorRepository.findAllConfigs();
    LookupRepository repo1 = LookupRepository.getInstance(database);
    // The lookup item is read by this fixed key and reaches the UI through
    // getSharedPrefTotalDoctors.
    sharedPrefTotalDoctors = repo1.getItem("SHARED_PREF_TOTAL_DOCTORS_KEY");
    countLive = repository.getDoctorCount();
  }

  /**
   * Initializes the doctor list request and starts it
   *
   * @param context Android context
   * @param filter doctor filter
   */
  private void initLoader(Context context, DoctorApprovalFilter filter) {
    // Detaching the repository query stops database emissions from replacing the HTTP pages in
    // doctors.
    if (querySource != null) {
      doctors.removeSource(querySource);
      querySource = null;
    }
    // HTTP request with its response handler
    loadedPages = new ArrayList<>();
    // The callback sends every page to handleResponse, so each response both appends rows and
    // decides whether the next page is fetched.
    request = new DoctorListRequest(context, response -> handleResponse(response));
    request.setFilter(filter);
    // reloadLoader calls nextPage before every load, including the first, so this is the value
    // nextPage advances from.
    request.setPage(-1);
    // Pages are requested 100 doctors at a time.
    request.setPageSize(100);
    reloadLoader();
  }

  /**
   * Handles response received from HTTP request
   *
   * @param response HTTP response
   */
  private void handleResponse(ApiResponse response) {
    try {
      Object data = response.getData();
      // An EmptyResult is routed to the catch block, which ends the paging without touching the
      // list.
      if (data instanceof EmptyResult) {
        throw new Exception();
      }
      DoctorListResponseData responseData = (DoctorListResponseData) data;
      if (responseData != null) {
        List<DoctorDTO> content = responseData.getContent();
        // save data to the DB
        repository.saveDoctorsOneByOne(content);
        // data for views
        loadedPages.addAll(DoctorMapper.map(content));
        doctors.setValue(new ArrayList<>(loadedPages));
        Boolean last = responseData.getLast();
        // The next page is requested only when StringUtils.isFalse accepts the last flag;
        // otherwise loading ends with the rows gathered so far.
        if (StringUtils.isFalse(last)) {
          reloadLoader();
        }
      }
    } catch (Exception ignored) {
      // A failed cast, an EmptyResult or a repository error is printed and swallowed, so paging
      // stops and doctors keeps its last value.
      ignored.printStackTrace();
    }
  }

  /**
   * Swaps the database query that feeds doctors; the arguments go to getDoctorsByFilter in its own
   * order: region, approval, author, flag, markets, active.
   */
  private void queryDoctors(
      Boolean approvalStatus,
      Long regionId,
      Long authorId,
      Boolean flag,
      List<Notification> marketList,
      Boolean active) {
    // Removing the old source first keeps an earlier filter's query from emitting into doctors
    // alongside the new one.
    if (querySource != null) {
      doctors.removeSource(querySource);
    }
    querySource =
        repository.getDoctorsByFilter(
            regionId, approvalStatus, authorId, flag, marketList, active);
    // Each emission of the query replaces the whole list in doctors.
    doctors.addSource(querySource, doctors::setValue);
  }

  /**
   * Advances and fires the HTTP request; initLoader calls it once, and handleResponse calls it
   * again after each page the last flag does not end.
   */
  private void reloadLoader() {
    request.nextPage();
    request.load();
  }

  public LiveData<List<SiteItems>> getDoctors() {
    return doctors;
  }

  public LiveData<Boolean> getPendingFlag() {
    return pendingFlag;
  }

  public LiveData<Boolean> getWaitingForApprovalFlag() {
    return waitingForApprovalFlag;
  }

  public LiveData<Integer> getTotalCount() {
    return totalCount;
  }

  public LiveData<List<DoctorCount>> getDoctorEntities() {
    return doctorEntities;
  }

  public LiveData<DashboardCountValue> getSharedPrefTotalDoctors() {
    return sharedPrefTotalDoctors;
  }

  public LiveData<Integer> getCount() {
    return countLive;
  }

  /**
   * Maps the filter's status string to a data source. Example: APPROVED's name queries with
   * approvalStatus true, PENDING queries with null, and WAITING_FOR_APPROVAL starts HTTP paging;
   * any other status, or a null filter, changes nothing.
   */
  public void applyFilter(Context context, DoctorApprovalFilter filter) {
    if (filter == null) return;
    Boolean approvalStatus;
    // userId and activeFlag stay null when the filter has no user or active flag, and the null is
    // passed on as is.
    Long userId = null;
    Boolean activeFlag = null;
    String status = filter.getStatus();
    if (filter.getUser() != null) {
      userId = filter.getUser().getId();
    }
    if (filter.getActiveFlag() != null) {
      activeFlag = filter.getActiveFlag().getValue();
    }
    if (StringUtils.isEqual(status, ApprovalStatus.APPROVED.getName())) {
      approvalStatus = true;
    } else if (StringUtils.isEqual(status, ApprovalStatus.PENDING.getName())) {
      // Pending is passed to the repository query as a null approval status.
      approvalStatus = null;
    } else if (StringUtils.isEqual(status, ApprovalStatus.WAITING_FOR_APPROVAL.getName())) {
      // HTTP API request
      initLoader(context, filter);
      return;
    } else {
      // ignore
      return;
    }
    queryDoctors(
        approvalStatus,
        filter.getRegionId(),
        userId,
        filter.getFlag(),
        filter.getMarkets(),
        activeFlag);
  }

  public void refreshDoctors() {
    // Replaces doctors directly with the converted config records; the next emission of an
    // attached query or HTTP page overwrites it.
    doctors.setValue(DoctorConverter.fromRecordList(doctorEntities.getValue()));
  }

  /**
   * Tab 5 raises the waiting-for-approval flag and tab 4 the pending flag; every other position
   * clears both.
   */
  public void setTabState(int position) {
    setWaitingForApprovalFlag(position == 5);
    setPendingFlag(position == 4);
  }

  /**
   * postValue can be called from any thread; observers get the value later on the main thread, and
   * of several quick posts only the last may arrive.
   */
  public void setPendingFlag(Boolean value) {
    pendingFlag.postValue(value);
  }

  public void setWaitingForApprovalFlag(Boolean value) {
    waitingForApprovalFlag.postValue(value);
  }
}

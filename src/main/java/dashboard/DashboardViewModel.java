/*
 * Holds the dashboard screen's state: user identity texts, lookup count lists from the local
 * database, visibility flags, a menu list and a set of permission flags. The constructor does all
 * the loading in one pass. It reads the permission flags, wires the In, Out and full lookup lists
 * from LookupRepository, fills the user name and header from UserSession, posts the session name
 * and builds the menu. Screens then observe the LiveData getters and push display changes through
 * the setters.
 */
package dashboard;

import app.db.model.DashboardCountValue;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.UserSession;
import app.support.DashboardMenuFactory;
import app.support.PermissionChecker;

import app.repository.LookupRepository;

import config.AppConfig;

import app.model.enums.Permission;

import app.model2.MenuItem2;

/**
 * View model for dashboard
 */
public class DashboardViewModel extends AndroidViewModel {

    /**
     * Every lookup row from the repository, exposed unchanged; incoming and outgoing hold the rows
     * fetched by the keys In and Out.
     */
    private LiveData<List<DashboardCountValue>> records;
    /**
     * Each mediator re-emits whatever its repository source emits, so observers see every new
     * list.
     */
    private MediatorLiveData<List<DashboardCountValue>> incoming;
    private MediatorLiveData<List<DashboardCountValue>> outgoing;
    /**
     * Text and flag holders start with no value, and observers receive nothing until a setter or
     * loader runs.
     */
    private MutableLiveData<String> header;
    private MutableLiveData<String> title;
    private MutableLiveData<String> subtitle;
    private MutableLiveData<String> userName;
    /**
     * Starts as an empty HashMap. setSettings swaps in the caller's map by reference and
     * getSettings returns that same object, so edits made through either side are shared.
     */
    private Map<String, String> settings;
    private List<MenuItem2> menuItems;
    private MutableLiveData<Boolean> dcrVisibility;
    private MutableLiveData<Boolean> progressVisibility;
    private MutableLiveData<String> code;
    private MutableLiveData<String> sessionName;
    /**
     * Each flag is assigned only in applyPermissions, which only the constructor calls, so the
     * flags stay fixed for the ViewModel's life.
     */
    private boolean canSubmitAttendance;
    private boolean canViewAttendanceReport;
    private boolean canViewLeaveAccount;
    private boolean canViewSelfRxCount;
    private boolean canViewTeamRxCount;
    private boolean canViewSelfDcrCount;
    private boolean canViewTeamDcrCount;
    private boolean canViewSelfOrderCount;
    private boolean canViewTeamOrderCount;
    private boolean canChangePassword;
    private boolean canViewZaltaRo;
    private boolean canViewDoctorVisitPlan;
    private boolean canViewZaltaRoV3;
    private boolean canViewSampleAllocations;
    private boolean canViewDmsTeamOrderCount;
    private boolean canViewDmsSelfOrderCount;
    private AppDatabase database;

    public DashboardViewModel(Application application) {
        super(application);
        userName = new MutableLiveData<>();
        header = new MutableLiveData<>();

        code = new MutableLiveData<>();
        sessionName = new MutableLiveData<>();

        dcrVisibility = new MutableLiveData<>();
        progressVisibility = new MutableLiveData<>();

        incoming = new MediatorLiveData<>();
        outgoing = new MediatorLiveData<>();
        title = new MutableLiveData<>();
        subtitle = new MutableLiveData<>();

        settings = new HashMap<>();

        // The flags are read through the application context, which outlives any Activity, so the
        // ViewModel keeps no screen reference.
        applyPermissions(application.getApplicationContext());

        // The application must be a DalveNoApplication, or this cast throws.
        database = ((DalveNoApplication) application).getDatabase();
        LookupRepository instance = LookupRepository.getInstance(database);
        // The method reference forwards each In list unchanged into incoming. The mediator
        // observes its source only while incoming has an active observer.
        incoming.addSource(instance.getItemsByKey("In"), incoming::setValue);
        // The identity Transformations.map means outgoing receives the same list objects the
        // repository emits for Out.
        outgoing.addSource(Transformations.map(instance.getItemsByKey("Out"), list -> list), outgoing::setValue);
        records = instance.getAllItems();
        // These setters use setValue, so the ViewModel must be constructed on the main thread.
        // Name and designation are read before UserSession.initialize is called below.
        setUserName(UserSession.getName(application.getApplicationContext()));
        setHeader(UserSession.getDesignation(application.getApplicationContext()));
        UserSession.initialize(getApplication().getApplicationContext());
        // The value is posted, so the session name reaches observers on a later main-thread pass,
        // not at once.
        loadSessionName();
        // The menu comes from DashboardMenuFactory, not from the MenuItemFactory that
        // MenuViewModel uses, and is built once per ViewModel.
        menuItems = DashboardMenuFactory.getDashboardMenuItems(application.getApplicationContext());
    }

    /**
     * Each flag is one PermissionChecker lookup. The attendance report and leave account flags
     * also need AppConfig.attendanceEnabled, so turning that setting off clears both whatever the
     * permissions say.
     */
    private void applyPermissions(Context context) {
        canSubmitAttendance = PermissionChecker.hasPermission(context, Permission.SUBMIT_ATTENDANCE);
        canViewAttendanceReport = PermissionChecker.hasPermission(context, Permission.REPORT_ATTENDANCE_REPORT_OF_A_USER) && AppConfig.attendanceEnabled;
        canViewLeaveAccount = PermissionChecker.hasPermission(context, Permission.VIEW_LEAVE_ACCOUNT) && AppConfig.attendanceEnabled;
        canViewSelfRxCount = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_RX_AND_PRESCRIBER_COUNT);
        canViewTeamRxCount = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_RX_AND_PRESCRIBER_COUNT);
        canViewSelfDcrCount = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_DCR_COUNT);
        canViewTeamDcrCount = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_DCR_COUNT);
        canViewSelfOrderCount = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_ORDER_COUNT_AMOUNT);
        canViewTeamOrderCount = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_ORDER_COUNT_AMOUNT);
        canChangePassword = PermissionChecker.hasPermission(context, Permission.CHANGE_PASSWORD);
        canViewZaltaRo = PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_PLAN);
        canViewZaltaRoV3 = PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_PLAN_V_3);
        canViewDoctorVisitPlan = PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN);
        canViewSampleAllocations = PermissionChecker.hasPermission(context, Permission.VIEW_SAMPLE_ALLOCATIONS);
        canViewDmsTeamOrderCount = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_DMS_ORDER_TEAM_COUNT_AMOUNT);
        canViewDmsSelfOrderCount = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_DMS_ORDER_SELF_COUNT_AMOUNT);
    }

    public boolean getCanViewSelfOrderCount() {
        return canViewSelfOrderCount;
    }

    public boolean getCanViewSelfRxCount() {
        return canViewSelfRxCount;
    }

    public boolean getCanViewTeamDcrCount() {
        return canViewTeamDcrCount;
    }

    public boolean getCanViewTeamOrderCount() {
        return canViewTeamOrderCount;
    }

    public boolean getCanViewAttendanceReport() {
        return canViewAttendanceReport;
    }

    public boolean getCanViewTeamRxCount() {
        return canViewTeamRxCount;
    }

    public boolean getCanViewZaltaRoV3() {
        return canViewZaltaRoV3;
    }

    public boolean getCanViewZaltaRo() {
        return canViewZaltaRo;
    }

    public boolean getCanViewLeaveAccount() {
        return canViewLeaveAccount;
    }

    public boolean getCanViewSampleAllocations() {
        return canViewSampleAllocations;
    }

    public void loadSessionName() {
        sessionName.postValue(UserSession.getSessionName(getApplication().getApplicationContext()));
    }

    /**
     * The posting setters (progress, DCR, subtitle, title, code) may be called from background
     * threads. If several posts come before the main thread runs, only the last value is
     * delivered.
     */
    public void setProgressVisibility(Boolean visibility) {
        progressVisibility.postValue(visibility);
    }

    public void setDcrVisibility(Boolean visibility) {
        dcrVisibility.postValue(visibility);
    }

    /**
     * Header and user name use setValue, so callers must be on the main thread, and observers see
     * the change immediately.
     */
    public void setHeader(String header) {
        this.header.setValue(header);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.postValue(subtitle);
    }

    /**
     * code has no value until this runs, and the constructor never calls it.
     */
    public void loadCode() {
        code.postValue(UserSession.getCode(getApplication().getApplicationContext()));
    }

    public void setUserName(String userName) {
        this.userName.setValue(userName);
    }

    public void setSettings(Map<String, String> settings) {
        this.settings = settings;
    }

    public void setTitle(String title) {
        this.title.postValue(title);
    }

    public LiveData<List<DashboardCountValue>> getRecords() {
        return records;
    }

    public LiveData<List<DashboardCountValue>> getIncoming() {
        return incoming;
    }

    public LiveData<List<DashboardCountValue>> getOutgoing() {
        return outgoing;
    }

    public LiveData<Boolean> getDcrVisibility() {
        return dcrVisibility;
    }

    public LiveData<String> getHeader() {
        return header;
    }

    public LiveData<String> getSubtitle() {
        return subtitle;
    }

    public LiveData<String> getSessionName() {
        return sessionName;
    }

    public LiveData<String> getCode() {
        return code;
    }

    /**
     * Returns the list built in the constructor itself, not a copy.
     */
    public List<MenuItem2> getMenuItems() {
        return menuItems;
    }

    public LiveData<String> getUserName() {
        return userName;
    }

    public Map<String, String> getSettings() {
        return settings;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public boolean getCanSubmitAttendance() {
        return canSubmitAttendance;
    }

    public boolean getCanChangePassword() {
        return canChangePassword;
    }

    public boolean getCanViewDoctorVisitPlan() {
        return canViewDoctorVisitPlan;
    }

    public boolean getCanViewDmsSelfOrderCount() {
        return canViewDmsSelfOrderCount;
    }

    public boolean getCanViewDmsTeamOrderCount() {
        return canViewDmsTeamOrderCount;
    }

    public boolean getCanViewSelfDcrCount() {
        return canViewSelfDcrCount;
    }

}

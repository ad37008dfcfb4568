/*
 * Refreshes the dashboard counts by sending a set of API requests and saving each reply as a key
 * and string value in the local lookup store. The constructor reads the dashboard permissions once
 * into boolean fields. doWork then calls each load method, and each one builds its request only
 * when its permission holds, passing this worker in as the ResultListener. Every reply comes back
 * through onResult, which picks a branch by the response tag, turns the payload into a string such
 * as "12,5" or "42", and passes it to storeCount. Approval counts also require the user to have a
 * team.
 */
package com.dalveno.generic.workmanager;

import app.db.model.DashboardCountValue;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.dashboard.DoctorVisitCountAltTask;
import app.dashboard.DoctorVisitCountTask;
import app.dashboard.OrderCountAmountAltTask;
import app.dashboard.OrderCountAmountTask;
import app.dashboard.RxPrescriberCountAltTask;
import app.dashboard.RxPrescriberCountTask;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DcrCountDTO;
import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;
import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;
import com.dalveno.generic.dto.dms.CalmeLiaCountAndAmountDTO;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.generic.response.CalmeLiaListResponseData;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.response.DoctorVisitPlanListResponseData;
import com.dalveno.generic.response.ExpenseClaimListResponseData;
import com.dalveno.generic.response.OrderListResponseData;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.generic.response.PrescriptionListResponseData;
import com.dalveno.generic.response.ZaltaRoListResponseData;

import java.util.Calendar;
import java.util.List;

import app.support.PermissionChecker;
import app.support.UserSession;

import app.repository.LookupRepository;

import app.doctor.DoctorListRequest;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import app.model.enums.ApprovalStatus;
import app.model.enums.Permission;

import app.search.DateRange;
import app.search.DateRangeQuery;
import app.search.BasicDateFilter;
import app.search.ChemistApprovalFilter;
import app.search.DetailedReportFilter;
import app.search.CalmeLiaApprovalFilter;
import app.search.DoctorApprovalFilter;
import app.search.FullSearchCriteria;
import app.search.OrganizationDateSearch;
import app.search.ReportDateFilter;
import app.search.ReportSearchCriteria;
import app.search.ReportSearchParams;
import app.search.SynoRioApprovalFilter;
import app.search.SimpleDateQuery;
import app.search.VisitReportFilter;

import util.DateUtils;
import app.util.StringUtils;

import app.model2.SurveyListResponse2;
import app.chemist2.ChemistList;
import app.attendance2.AttendanceListTask;
import app.order.OrderListPresenter;
import app.dms.OrderListTask;
import dms.DmsOrderCountRequest;
import app.doctorvisit.DoctorVisitListPresenter;
import app.visitplan.DoctorVisitPlanListLoader;
import app.leave.UserLeaveListTask;
import synorio.SynoRioListTask;
import app.weekend.WeekendRequestListLoader;
import app.payment2.PaymentListRequest;
import app.prescription.request.PrescriptionListTask;
import tada.PendingTaDaClaimRequest;
import request.MileageClaimListRequest;
import app.expense2.ExpenseClaimListLoader;
import visit2.VisitListPresenter;
import app.survey2.SurveyRespondentListRequest;
import zaltaro.ZaltaRoCountRequest;
import exception.MissingDataException;

/**
 * Serves both as the WorkManager job and as the one listener for every request it starts, so
 * onResult has to recognise each request's tag. Adding a dashboard count therefore takes three
 * pieces: a load method here, a call from doWork or loadPendingApprovals, and a matching tag
 * branch in onResult that writes its own key.
 */
public class DashboardApiWorker extends Worker implements ResultListener {
    /**
     * Kept from the constructor and passed to every request, to every permission check made later
     * in loadPendingApprovals, and to UserSession.hasTeam.
     */
    private Context context;
    /**
     * The permission flags below are read once per worker instance, in the constructor. A
     * permission change is therefore seen only by a worker built after that change. Each flag
     * guards exactly one load method, which does nothing when its flag is false.
     */
    private boolean selfRxAndPrescriberEnabled;
    private boolean teamRxAndPrescriberEnabled;
    private boolean selfDcrCountEnabled;
    private boolean teamDcrCountEnabled;
    private boolean selfOrderCountAmountEnabled;
    private boolean teamOrderCountAmountEnabled;
    private boolean viewZaltaRoEnabled;
    private boolean viewDoctorVisitPlanEnabled;

    /**
     * These guard the two DMS count requests. Both use DmsOrderCountRequest and so share one
     * response tag, and onResult tells the replies apart by the type the reply carries.
     */
    private boolean dmsTeamOrderCountAmountEnabled;
    private boolean dmsSelfOrderCountAmountEnabled;


    /**
     * WorkManager supplies both arguments when it builds the worker. All the dashboard permission
     * lookups happen here, before doWork runs, and only their boolean results are kept in fields.
     */
    public DashboardApiWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;

        //RX & PRESCRIBER
        selfRxAndPrescriberEnabled = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_RX_AND_PRESCRIBER_COUNT);
        teamRxAndPrescriberEnabled = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_RX_AND_PRESCRIBER_COUNT);

        //DCR COUNT
        selfDcrCountEnabled = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_DCR_COUNT);
        teamDcrCountEnabled = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_DCR_COUNT);

        //ORDER_COUNT & AMOUNT
        selfOrderCountAmountEnabled = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_ORDER_COUNT_AMOUNT);
        teamOrderCountAmountEnabled = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_ORDER_COUNT_AMOUNT);

        //CHANGE PASSWORD
        PermissionChecker.hasPermission(context, Permission.CHANGE_PASSWORD);

        //TOUR PLAN
        viewZaltaRoEnabled = PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_PLAN);
        viewDoctorVisitPlanEnabled = PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN);

        //SAMPLE ALLOCATION
        PermissionChecker.hasPermission(context, Permission.VIEW_SAMPLE_ALLOCATIONS);

        //DMS TEAM & SELF ORDER COUNT & AMOUNT
        dmsTeamOrderCountAmountEnabled = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_DMS_ORDER_TEAM_COUNT_AMOUNT);
        dmsSelfOrderCountAmountEnabled = PermissionChecker.hasPermission(context, Permission.MOBILE_DASHBOARD_DMS_ORDER_SELF_COUNT_AMOUNT);
    }

    /**
     * The team DCR count uses the Alt task class. Its reply carries
     * DoctorVisitCountAltTask.requestId and is stored under TeamDCRCount. With the permission off,
     * nothing is requested and nothing is written for that key in this run.
     */
    private void loadTeamDcrCount() {
        if (teamDcrCountEnabled) {
            DoctorVisitCountAltTask task = new DoctorVisitCountAltTask(context, this);
            // Progress display is switched off here and on every other request in this class,
            // because all of them run from this background job.
            task.setShowProgress(false);
            task.load();
        }
    }

    /**
     * The team order count uses OrderCountAmountAltTask. Its reply is stored under
     * TeamOrderFromAndCount as a count and an amount joined by a comma.
     */
    private void loadTeamOrderCount() {
        if (teamOrderCountAmountEnabled) {
            OrderCountAmountAltTask task = new OrderCountAmountAltTask(context, this);
            task.setShowProgress(false);
            task.load();
        }
    }

    /**
     * The team Rx count uses RxPrescriberCountAltTask. Its reply is stored under
     * TeamPrescriberCount as rx and prescriber counts joined by a comma.
     */
    private void loadTeamRxCount() {
        if (teamRxAndPrescriberEnabled) {
            RxPrescriberCountAltTask task = new RxPrescriberCountAltTask(context, this);
            task.setShowProgress(false);
            task.load();
        }
    }

    /**
     * Shared by the four survey approval blocks at the end of loadPendingApprovals, which pass a
     * type from 1 to 4 into setRequiredType. All four calls use the same request class and so
     * share one tag. onResult therefore files each reply by the type the reply itself reports, not
     * by the tag.
     */
    private void loadSurveyAnswerCount(int type) {
        // The end and start dates come from two separate getInstance calls, each holding the
        // moment it was created. The range passed in is therefore the current instant at both
        // ends. The keyword carries the waiting-for-approval status name.
        Calendar date = Calendar.getInstance();
        Calendar date1 = Calendar.getInstance();
        DateRange filter = new DateRange();
        filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
        filter.setEndDate(date);
        filter.setStartDate(date1);

        SurveyRespondentListRequest task = new SurveyRespondentListRequest(context, this);
        task.setShowProgress(false);
        // The value 5 passed here is the same value that many approval requests in
        // loadPendingApprovals pass to their role, mode, scope or user-type setters.
        task.setRoleLevel(5);
        task.setRequiredType(type);
        // Paging wrapping is turned on. onResult counts the items in the reply's getList, so the
        // stored figure is that list's size, not a server total.
        task.setWrapWithPaging(true);
        task.setSurveyFilter(filter);
        task.load();
    }

    /**
     * Tour plan count. This requests page 0 with a page size of 1 and the full response. onResult
     * reads only getTotalElements, so a single item is enough to learn the total. Scope 2 and the
     * current date are passed as they stand.
     */
    private void loadZaltaRoCount() {
        if (viewZaltaRoEnabled) {
            ZaltaRoCountRequest task = new ZaltaRoCountRequest(context, this);
            task.setScope(2);
            task.setDate(Calendar.getInstance());
            task.setShowProgress(false);
            task.setPage(0);
            task.setPageSize(1);
            task.setFullResponse(true);
            task.load();
        }
    }

    /**
     * Every count is written through this method. It builds a new DashboardCountValue holding the
     * key and value and passes it to saveItem on the LookupRepository for the application
     * database. The repository is fetched on each call rather than held in a field, so the method
     * depends only on the application instance.
     */
    private void storeCount(String key, String value) {
        LookupRepository lookupRepository = LookupRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
        DashboardCountValue item = new DashboardCountValue();
        item.setKey(key);
        item.setValue(value);
        lookupRepository.saveItem(item);
    }

    /**
     * Self DMS order count. This request is sent with type 1, and onResult stores a reply under
     * DmsSelfOrderCountAndAmount only when the reply's type is 1.
     */
    private void loadDmsSelfOrderCount() {
        if (dmsSelfOrderCountAmountEnabled) {
            DmsOrderCountRequest task = new DmsOrderCountRequest(context, this);
            task.setShowProgress(false);
            task.setType(1);
            task.load();
        }
    }

    /**
     * Team DMS order count. This request is sent with type 0, and onResult stores a reply under
     * DmsTeamOrderCountAndAmount only when the reply's type is 0. It shares its tag with the self
     * request above.
     */
    private void loadDmsTeamOrderCount() {
        if (dmsTeamOrderCountAmountEnabled) {
            DmsOrderCountRequest task = new DmsOrderCountRequest(context, this);
            task.setShowProgress(false);
            task.setType(0);
            task.load();
        }
    }

    /**
     * Uses the same total-only pattern as the tour plan count. It asks for the first page with a
     * size of 1 and return data on, with filter mode 2 and the current date. The reply's
     * getTotalElements is stored under DoctorPlanCount.
     */
    private void loadDoctorPlanCount() {
        if (viewDoctorVisitPlanEnabled) {
            DoctorVisitPlanListLoader task = new DoctorVisitPlanListLoader(context, this);
            task.setFilterDate(Calendar.getInstance());
            task.setPage(0);
            task.setPageSize(1);
            task.setReturnData(true);
            task.setFilterMode(2);
            task.setShowProgress(false);
            task.load();
        }
    }

    /**
     * Starts one request for each approval area. Each block needs three things: the area's view
     * permission, its approve permission, and a team. Every block stores under its own key in
     * onResult, so an area that fails any check writes nothing in this run. Most blocks filter on
     * WAITING_FOR_APPROVAL. The attendance, DMS order, DCR, prescription and weekend blocks use
     * PENDING instead.
     */
    private void loadPendingApprovals() {
        // Read once and shared by every block below. A user without a team gets no approval
        // requests at all, only the count requests that doWork makes directly.
        boolean isApprover = UserSession.hasTeam(context);

        if (PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR)) {
            boolean approveDoctorEnabled = PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR);
            if (approveDoctorEnabled && isApprover) {
                // No date range or paging is set for doctors. onResult stores the reply's
                // getTotalElements under PendingDoctorCount. A null payload there raises
                // MissingDataException, which that branch's catch prints.
                DoctorListRequest request = new DoctorListRequest(context, this);
                DoctorApprovalFilter filter = new DoctorApprovalFilter();
                filter.setStatus(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                request.setFilter(filter);
                request.setShowProgress(false);
                request.load();
            }
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_CHEMIST)) {
            boolean approveChemistEnabled = PermissionChecker.hasPermission(context, Permission.APPROVE_CHEMIST);
            if (approveChemistEnabled && isApprover) {
                // Chemists follow the same pattern as doctors: only a status filter is set, and
                // the reply's total is stored under PendingChemistCount.
                ChemistList list = new ChemistList(context, this);
                ChemistApprovalFilter filter = new ChemistApprovalFilter();
                filter.setStatus(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                list.setFilter(filter);
                list.setShowProgress(false);
                list.load();
            }
        }

        // Attendance
        if (PermissionChecker.hasPermission(context, Permission.VIEW_ATTENDANCE)) {
            boolean viewApproveAttendanceApprovalEnabled = PermissionChecker.hasPermission(context, Permission.APPROVE_ATTENDANCE);
            if (viewApproveAttendanceApprovalEnabled && isApprover) {
                // Attendance type 4 is requested grouped, with the pending status and both dates
                // set to now. onResult expects a SurveyListResponse2 here and stores the size of
                // its getItems under PendingAttendanceCount.
                AttendanceListTask task = new AttendanceListTask(context, this);
                task.setAttendanceType(4);
                Calendar fromDate = Calendar.getInstance();
                Calendar toDate = Calendar.getInstance();
                task.setFromDate(fromDate);
                task.setToDate(toDate);
                task.setApproveFilter(ApprovalStatus.PENDING.getName());
                task.setGrouped(true);
                task.setShowProgress(false);
                task.load();
            }
        }

        //Order
        if (PermissionChecker.hasPermission(context, Permission.VIEW_ORDER)) {
            boolean approveOrderEnabled = PermissionChecker.hasPermission(context, Permission.APPROVE_ORDER);
            if (approveOrderEnabled && isApprover) {
                // The start and end dates both come from the current time, each from its own
                // getInstance call, and the keyword is the waiting-for-approval status name.
                VisitReportFilter filter = new VisitReportFilter();
                filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                filter.setEndDate(Calendar.getInstance());
                filter.setStartDate(Calendar.getInstance());
                OrderListPresenter presenter = new OrderListPresenter(context, this);
                presenter.setRole(5);
                presenter.setFilter(filter);
                presenter.setShowProgress(false);
                presenter.setPage(0);
                // This asks for pages of 100 rows with full data returned. onResult still reads
                // only getTotalElements, so the stored PendingOrderCount is the reply's total, not
                // the number of rows on this page.
                presenter.setPageSize(100);
                presenter.setReturnFullData(true);
                presenter.load();
            }
        }

        //Dms Order
        if (PermissionChecker.hasPermission(context, Permission.VIEW_ORDER_DMS)) {
            boolean approveOrder = PermissionChecker.hasPermission(context, Permission.APPROVE_ORDER_DMS);
            if (approveOrder && isApprover) {
                // The DMS order filter sets the market explicitly to null and both dates to now.
                // The task asks for page 0 with a size of 1 and the full response, enough to get
                // getTotalElements, which is stored as PendingCalmeLiaCount.
                CalmeLiaApprovalFilter filter = new CalmeLiaApprovalFilter();
                filter.setStatus(ApprovalStatus.PENDING.getName());
                filter.setFromDate(Calendar.getInstance());
                filter.setToDate(Calendar.getInstance());
                filter.setMarket(null);
                OrderListTask task = new OrderListTask(context, this);
                task.setPageIndex(5);
                task.setFilter(filter);
                task.setShowProgress(false);
                task.setPage(0);
                task.setPageSize(1);
                task.setFullResponse(true);
                task.load();
            }
        }

        //Dcr
        if (PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_VISIT)) {
            boolean approveDoctorVisit = PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT);
            if (approveDoctorVisit && isApprover) {
                // The DCR block sets no paging. onResult casts its reply to a List and stores the
                // list's size under PendingDCRCount, so the figure is the number of items
                // returned.
                FullSearchCriteria filter = new FullSearchCriteria();
                filter.setKeyword(ApprovalStatus.PENDING.getName());
                filter.setStartDate(Calendar.getInstance());
                filter.setEndDate(Calendar.getInstance());
                DoctorVisitListPresenter presenter = new DoctorVisitListPresenter(context, this);
                presenter.setMode(5);
                presenter.setFilter(filter);
                presenter.setShowProgress(false);
                presenter.load();
            }
        }

        //Prescription / Rx
        if (PermissionChecker.hasPermission(context, Permission.VIEW_PRESCRIPTION)) {
            boolean approvePrescription = PermissionChecker.hasPermission(context, Permission.APPROVE_PRESCRIPTION);
            if (approvePrescription && isApprover) {
                // onResult stores the prescription reply's getTotalElements under PendingRxCount.
                // A null payload there ends in MissingDataException and is only printed.
                DetailedReportFilter filter = new DetailedReportFilter();
                filter.setKeyword(ApprovalStatus.PENDING.getName());
                filter.setEndDate(Calendar.getInstance());
                filter.setStartDate(Calendar.getInstance());
                PrescriptionListTask listTask = new PrescriptionListTask(context, this);
                listTask.setScope(5);
                listTask.setFilter(filter);
                listTask.setShowProgress(false);
                listTask.load();
            }
        }

        // Seen Rx
        if (PermissionChecker.hasPermission(context, Permission.VIEW_SEEN_RX)) {
            boolean approveSynoRio = PermissionChecker.hasPermission(context, Permission.APPROVE_SEEN_RX);
            if (approveSynoRio && isApprover) {
                // The Seen Rx block filters on waiting-for-approval with both dates set to now.
                // onResult stores its reply's list size under PendingSynoRioCount.
                SynoRioApprovalFilter filter = new SynoRioApprovalFilter();
                filter.setStatus(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                filter.setStartDate(Calendar.getInstance());
                filter.setEndDate(Calendar.getInstance());
                SynoRioListTask task = new SynoRioListTask(context, this);
                task.setUserType(5);
                task.setFilter(filter);
                task.setShowProgress(false);
                task.load();
            }
        }

        // Leave
        if (PermissionChecker.hasPermission(context, Permission.VIEW_LEAVE)) {
            // The local name is reused from the block above, but here it holds the APPROVE_LEAVE
            // permission. onResult stores the size of the returned list under
            // PendingUserLeaveCount.
            boolean approveSynoRio = PermissionChecker.hasPermission(context, Permission.APPROVE_LEAVE);
            if (approveSynoRio && isApprover) {
                ReportDateFilter filter = new ReportDateFilter();
                filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                filter.setEndDate(Calendar.getInstance());
                filter.setStartDate(Calendar.getInstance());
                UserLeaveListTask task = new UserLeaveListTask(context, this);
                task.setUserType(5);
                task.setLeaveFilter(filter);
                task.setShowProgress(false);
                task.load();
            }
        }

        // Weekend Request
        if (PermissionChecker.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST)) {
            boolean approveWeekendRequest = PermissionChecker.hasPermission(context, Permission.APPROVE_WEEKEND_REQUEST);
            if (approveWeekendRequest && isApprover) {
                // Weekend requests take one date, not a range, together with the pending status
                // and scope 2. onResult stores the returned list size under
                // PendingWeekendRequestCount.
                SimpleDateQuery filter = new SimpleDateQuery();
                filter.setKeyword(ApprovalStatus.PENDING.getName());
                filter.setDate(Calendar.getInstance());
                WeekendRequestListLoader task = new WeekendRequestListLoader(context, this);
                task.setScope(2);
                task.setFilter(filter);
                task.setShowProgress(false);
                task.load();
            }
        }
        // Payment
        if (PermissionChecker.hasPermission(context, Permission.VIEW_PAYMENT)) {
            boolean approvePayment = PermissionChecker.hasPermission(context, Permission.APPROVE_PAYMENT);
            if (approvePayment && isApprover) {
                // onResult stores the payment reply's getTotalElements under PendingPaymentCount,
                // but only when the payload is a PaymentListResponseData.
                BasicDateFilter filter = new BasicDateFilter();
                filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                filter.setEndDate(Calendar.getInstance());
                filter.setStartDate(Calendar.getInstance());
                PaymentListRequest paymentListRequest = new PaymentListRequest(context, this);
                paymentListRequest.setRoleLevel(5);
                paymentListRequest.setFilter(filter);
                paymentListRequest.setShowProgress(false);
                paymentListRequest.load();
            }
        }
        // TA DA Claim
        if (PermissionChecker.hasPermission(context, Permission.VIEW_TA_DA_CLAIM)) {
            boolean approvePayment = PermissionChecker.hasPermission(context, Permission.APPROVE_TA_DA_CLAIM);
            if (approvePayment && isApprover) {
                // The TA DA claim filter sets only a start date, the start of today from
                // DateUtils.startOfDay, and no status keyword. onResult stores the size of the
                // returned list under PendingPelreRaCount.
                ReportSearchCriteria filter = new ReportSearchCriteria();
                filter.setStartDate(DateUtils.startOfDay(Calendar.getInstance()));

                PendingTaDaClaimRequest request = new PendingTaDaClaimRequest(context, this);
                request.setUserType(5);
                request.setFilter(filter);
                request.setShowProgress(false);
                request.load();
            }
        }

        // Mileage Claim

        if (PermissionChecker.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM)) {
            // The local name says view, but it holds APPROVE_MILEAGE_CLAIM. The filter carries
            // waiting-for-approval and the start of today, and onResult stores the returned list
            // size under PendingMileageClaimCount.
            boolean viewMileageClaim = PermissionChecker.hasPermission(context, Permission.APPROVE_MILEAGE_CLAIM);
            if (viewMileageClaim && isApprover) {
                OrganizationDateSearch filter = new OrganizationDateSearch();
                filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                filter.setDate(DateUtils.startOfDay(Calendar.getInstance()));

                MileageClaimListRequest request = new MileageClaimListRequest(context, this);
                request.setUserType(5);
                request.setFilter(filter);
                request.setShowProgress(false);
                request.load();
            }
        }
        // Expense Claim
        if (PermissionChecker.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM)) {
            // This reuses the mileage flag's name for APPROVE_EXPENSE_CLAIM. onResult stores
            // getTotalElements under PendingExpenseClaimCount, but only when the payload is an
            // ExpenseClaimListResponseData.
            boolean viewMileageClaim = PermissionChecker.hasPermission(context, Permission.APPROVE_EXPENSE_CLAIM);
            if (viewMileageClaim && isApprover) {
                ReportSearchParams filter = new ReportSearchParams();
                filter.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                filter.setStartDate(DateUtils.startOfDay(Calendar.getInstance()));

                ExpenseClaimListLoader loader = new ExpenseClaimListLoader(context, this);
                loader.setRoleType(5);
                loader.setFilter(filter);
                loader.setShowProgress(false);
                loader.load();
            }
        }


        // Visit For Chemists
        if (PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)) {
            boolean approvePayment = PermissionChecker.hasPermission(context, Permission.APPROVE_VISIT_FOR_CHEMIST);
            if (approvePayment && isApprover) {
                // Chemist visits and site visits build identical queries and differ only in
                // setUserRole, 1 here and 2 below. Both replies carry
                // VisitListPresenter.requestTag, and onResult picks the key from the reply's
                // getType.
                DateRangeQuery query = new DateRangeQuery();
                query.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                query.setStartDate(Calendar.getInstance());
                query.setEndDate(Calendar.getInstance());

                VisitListPresenter presenter = new VisitListPresenter(context, this);
                presenter.setRequiredEntity(5);
                presenter.setUserRole(1);
                presenter.setDateFilter(query);
                presenter.setGrouped(true);
                presenter.setShowProgress(false);
                presenter.load();
            }
        }


        //Visit for site
        if (PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)) {
            boolean approvePayment = PermissionChecker.hasPermission(context, Permission.APPROVE_VISIT_FOR_SITE);
            if (approvePayment && isApprover) {
                // The site visit request has the same shape as the chemist visit request above,
                // with user role 2. A reply reporting type 2 is stored under
                // PendingSiteVisitCount.
                DateRangeQuery query = new DateRangeQuery();
                query.setKeyword(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
                query.setStartDate(Calendar.getInstance());
                query.setEndDate(Calendar.getInstance());

                VisitListPresenter presenter = new VisitListPresenter(context, this);
                presenter.setRequiredEntity(5);
                presenter.setUserRole(2);
                presenter.setDateFilter(query);
                presenter.setGrouped(true);
                presenter.setShowProgress(false);
                presenter.load();
            }
        }
        // Customer survey

        if (PermissionChecker.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)) {
            boolean approvePayment = PermissionChecker.hasPermission(context, Permission.APPROVE_CUSTOMER_SURVEY_ANSWER);
            if (approvePayment && isApprover) {
                // Survey types go from 1 to 4 through the blocks below. onResult maps a reported
                // type 1 to PendingChemistSurveyCount, 2 to PendingSiteSurveyCount, 3 to
                // PendingDoctorSurveyCount and 4 to PendingEmployeeSurveyCount.
                loadSurveyAnswerCount(1);
            }
        }
        if (PermissionChecker.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)) {
            boolean approvePayment = PermissionChecker.hasPermission(context, Permission.APPROVE_SITE_SURVEY_ANSWER);
            if (approvePayment && isApprover) {
                loadSurveyAnswerCount(2);
            }
        }

        // DOCTOR
        if (PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)) {
            boolean approvePayment = PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR_SURVEY_ANSWER);
            if (approvePayment && isApprover) {
                loadSurveyAnswerCount(3);
            }
        }
        // TEAM
        if (PermissionChecker.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)) {
            boolean approvePayment = PermissionChecker.hasPermission(context, Permission.APPROVE_TEAM_SURVEY_ANSWER);
            if (approvePayment && isApprover) {
                loadSurveyAnswerCount(4);
            }
        }
    }

    /**
     * Self DCR count. The reply carries DoctorVisitCountTask.requestId and is stored under
     * SelfDCRCount as the DCR and doctor counts joined by a comma.
     */
    private void loadSelfDcrCount() {
        if (selfDcrCountEnabled) {
            DoctorVisitCountTask task = new DoctorVisitCountTask(context, this);
            task.setShowProgress(false);
            task.load();
        }
    }


    /**
     * Self order count. The reply is stored under SelfOrderAmountAndCount as the order count and
     * the amount joined by a comma.
     */
    private void loadSelfOrderCount() {
        if (selfOrderCountAmountEnabled) {
            OrderCountAmountTask task = new OrderCountAmountTask(context, this);
            task.setShowProgress(false);
            task.load();
        }
    }

    /**
     * Self Rx count. The reply is stored under SelfPrescriberCount as the rx and prescriber counts
     * joined by a comma.
     */
    private void loadSelfRxCount() {
        if (selfRxAndPrescriberEnabled) {
            RxPrescriberCountTask task = new RxPrescriberCountTask(context, this);
            task.setShowProgress(false);
            task.load();
        }
    }

    /**
     * Dispatches on response.getTag() through an else-if chain, and a tag that matches no branch
     * is ignored. Each branch has its own try/catch. An EmptyResult reply is turned into a thrown
     * Exception so it leaves through the same catch as a bad cast or a null payload. In each of
     * those cases the stack trace is printed and nothing is stored for that key.
     */
    @Override
    public void onResult(ApiResponse response) {
        // A null response is dropped here, before any tag check. Calling getTag on it would
        // otherwise throw outside the per-branch try blocks.
        if (response == null) {
            return;
        }
        if (StringUtils.isEqual(response.getTag(), RxPrescriberCountTask.requestId)) {
            try {
                // An EmptyResult carries no counts. Throwing here jumps straight to the catch
                // below, so this branch writes nothing.
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                MobileDashboardRxAndPrescriberCountDTO data = (MobileDashboardRxAndPrescriberCountDTO) response.getData();
                if (data != null) {
                    Integer rxCount = data.getRxCount();
                    Integer prescriberCount = data.getPrescriberCount();
                    String key = "SelfPrescriberCount"; // Key to identify home card
                    // The value is stored as "rx,prescriber": for example, rx 12 and prescribers 5
                    // give "12,5". A null Integer is concatenated as the text null, as in
                    // "null,5".
                    String value = rxCount + "," + prescriberCount;
                    storeCount(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), RxPrescriberCountAltTask.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                MobileDashboardRxAndPrescriberCountDTO data = (MobileDashboardRxAndPrescriberCountDTO) response.getData();
                if (data != null) {
                    Integer rxCount = data.getRxCount();
                    Integer prescriberCount = data.getPrescriberCount();
                    String key = "TeamPrescriberCount"; // Key to identify home card
                    // This uses the same "rx,prescriber" format as the self branch, under the team
                    // key.
                    String value = rxCount + "," + prescriberCount;
                    storeCount(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), DoctorVisitCountTask.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                DcrCountDTO data = (DcrCountDTO) response.getData();
                if (data != null) {
                    Integer dcrCount = data.getDcrCount();
                    Integer doctorCount = data.getDoctorCount();
                    String key = "SelfDCRCount"; // Key to identify home card
                    // The value is stored as "dcr,doctor": for example, 20 visits to 8 doctors
                    // give "20,8".
                    String value = dcrCount + "," + doctorCount;
                    storeCount(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), OrderCountAmountTask.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                MobileDashboardOrderCountAndAmountDTO data = (MobileDashboardOrderCountAndAmountDTO) response.getData();
                if (data != null) {
                    Integer orderFrom = data.getOrderFrom();
                    double amount = data.getAmount();
                    // The amount is a double, so it prints in Java's default form: an order count
                    // of 3 and an amount of 1500 give "3,1500.0".
                    String value = orderFrom + "," + amount;
                    String key = "SelfOrderAmountAndCount";
                    storeCount(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), OrderCountAmountAltTask.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                MobileDashboardOrderCountAndAmountDTO data = (MobileDashboardOrderCountAndAmountDTO) response.getData();
                if (data != null) {
                    Integer orderFrom = data.getOrderFrom();
                    double amount = data.getAmount();
                    String value = orderFrom + "," + amount;
                    // The team key's wording differs from the self key's, so anything reading this
                    // count must use this exact string.
                    String key = "TeamOrderFromAndCount";
                    storeCount(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), DoctorVisitCountAltTask.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                DcrCountDTO data = (DcrCountDTO) response.getData();
                if (data != null) {
                    Integer dcrCount = data.getDcrCount();
                    Integer doctorCount = data.getDoctorCount();
                    String key = "TeamDCRCount"; // Key to identify home card
                    // This stores the same "dcr,doctor" pair as the self DCR branch, under
                    // TeamDCRCount.
                    String value = dcrCount + "," + doctorCount;
                    storeCount(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), DoctorVisitPlanListLoader.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // No null check is made on the payload here, so a null payload throws on
                // getTotalElements and ends in the catch without storing anything.
                DoctorVisitPlanListResponseData data = (DoctorVisitPlanListResponseData) response.getData();
                Long totalElements = data.getTotalElements();
                String key = "DoctorPlanCount";
                String value = "0";
                // A totalElements of 42 gives "42", and a null total keeps the default "0".
                value = totalElements != null ? totalElements + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), ZaltaRoCountRequest.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                ZaltaRoListResponseData data = (ZaltaRoListResponseData) response.getData();
                Long totalElements = data.getTotalElements();
                String key = "ZaltaRoCount";
                String value = "0";
                // The tour plan count follows the same total-or-"0" rule as the doctor plan count
                // above.
                value = totalElements != null ? totalElements + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), DoctorListRequest.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                DoctorListResponseData data = (DoctorListResponseData) response.getData();
                if (data == null) {
                    // A null payload is turned into MissingDataException, which lands in the catch
                    // below, so no "0" is written for it.
                    throw new MissingDataException("Data");
                }
                Long totalElements = data.getTotalElements();
                String key = "PendingDoctorCount";
                String value = "0";
                value = totalElements != null ? totalElements + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), ChemistList.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                ChemistListResponseData data = (ChemistListResponseData) response.getData();
                if (data == null) {
                    throw new MissingDataException("Data");
                }
                Long totalElements = data.getTotalElements();
                String key = "PendingChemistCount";
                String value = "0";
                value = totalElements != null ? totalElements + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), OrderListPresenter.requestTag)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                OrderListResponseData data = (OrderListResponseData) response.getData();
                // Only the total is used, even though the order request asked for pages of 100
                // rows.
                Long totalElements = data.getTotalElements();
                String key = "PendingOrderCount";
                String value = "0";
                value = totalElements != null ? totalElements + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), OrderListTask.REQUEST_ID)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                CalmeLiaListResponseData data = (CalmeLiaListResponseData) response.getData();

                // The DMS pending order total comes from a page of a single item; a null total is
                // stored as "0".
                Long totalElements = data.getTotalElements();
                String key = "PendingCalmeLiaCount";
                String value = "0";
                value = totalElements != null ? totalElements + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), DoctorVisitListPresenter.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // This reply is a raw List, and its size is the count: three pending visits give
                // "3", and a null list gives "0".
                List data = (List) response.getData();
                String key = "PendingDCRCount";
                String value = "0";
                value = data != null ? data.size() + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), PrescriptionListTask.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                PrescriptionListResponseData data = (PrescriptionListResponseData) response.getData();
                if (data == null) {
                    throw new MissingDataException("Data");
                }
                Long totalElements = data.getTotalElements();
                String key = "PendingRxCount";
                String value = "0";
                value = totalElements != null ? totalElements + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), SynoRioListTask.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // This counts list entries the same way the DCR branch does, under
                // PendingSynoRioCount.
                List data = (List) response.getData();
                String key = "PendingSynoRioCount";
                String value = "0";
                value = data != null ? data.size() + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), UserLeaveListTask.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The leave count is the size of the returned list, with "0" for a null list.
                List data = (List) response.getData();
                String key = "PendingUserLeaveCount";
                String value = "0";
                value = data != null ? data.size() + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), WeekendRequestListLoader.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The weekend request count is the size of the returned list, with "0" for a null
                // list.
                List data = (List) response.getData();
                String key = "PendingWeekendRequestCount";
                String value = "0";
                value = data != null ? data.size() + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), PaymentListRequest.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Only a PaymentListResponseData is counted. Any other payload type skips the
                // store without reaching the catch.
                if (response.getData() instanceof PaymentListResponseData) {
                    PaymentListResponseData data = (PaymentListResponseData) response.getData();
                    String key = "PendingPaymentCount";
                    String value = "0";
                    value = data.getTotalElements() != null ? data.getTotalElements() + "" : value;
                    storeCount(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), PendingTaDaClaimRequest.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The TA DA claim reply is counted by its list size and saved under
                // PendingPelreRaCount, so that exact string is the key to read.
                List data = (List) response.getData();
                String key = "PendingPelreRaCount";
                String value = "0";
                value = data != null ? data.size() + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), MileageClaimListRequest.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The mileage claim count is the size of the returned list, with "0" for a null
                // list.
                List data = (List) response.getData();
                String key = "PendingMileageClaimCount";
                String value = "0";
                value = data != null ? data.size() + "" : value;
                storeCount(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), ExpenseClaimListLoader.requestKey)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // As with payments, an unexpected payload type stores nothing and raises nothing.
                if (response.getData() instanceof ExpenseClaimListResponseData) {
                    ExpenseClaimListResponseData data = (ExpenseClaimListResponseData) response.getData();
                    String key = "PendingExpenseClaimCount";
                    String value = "0";
                    value = data.getTotalElements() != null ? data.getTotalElements() + "" : value;
                    storeCount(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), VisitListPresenter.requestTag)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Both visit requests share this tag, so the key comes from the reply's getType: 1
                // writes the chemist visit key, 2 writes the site visit key, and any other value
                // writes nothing.
                if (response.getData() instanceof SurveyListResponse2) {
                    SurveyListResponse2 surveyListResponse = (SurveyListResponse2) response.getData();
                    if (surveyListResponse == null) throw new MissingDataException("Data");
                    int roleId = surveyListResponse.getType();
                    List responseVisitList = surveyListResponse.getList();
                    // 1 = chemist visits, 2 = site visits
                    switch (roleId) {
                        case 1:
                            String chemistVisitKey = "PendingChemistVisitCount";
                            String chemistVisitValue = "0";
                            chemistVisitValue = responseVisitList != null ? responseVisitList.size() + "" : chemistVisitValue;
                            storeCount(chemistVisitKey, chemistVisitValue);
                            break;
                        case 2:
                            String siteVisitKey = "PendingSiteVisitCount";
                            String siteVisitValue = "0";
                            siteVisitValue = responseVisitList != null ? responseVisitList.size() + "" : siteVisitValue;
                            storeCount(siteVisitKey, siteVisitValue);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), AttendanceListTask.listRequestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                if (response.getData() instanceof SurveyListResponse2) {
                    SurveyListResponse2 surveyListResponse = (SurveyListResponse2) response.getData();
                    if (surveyListResponse == null) {
                        throw new MissingDataException("Data");
                    }
                    // The attendance count reads getItems, not getList as the visit and survey
                    // branches do. A null list gives "0".
                    List responseVisitList = surveyListResponse.getItems();
                    String chemistVisitKey = "PendingAttendanceCount";
                    String chemistVisitValue = "0";
                    chemistVisitValue = responseVisitList != null ? responseVisitList.size() + "" : chemistVisitValue;
                    storeCount(chemistVisitKey, chemistVisitValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), SurveyRespondentListRequest.requestCode)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                if (response.getData() instanceof SurveyListResponse2) {
                    SurveyListResponse2 surveyListResponse = (SurveyListResponse2) response.getData();
                    if (surveyListResponse == null) throw new MissingDataException("Data");
                    // All four survey requests arrive under one tag. The reported type picks one
                    // of four keys, and a type outside 1 to 4 falls out of the switch with nothing
                    // stored.
                    int roleId = surveyListResponse.getType();
                    List responseVisitList = surveyListResponse.getList();
                    // 1 = chemist, 2 = site, 3 = doctor, 4 = employee
                    switch (roleId) {
                        case 1:
                            String chemistVisitKey = "PendingChemistSurveyCount";
                            String chemistVisitValue = "0";
                            chemistVisitValue = responseVisitList != null ? responseVisitList.size() + "" : chemistVisitValue;
                            storeCount(chemistVisitKey, chemistVisitValue);
                            break;
                        case 2:
                            String siteVisitKey = "PendingSiteSurveyCount";
                            String siteVisitValue = "0";
                            siteVisitValue = responseVisitList != null ? responseVisitList.size() + "" : siteVisitValue;
                            storeCount(siteVisitKey, siteVisitValue);
                            break;
                        case 3:
                            String key = "PendingDoctorSurveyCount";
                            String value = "0";
                            value = responseVisitList != null ? responseVisitList.size() + "" : value;
                            storeCount(key, value);
                            break;
                        case 4:
                            String empkey = "PendingEmployeeSurveyCount";
                            String empvalue = "0";
                            empvalue = responseVisitList != null ? responseVisitList.size() + "" : empvalue;
                            storeCount(empkey, empvalue);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getTag(), DmsOrderCountRequest.requestId)) {
            try {
                if (response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                if (response.getData() instanceof CalmeLiaCountAndAmountDTO) {
                    CalmeLiaCountAndAmountDTO data = (CalmeLiaCountAndAmountDTO) response.getData();
                    if (data == null) throw new MissingDataException("Data");
                    // Both parts are boxed, so a missing one prints as null. For example, a count
                    // of 7 and an amount of 250.5 give "7,250.5".
                    Integer totalCount = data.getCount();
                    Double totalAmount = data.getAmount();
                    String value = totalCount + "," + totalAmount;
                    // Type 0 goes to the team key and type 1 to the self key, matching the setType
                    // values in the two DMS load methods. Any other type writes nothing.
                    if (data.getType() == 0) {
                        storeCount("DmsTeamOrderCountAndAmount", value);
                    } else if (data.getType() == 1) {
                        storeCount("DmsSelfOrderCountAndAmount", value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public Result doWork() {

        // Debug log line written on each run of the worker.
        Log.d("asdworker", "Do work called");
        // Dms Team & Self Order count & Amount
        loadDmsTeamOrderCount();
        loadDmsSelfOrderCount();
        //team
        loadTeamDcrCount();
        loadTeamRxCount();
        loadTeamOrderCount();
        //self
        loadSelfDcrCount();
        loadSelfRxCount();
        loadSelfOrderCount();

        //TOUR PLAN
        loadZaltaRoCount();

        //DOCTOR PLAN
        loadDoctorPlanCount();

        //PENDING APPROVALS
        loadPendingApprovals();

        // Success is returned whether or not any request was sent. Problems with replies show only
        // as stack traces printed inside onResult.
        return Result.success();
    }
}

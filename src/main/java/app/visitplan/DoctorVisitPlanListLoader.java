/*
 * Loads a page of doctor visit plans for a user, optionally filtered by doctor, by month, or by a
 * single day with approved plans only. Callers set the filter fields through the setters and then
 * call load, which reads them all into the search criteria. handleResponse validates the reply,
 * updates paging from it and then notifies the listener. Page number and page size come from the
 * inherited pageNumber and recordsPerPage. A non-null listener receives either data or an
 * EmptyResult, tagged with requestCode.
 */
package app.visitplan;

import android.content.Context;

import app.model.enums.ApprovalStatus;

import app.support.ApiClientFactory;
import app.support.UserSession;

import api.DoctorVisitPlanService;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.Calendar;
import java.util.List;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DateUtils;
import util.DialogUtils;

/** ডাক্তার দর্শন পরিকল্পনা তালিকা সংগ্রাহক */
public class DoctorVisitPlanListLoader extends BaseTask {
    public static Integer requestCode = DoctorVisitPlanListLoader.class.getName().hashCode();
    private Calendar filterDate;
    private Long doctorId;
    private boolean returnData;
    /**
     * Chooses how filterDate is applied in load: 0 or 1 filters by month, 2 by exact day with
     * approved plans only. Any other value, or a null filterDate, applies no date filter.
     */
    private int filterMode;
    private Long userId;

    public DoctorVisitPlanListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A failure in checkResponse, a null data object or a null content list all end in the catch,
     * with an error dialog and an EmptyResult.
     */
    private void handleResponse(DoctorVisitPlanListResponse result) {
        try {
            checkResponse(result);
            DoctorVisitPlanListResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<DoctorVisitPlanDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // Paging is updated from the response before the listener is notified, in both the
            // list and the whole-data branch.
            updatePaging(data);
            // With returnData set, the listener receives the whole response data object rather
            // than just the list, so the other values it carries stay available to the caller.
            if (returnData) {
                if (listener != null) {
                    listener.onResult(
                            new ApiResponse<DoctorVisitPlanListResponseData>(data, requestCode));
                }
            } else {
                if (listener != null) {
                    listener.onResult(new ApiResponse<List<DoctorVisitPlanDTO>>(list, requestCode));
                }
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse<EmptyResult>(new EmptyResult(), requestCode));
            }
        }
    }

    public void setFilterDate(Calendar filterDate) {
        this.filterDate = filterDate;
    }

    /** ডাক্তার আইডি সেট করে */
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * প্রক্রিয়ার শেষে ডেটা ফেরত দেওয়ার কথা কিনা তা নির্ধারণ করুন
     *
     * @param returnData ডেটা ফেরত দেওয়া হবে কিনা?
     */
    public void setReturnData(boolean returnData) {
        this.returnData = returnData;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /** ডাক্তার দর্শন-পরিকল্পনা তালিকা সংগ্রাহক */
    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        // A null userId falls back to the user held in UserSession.
        criteria.setUserId(userId == null ? UserSession.getUserId(context) : userId);
        criteria.setDoctorId(doctorId);
        // Modes 0 and 1 filter by month, mode 2 by a single approved day
        if (filterDate != null
                && (filterMode == 0 || filterMode == 1)) {
            // Calendar.MONTH is zero-based, so one is added. A filterDate in March gives MONTH 2
            // and sends month 3.
            criteria.setMonth(filterDate.get(Calendar.MONTH) + 1);
            criteria.setYear(filterDate.get(Calendar.YEAR));
        } else if (filterDate != null && (filterMode == 2)) {
            // From and to are the same formatted day, so only plans scheduled on that date match.
            criteria.setFromDate(DateUtils.formatDate(filterDate));
            criteria.setToDate(DateUtils.formatDate(filterDate));
            criteria.setApproveFilter(ApprovalStatus.APPROVED.getName());
        }
        // Requests only the listed plan fields, with nested doctor, degree, brand and product
        // data.
        criteria.setResponseFields(
                "Id,ScheduleDate,IsVisited,VisitId,Doctor(Id,Name,Code),DoctorDegreeList(Id,Degree(Id,Name)),"
                        + "VisitPlanBrandList(Id,Brand(Id,Name)),VisitPlanProductList(Id,Product(Id,Name,Code,Gift,Sample,PPM),Quantity),IsApproved");
        Call<DoctorVisitPlanListResponse> call =
                apiService.create(DoctorVisitPlanService.class).listDoctorVisitPlans(criteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<DoctorVisitPlanListResponse>(context) {
                    @Override
                    public void onSuccess(Response<DoctorVisitPlanListResponse> response) {
                        hideProgress();
                        DoctorVisitPlanListResponse result = response.body();
                        handleResponse(result);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ApiResponse<EmptyResult>(new EmptyResult(), requestCode));
                        }
                    }
                });
    }
}

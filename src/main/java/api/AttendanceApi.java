/*
 * Every method here is a POST that takes its DTO as the request body: a UserAttendanceDTO to
 * record an entry, search criteria to list entries or build a report or a per-market summary, and
 * an ApproveDisapproveDTO to decide on entries. Each method only builds a Call, and nothing is
 * sent until the caller executes or enqueues it.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Check-in/check-out of users: submitting, listing and approving them, and the reports made of
 * them.
 */
public interface AttendanceApi {

    @POST("attendance/add")
    Call<BaseAddResponse> addAttendance(@Body UserAttendanceDTO attendance);

    @POST("attendance/list")
    Call<AttendanceListResponse> getAttendanceList(@Body SearchCriteriaDTO criteria);

    /**
     * Approval answers with BaseApproveResponse, not the BaseAddResponse that addAttendance
     * returns, so its result is read through that type.
     */
    @POST("attendance/approve")
    Call<BaseApproveResponse> approveAttendance(@Body ApproveDisapproveDTO approval);

    /**
     * This call and the summary below take the same SearchCriteriaDTO as the list call, so which
     * filters apply is decided by the fields the caller fills in.
     */
    @POST("attendance/report")
    Call<UserAttendanceReportDetailsResponse> getAttendanceReport(@Body SearchCriteriaDTO criteria);

    @POST("attendance/summaryByMarket")
    Call<AttendanceSummaryByMarketListResponse> getAttendanceSummaryByMarket(@Body SearchCriteriaDTO criteria);
}

/*
 * Declares Retrofit calls for doctor visits: listing, fetch by path id, single and bulk approval,
 * creation, and three report queries. Every call except the GET lookup posts a body. The list and
 * all three report calls take SearchCriteriaDTO as their body, so one criteria object can drive
 * the list and any of the summaries.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DoctorVisitDetailsResponse;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponse;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DoctorVisitApi {

    @POST(value = "doctorVisit/list")
    Call<DoctorVisitListResponse> listDoctorVisits(@Body SearchCriteriaDTO criteria);

    @GET(value = "doctorVisit/{id}")
    Call<DoctorVisitDetailsResponse> getDoctorVisit(@Path(value = "id", encoded = true) Long id);

    @POST(value = "doctorVisit/approve")
    Call<BaseApproveResponse> approveDoctorVisit(@Body ApproveDisapproveDTO approve);

    /**
     * Bulk approval takes the same ApproveDisapproveDTO body and BaseApproveResponse reply as
     * single approval; the two differ only in path.
     */
    @POST(value = "doctorVisit/bulkApprove")
    Call<BaseApproveResponse> bulkApproveDoctorVisits(@Body ApproveDisapproveDTO approve);

    @POST("doctorVisit/add")
    Call<BaseAddResponse> addDoctorVisit(@Body DoctorVisitDTO doctorVisit);

    @POST("doctorVisit/productBrandDcrCalendar")
    Call<ProductBrandDcrCalendarListResponse> getProductBrandDcrCalendar(@Body SearchCriteriaDTO criteria);

    /**
     * The two summary calls post identical criteria and differ only in their path and in the
     * response type they decode.
     */
    @POST("doctorVisit/summaryByProduct")
    Call<DoctorVisitSummaryByProductResponse> getDoctorVisitSummaryByProduct(@Body SearchCriteriaDTO criteria);

    @POST("doctorVisit/summaryByDoctor")
    Call<DoctorVisitSummaryByDoctorResponse> getDoctorVisitSummaryByDoctor(@Body SearchCriteriaDTO criteria);
}

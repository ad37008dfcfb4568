/*
 * Declares one Retrofit call that posts search criteria to doctorVisitType/list and returns a Call
 * for the visit type list.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorVisitTypeApi {

    @POST("doctorVisitType/list")
    Call<DoctorVisitTypeListResponse> listDoctorVisitTypes(@Body SearchCriteriaDTO criteria);
}

/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * matching academic degrees.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AcademicDegreeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Academic degree (doctor qualification) endpoints.
 */
public interface AcademicDegreeApi {
  @POST("academicDegree/list")
  Call<AcademicDegreeListResponse> listAcademicDegrees(@Body SearchCriteriaDTO criteria);
}

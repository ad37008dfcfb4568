/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * matching specialities.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SpecialityListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Doctor speciality endpoints.
 */
public interface SpecialityApi {
  @POST("speciality/list")
  Call<SpecialityListResponse> search(@Body SearchCriteriaDTO criteria);
}

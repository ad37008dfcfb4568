package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Institute endpoints.
 */
public interface InstituteApi {
  @POST("institute/list")
  Call<InstituteListResponse> listInstitutes(@Body SearchCriteriaDTO criteria);
}

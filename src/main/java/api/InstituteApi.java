/*
 * Declares three Retrofit calls for institutes: a criteria search, one institute by id, and an
 * update posting an InstituteDTO. The id goes into the path unencoded, and a null id makes
 * Retrofit throw.
 */
package api;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.InstituteDetailsResponse;
import com.dalveno.generic.response.InstituteListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

/**
 * Institute endpoints.
 */
public interface InstituteApi {
  @POST("institute/list")
  Call<InstituteListResponse> listInstitutes(@Body SearchCriteriaDTO criteria);

  @GET("institute/{id}")
  Call<InstituteDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * The update posts a whole InstituteDTO and answers with the same BaseAddResponse type as the
   * add calls elsewhere.
   */
  @POST("institute/updateLocationAndImage")
  Call<BaseAddResponse> updateLocationAndImage(@Body InstituteDTO institute);
}

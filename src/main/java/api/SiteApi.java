/*
 * Declares four Retrofit calls on sites: a criteria search, one site by id with the id put into
 * the path unencoded, and create and update, which both post a SiteDTO.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Site endpoints.
 */
public interface SiteApi {
  @POST("site/list")
  Call<SiteListResponse> list(@Body SearchCriteriaDTO criteria);

  @GET("site/{id}")
  Call<SiteDetailsResponse> details(@Path(encoded = true, value = "id") Long id);

  @POST("site/add")
  Call<BaseAddResponse> create(@Body SiteDTO site);

  /**
   * Update posts the same SiteDTO as create and returns the same response type; only the endpoint
   * differs.
   */
  @POST("site/update")
  Call<BaseAddResponse> update(@Body SiteDTO site);
}

/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * matching site owner types.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Site owner type endpoints.
 */
public interface SiteOwnerTypeApi {
  @POST("siteOwnerType/list")
  Call<SiteOwnerTypeListResponse> getList(@Body SearchCriteriaDTO criteria);
}

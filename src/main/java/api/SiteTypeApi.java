/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * matching site types.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Site type endpoints.
 */
public interface SiteTypeApi {
  @POST("siteType/list")
  Call<SiteTypeListResponse> listSiteTypes(@Body SearchCriteriaDTO criteria);
}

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
 * Site endpoints: list, details, create and update (which also carries a new location).
 */
public interface SiteApi {
  @POST("site/list")
  Call<SiteListResponse> list(@Body SearchCriteriaDTO searchCriteriaDTO);

  @GET("site/{id}")
  Call<SiteDetailsResponse> details(@Path("id") Long id);

  @POST("site/add")
  Call<BaseAddResponse> create(@Body SiteDTO siteDTO);

  @POST("site/edit")
  Call<BaseAddResponse> update(@Body SiteDTO siteDTO);
}

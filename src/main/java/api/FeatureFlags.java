package api;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.MarketDetailsResponse;
import com.dalveno.generic.response.MarketLevelListResponse;
import com.dalveno.generic.response.MarketListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Market endpoints: markets, their details, the levels of the market hierarchy, and adding a
 * market under a parent.
 */
public interface FeatureFlags {
  @POST("market/list")
  Call<MarketListResponse> getList(@Body SearchCriteriaDTO searchCriteriaDTO);

  @GET("marketLevel/listByOrganization/{organizationId}")
  Call<MarketLevelListResponse> getLevelList(@Path("organizationId") Long organizationId);

  @GET("market/{id}")
  Call<MarketDetailsResponse> getDetails(@Path("id") Long id);

  @POST("market/add")
  Call<BaseAddResponse> add(@Body MarketDTO marketDTO);
}

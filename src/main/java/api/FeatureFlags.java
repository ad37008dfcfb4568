/*
 * Declares four Retrofit calls on markets: a criteria search, the levels of an organization, one
 * market by id, and adding a market from a MarketDTO. Each method only builds a Call, which is
 * sent when executed or enqueued.
 */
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
import retrofit2.http.Query;

/**
 * Market endpoints: markets, their levels, a market's details and adding a market.
 */
public interface FeatureFlags {
  @POST("market/list")
  Call<MarketListResponse> getList(@Body SearchCriteriaDTO criteria);

  @GET("marketLevel/list")
  Call<MarketLevelListResponse> getLevelList(@Query("organizationId") Long organizationId);

  /**
   * With encoded = true the id's text goes into the path as it is, and a null id makes Retrofit
   * throw when the method is called.
   */
  @GET("market/{id}")
  Call<MarketDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  @POST("market/add")
  Call<BaseAddResponse> add(@Body MarketDTO market);
}

package api;

import com.dalveno.generic.response.DepotStockListByMarketResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Depot stock (dms).
 */
public interface DepotStockApi {
  /**
   * Stock the depot serving a market has available, per product
   *
   * @param marketId Market id
   * @return Stock lines
   */
  @GET("api/v1/depot_stock/by_market/{marketId}")
  Call<DepotStockListByMarketResponse> byMarket(@Path("marketId") Long marketId);
}

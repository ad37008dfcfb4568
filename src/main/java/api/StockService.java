package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.StockListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both methods return StockListResponse, so callers cannot tell per-center results from all-center
 * totals by type alone.
 */
public interface StockService {
  /**
   * List Stock
   *
   * @param searchCriteriaDTO Stock criteria
   * @return List of Stock
   */
  @POST("stock/stockOfASalesCenter")
  Call<StockListResponse> listSalesCenterStock(@Body SearchCriteriaDTO searchCriteriaDTO);
  /**
   * List Total Stock
   *
   * @param searchCriteriaDTO Stock criteria
   * @return List of total product stock
   */
  @POST("stock/totalStockOfAllSalesCenters")
  Call<StockListResponse> listTotalStockOfAllSalesCenters(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

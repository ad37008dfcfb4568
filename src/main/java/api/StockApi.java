/*
 * Declares two Retrofit calls that both post a SearchCriteriaDTO. Each returns its own response
 * type, one for current stock across all sales centers and one for distributor return stock.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Stock in hand of each product over all sales centers, and the stock returned to distributors.
 */
public interface StockApi {
    @POST("stock/totalStockOfAllSalesCenters")
    Call<CurrentStockOfProductsListResponse> getCurrentStock(@Body SearchCriteriaDTO criteria);

    /**
     * The same criteria type as getCurrentStock is used, but the result is parsed as
     * DistributorReturnStockListResponse.
     */
    @POST("stock/distributorReturnStock")
    Call<DistributorReturnStockListResponse> getReturnStock(@Body SearchCriteriaDTO criteria);
}

/*
 * Declares one Retrofit call that posts search criteria as the request body and returns market
 * sales targets.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sales targets of markets with their achievement.
 */
public interface MarketSalesTargetApi {
    @POST("marketSalesTarget/list")
    Call<MarketSalesTargetListResponse> search(@Body SearchCriteriaDTO criteria);
}

/*
 * Declares two Retrofit calls that take the same SearchCriteriaDTO and differ in endpoint and
 * response type. One returns monthly product targets and the other returns quarterly ones.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Product sales targets of markets with their achievement, for a month or a quarter.
 */
public interface SalesTargetApi {
    @POST("marketProductSalesTarget/list")
    Call<MarketProductSalesTargetListResponse> getSalesTargets(@Body SearchCriteriaDTO criteria);

    /**
     * The quarterly call returns its own response type, so its result can't be parsed with the
     * monthly one.
     */
    @POST("marketProductSalesTarget/listOfQuarter")
    Call<MarketProductSalesTargetListOfQuarterResponse> getQuarterSalesTargets(@Body SearchCriteriaDTO criteria);
}

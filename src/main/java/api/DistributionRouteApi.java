/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * matching distribution routes.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributionRouteListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Distribution route endpoints.
 */
public interface DistributionRouteApi {
  @POST("distributionRoute/list")
  Call<DistributionRouteListResponse> getList(@Body SearchCriteriaDTO criteria);
}

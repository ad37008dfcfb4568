/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * matching sales centers.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesCenterListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sales center endpoints.
 */
public interface SalesCenterApi {
  @POST("salesCenter/list")
  Call<SalesCenterListResponse> getList(@Body SearchCriteriaDTO criteria);
}

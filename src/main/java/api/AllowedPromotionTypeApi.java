/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * allowed promotion types that match them.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AllowedPromotionTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints of the promotion types allowed in a doctor visit.
 */
public interface AllowedPromotionTypeApi {
  @POST("allowedPromotionType/list")
  Call<AllowedPromotionTypeListResponse> listAllowedPromotionTypes(@Body SearchCriteriaDTO criteria);
}

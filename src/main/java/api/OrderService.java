package api;

import com.dalveno.generic.dto.dms.OrderSearchCriteriaDTO;
import com.dalveno.generic.response.CalmeLiaDetailsResponse;
import com.dalveno.generic.response.CalmeLiaListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * DMS orders (dms), beside the ones in OrderService2.
 */
public interface OrderService {
  /**
   * Get DMS orders list
   *
   * @param criteria Search criteria
   * @return One page of orders
   */
  @POST("api/v1/order/list")
  Call<CalmeLiaListResponse> getOrderList(@Body OrderSearchCriteriaDTO criteria);

  /**
   * Get DMS order details
   *
   * @param id Order id
   * @return The order
   */
  @GET("api/v1/order/{id}")
  Call<CalmeLiaDetailsResponse> getOrderDetails(@Path("id") Long id);
}

package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.OrderAddResponse;
import com.dalveno.generic.response.OrderCalculatePriceResponse;
import com.dalveno.generic.response.OrderDetailsResponse;
import com.dalveno.generic.response.OrderListResponse;
import com.dalveno.generic.response.OrderSummaryByChemistResponse;
import com.dalveno.generic.response.OrderSummaryByProductResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Order endpoints on two path roots. Paths under "order/" take SearchCriteriaDTO, OrderDTO or
 * ApproveDisapproveDTO. Paths under "api/v1/order/" take the dms request types and return the
 * micro-service response types. No path has a leading slash, so Retrofit resolves each one against
 * the full base URL path, and that URL must end in a slash. calculateOrderPrice and
 * createOrderRemote send the token in the URL as the access_token query parameter; Retrofit drops
 * the parameter rather than failing if the token is null. approveOrderRemote takes no token
 * argument. A null orderId or a null body fails before any request is sent.
 */
public interface OrderService2 {
  /**
   * Get orders list
   *
   * @param searchCriteriaDTO Search criteria
   * @return List of orders
   */
  @POST("order/list")
  Call<OrderListResponse> listOrders(@Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Get order details
   *
   * @param orderId Order id
   * @return Order details
   */
  @GET("order/{id}")
  Call<OrderDetailsResponse> getOrderDetails(@Path(encoded = true, value = "id") Long orderId);

  /**
   * Approve order
   *
   * @param approveDisapproveDTO Approve order request
   * @return Approve order response
   */
  @POST("order/approve")
  Call<BaseApproveResponse> approveOrder(@Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * Edit order
   *
   * @param orderDTO Order DTO
   * @return Order add response
   */
  @POST("order/edit")
  Call<OrderAddResponse> editOrder(@Body OrderDTO orderDTO);

  /**
   * Add order
   *
   * @param orderDTO Order DTO
   * @return Order add response
   */
  @POST("order/add")
  Call<OrderAddResponse> addOrder(@Body OrderDTO orderDTO);

  /**
   * Preview order
   *
   * @param orderDTO Order DTO
   * @return Order details response
   */
  @POST("order/preview")
  Call<OrderDetailsResponse> previewOrder(@Body OrderDTO orderDTO);

  /**
   * Aggregated Order Report per Chemist
   *
   * @param searchCriteriaDTO Search criteria
   * @return OrderSummaryByChemistResponse
   */
  @POST("order/aggregatedOrderByChemist")
  Call<OrderSummaryByChemistResponse> summarizeOrdersByChemist(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Aggregated Order Report per Product
   *
   * @param searchCriteriaDTO Search criteria
   * @return OrderSummaryByProductResponse
   */
  @POST("order/aggregatedOrderByProduct")
  Call<OrderSummaryByProductResponse> summarizeOrdersByProduct(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Calculate Order Price
   *
   * @param authorization Access token
   * @param request Order to prepare price for
   * @return OrderCalculatePriceResponse
   */
  @POST("api/v1/order/calculate_price")
  Call<OrderCalculatePriceResponse> calculateOrderPrice(
      @Query("access_token") String authorization, @Body OrderPreviewRequest request);

  /**
   * Create Order
   *
   * @param authorization Access token
   * @param request Order to create
   * @return BaseMicroServiceAddResponse
   */
  @POST("api/v1/order/create_order")
  Call<BaseMicroServiceAddResponse> createOrderRemote(
      @Query("access_token") String authorization, @Body OrderRequest request);

  /**
   * Approve Order
   *
   * @param request Order to process
   * @return BaseMicroServiceApproveResponse
   */
  @POST("api/v1/order/approve")
  Call<BaseMicroServiceApproveResponse> approveOrderRemote(@Body ApproveRequest request);
}

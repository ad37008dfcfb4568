package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorOrderDetailsResponse;
import com.dalveno.generic.response.DoctorOrderListResponse;
import com.dalveno.generic.response.DoctorOrderSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorOrderSummaryByProductResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Doctor order reads only; nothing here creates or changes an order. Both summaries take the same
 * criteria type and are told apart only by path and response type. Their paths, "summaryReport"
 * and "productSummary", do not match the method names word for word. A null details id fails
 * before any request is sent.
 */
public interface DoctorOrderService {
  /**
   * List Doctor Orders
   *
   * @param searchCriteriaDTO Doctor Order criteria
   * @return List of Doctor Order
   */
  @POST("doctorOrder/list")
  Call<DoctorOrderListResponse> listDoctorOrders(@Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Get Doctor Order details
   *
   * @param id Doctor Order id
   * @return Doctor Order details
   */
  @GET("doctorOrder/{id}")
  Call<DoctorOrderDetailsResponse> getDoctorOrderDetails(
      @Path(encoded = true, value = "id") Long id);

  /**
   * Summary Report of Doctor Orders
   *
   * @param searchCriteriaDTO Doctor Order criteria
   * @return List of Doctor Order Summaries
   */
  @POST("doctorOrder/summaryReport")
  Call<DoctorOrderSummaryByDoctorResponse> summarizeDoctorOrdersByDoctor(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Summary Report of Doctor Orders by Product
   *
   * @param searchCriteriaDTO Doctor Order criteria
   * @return List of Doctor Order Summaries
   */
  @POST("doctorOrder/productSummary")
  Call<DoctorOrderSummaryByProductResponse> summarizeDoctorOrdersByProduct(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

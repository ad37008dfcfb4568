package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Payment method lookup; the criteria travel in the POST body rather than in query parameters.
 */
public interface PaymentMethodService {
  /**
   * List Payment Methods
   *
   * @param searchCriteriaDTO Payment Method criteria
   * @return List of Payment Methods
   */
  @POST("paymentMethod/list")
  Call<PaymentMethodListResponse> listPaymentMethods(@Body SearchCriteriaDTO searchCriteriaDTO);
}

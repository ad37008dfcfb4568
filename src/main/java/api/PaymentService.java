package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.dto.dms.PaymentListCriteriaDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.DmsPaymentDetailsResponse;
import com.dalveno.generic.response.DmsPaymentListResponse;
import com.dalveno.generic.response.PaymentDetailsResponse;
import com.dalveno.generic.response.PaymentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Payment endpoints on two path roots. "payment/..." takes SearchCriteriaDTO, PaymentDTO or
 * ApproveDisapproveDTO. "api/v2/payment/..." takes the dms request types and returns micro-service
 * responses. getPaymentDetails and getDmsPaymentDetails read a Long id from different roots and
 * return different types; nothing here shows that an id from one root is valid for the other.
 * entryPaymentForInvoice and collectPaymentForInvoice share PaymentByInvoiceRequest, so only the
 * path tells them apart. Null ids or bodies fail before any request is sent.
 */
public interface PaymentService {
  /**
   * Get payments list
   *
   * @param requestDTO Search criteria
   * @return List of Payment
   */
  @POST("payment/list")
  Call<PaymentListResponse> listPayments(@Body SearchCriteriaDTO requestDTO);

  /**
   * Get payment details
   *
   * @param id Payment id
   * @return Payment details
   */
  @GET("payment/{id}")
  Call<PaymentDetailsResponse> getPaymentDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * Approve payment
   *
   * @param approveDisapproveDTO Approve payment request
   * @return Approve payment response
   */
  @POST("payment/approve")
  Call<BaseApproveResponse> approvePayment(@Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * Entry Payment for Invoice
   *
   * @param request entry payment request
   * @return entry payment response
   */
  @POST("api/v2/payment/entry_payment_for_invoice")
  Call<BaseMicroServiceAddResponse> entryPaymentForInvoice(
      @Body PaymentByInvoiceRequest request);

  /**
   * Get Payment Details
   * @param id payment id
   * @return payment details
   */
  @GET("api/v2/payment/{id}")
  Call<DmsPaymentDetailsResponse> getDmsPaymentDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * Edit payment
   *
   * @param requestDTO Payment request
   * @return Base add response
   */
  @POST("payment/edit")
  Call<BaseAddResponse> editPayment(@Body PaymentDTO requestDTO);

  /**
   * List Payments by user and orgs
   * @param request search parameters
   * @return list of payments
   */
  @POST("api/v2/payment/payments_by_org_user")
  Call<DmsPaymentListResponse> listPaymentsByOrgUser(@Body PaymentListCriteriaDto request);

  /**
   * Add payment
   *
   * @param requestDTO Payment request
   * @return Base add response
   */
  @POST("payment/add")
  Call<BaseAddResponse> addPayment(@Body PaymentDTO requestDTO);

  /**
   * Collect Payment for Invoice
   *
   * @param request entry payment request
   * @return entry payment response
   */
  @POST("api/v2/payment/collect_payment_for_invoice")
  Call<BaseMicroServiceAddResponse> collectPaymentForInvoice(
          @Body PaymentByInvoiceRequest request);

  /**
   * Collect Payment during Delivery
   *
   * @param request entry payment request
   * @return entry payment response
   */
  @POST("api/v2/payment/collect_payment_during_delivery")
  Call<BaseMicroServiceAddResponse> collectPaymentDuringDelivery(
          @Body CollectPaymentDuringDeliveryRequestDto request);
}

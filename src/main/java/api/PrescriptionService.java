package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponse;
import com.dalveno.generic.response.PrescriptionListResponse;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Prescription endpoints, all under "prescription/". Approval takes ApproveDTO, not the
 * ApproveDisapproveDTO used by the order, payment and chemist approvals. Add and edit share
 * PrescriptionDTO and BaseAddResponse. The four report calls (marketRxReportByRxFrom,
 * productRxCalendar, marketChamberRxCount and marketRxCalendar) all take a SearchCriteriaDTO and
 * differ only by path and response type, so passing criteria meant for another report still
 * compiles. A null id or body fails before any request is sent.
 */
public interface PrescriptionService {
  /**
   * List Prescriptions
   *
   * @param searchCriteriaDTO Prescription criteria
   * @return List of Prescription
   */
  @POST("prescription/list")
  Call<PrescriptionListResponse> listPrescriptions(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Get Prescription details
   *
   * @param id Prescription id
   * @return Prescription details
   */
  @GET("prescription/{id}")
  Call<PrescriptionDetailsResponse> getPrescriptionDetails(
      @Path(encoded = true, value = "id") Long id);

  /**
   * Approve Prescription
   *
   * @param approveDTO Approve Prescription request
   * @return Approve Prescription response
   */
  @POST("prescription/approve")
  Call<BaseApproveResponse> approvePrescription(@Body ApproveDisapproveDTO approveDTO);
  /**
   * Summarize Market Prescriptions Report by Prescription from
   * @param searchCriteriaDTO Prescription criteria
   * @return List of summarized Prescription
   */

  @POST("prescription/marketRxReportByRxFrom")
  Call<MarketRxReportByRxFromListResponse> summarizeMarketRxByRxFrom(
          @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Edit Prescription
   *
   * @param requestDTO Prescription request
   * @return Base add response
   */
  @POST("prescription/edit")
  Call<BaseAddResponse> editPrescription(@Body PrescriptionDTO requestDTO);

  /**
   * Add Prescription
   *
   * @param requestDTO Prescription request
   * @return Base add response
   */
  @POST("prescription/add")
  Call<BaseAddResponse> addPrescription(@Body PrescriptionDTO requestDTO);

  /**
   * Get Product Rx Calendar
   *
   * @param requestDTO Product RX request
   * @return Product Rx Calendar list response
   */
  @POST("prescription/productRxCalendar")
  Call<PrescriptionProductRxCalendarListResponse> getProductRxCalendar(@Body SearchCriteriaDTO requestDTO);

  /**
   * Get Chamber wise Market Rx Count
   *
   * @param requestDTO Market Rx Count request
   * @return Market Chamber Rx Count list response
   */
  @POST("prescription/marketChamberRxCount")
  Call<MarketChamberRxCountListResponse> getMarketChamberRxCount(@Body SearchCriteriaDTO requestDTO);

  /**
   * Get Market Rx Calendar
   *
   * @param requestDTO Market Rx Calendar request
   * @return Market Rx Calendar list response
   */
  @POST("prescription/marketRxCalendar")
  Call<PrescriptionMarketRxCalendarListResponse> getMarketRxCalendar(@Body SearchCriteriaDTO requestDTO);
}

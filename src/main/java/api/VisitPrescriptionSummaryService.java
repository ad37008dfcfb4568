package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * One criteria body returns visit, prescription and order counts together in a single response
 * type.
 */
public interface VisitPrescriptionSummaryService {
  /**
   * Get Visit, Prescription and Order Summary
   *
   * @param searchCriteriaDTO     Search criteria
   * @return Visit, Prescription and Order Summary
   */
  @POST("summary/visitPrescriptionAndOrderCountOfUser")
  Call<VisitPrescriptionAndOrderCountOfUserSummaryResponse> getVisitPrescriptionAndOrderCountSummary(@Body SearchCriteriaDTO searchCriteriaDTO);
}

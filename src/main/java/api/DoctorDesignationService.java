package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorDesignationListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Doctor designation lookup; the criteria go in the POST body, so a null body fails before
 * sending.
 */
public interface DoctorDesignationService {
  /**
   * List Doctor Designations
   *
   * @param searchCriteriaDTO Doctor Designation criteria
   * @return List of Doctor Designation
   */
  @POST("doctorDesignation/list")
  Call<DoctorDesignationListResponse> listDoctorDesignations(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSpecialityListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sub speciality lookup; the criteria travel in the POST body rather than in the URL.
 */
public interface SubSpecialityService {
  /**
   * List Sub Specialities
   *
   * @param searchCriteriaDTO Sub Speciality criteria
   * @return List of Sub Specialities
   */
  @POST("subSpeciality/list")
  Call<SubSpecialityListResponse> listSubSpecialities(@Body SearchCriteriaDTO searchCriteriaDTO);
}

package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorImageTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Doctor image type lookup; the criteria body is its only input and must not be null.
 */
public interface DoctorImageTypeService {
  /**
   * List Doctor Image Types
   *
   * @param searchCriteriaDTO Doctor Image Type criteria
   * @return List of Doctor Image Types
   */
  @POST("doctorImageType/list")
  Call<DoctorImageTypeListResponse> listDoctorImageTypes(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

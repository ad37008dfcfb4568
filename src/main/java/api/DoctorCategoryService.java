package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorCategoryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Doctor category lookup; a null criteria body fails before any request is sent.
 */
public interface DoctorCategoryService {
  /**
   * Get Doctor categories list
   *
   * @param searchCriteriaDTO Search criteria
   * @return List of doctor categories
   */
  @POST("doctorCategory/list")
  Call<DoctorCategoryListResponse> listDoctorCategories(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QualaDexTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Doctor service proposal type lookup; the path is relative, so the base URL must end in a slash.
 */
public interface QualaDexTypeService {
  /**
   * List Doctor Service Proposal Type
   *
   * @param searchCriteriaDTO Doctor Service Proposal Type criteria
   * @return List of Doctor Service Proposal Type
   */
  @POST("qualaDexType/list")
  Call<QualaDexTypeListResponse> listQualaDexTypes(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

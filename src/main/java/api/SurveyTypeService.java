package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SurveyTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Survey type lookup; the criteria travel in the POST body rather than in query parameters.
 */
public interface SurveyTypeService {
  /**
   * List Survey Types
   *
   * @param searchCriteriaDTO Survey Type criteria
   * @return List of Survey Types
   */
  @POST("surveyType/list")
  Call<SurveyTypeListResponse> listSurveyTypes(@Body SearchCriteriaDTO searchCriteriaDTO);
}

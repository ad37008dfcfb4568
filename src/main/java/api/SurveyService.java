package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SurveyDetailsResponse;
import com.dalveno.generic.response.SurveyListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Survey reads only: a list filtered by the criteria body, and details by id. A null id fails
 * before sending.
 */
public interface SurveyService {
  /**
   * List Surveys
   *
   * @param searchCriteriaDTO Survey criteria
   * @return List of Surveys
   */
  @POST("survey/list")
  Call<SurveyListResponse> listSurveys(@Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Get Survey details
   *
   * @param id Survey id
   * @return Survey details
   */
  @GET("survey/{id}")
  Call<SurveyDetailsResponse> getSurveyDetails(@Path(encoded = true, value = "id") Long id);
}

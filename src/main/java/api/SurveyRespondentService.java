package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SurveyRespondentDetailsResponse;
import com.dalveno.generic.response.SurveyRespondentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Survey respondent endpoints. Add and edit share SurveyRespondentDTO and BaseAddResponse, so only
 * the path tells them apart. Approval takes ApproveDisapproveDTO and returns BaseApproveResponse,
 * unlike the chemist and doctor approvals, which return BaseSuccessResponse. The details id is
 * sent with encoded = true and must not be null.
 */
public interface SurveyRespondentService {
  /**
   * Get Survey Respondent list
   *
   * @param searchCriteriaDTO Search criteria
   * @return List of Survey Respondent
   */
  @POST("surveyRespondent/list")
  Call<SurveyRespondentListResponse> listSurveyRespondents(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Get Survey Respondent details
   *
   * @param id Survey Respondent id
   * @return Survey Respondent details
   */
  @GET("surveyRespondent/{id}")
  Call<SurveyRespondentDetailsResponse> getSurveyRespondentDetails(
      @Path(encoded = true, value = "id") Long id);

  /**
   * Approve Survey Respondent
   *
   * @param approveDisapproveDTO Approve Survey Respondent request
   * @return Approve Survey Respondent response
   */
  @POST("surveyRespondent/approve")
  Call<BaseApproveResponse> approveSurveyRespondent(
      @Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * Edit Survey Respondent
   *
   * @param request Edit Survey Respondent request
   * @return Edit Survey Respondent response
   */
  @POST("surveyRespondent/edit")
  Call<BaseAddResponse> editSurveyRespondent(@Body SurveyRespondentDTO request);

  /**
   * Add Survey Respondent
   *
   * @param request Add Survey Respondent request
   * @return Add Survey Respondent response
   */
  @POST("surveyRespondent/add")
  Call<BaseAddResponse> addSurveyRespondent(@Body SurveyRespondentDTO request);
}

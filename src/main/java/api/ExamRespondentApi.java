/*
 * Declares Retrofit calls for exam respondents: list by criteria, fetch by path id, and add or
 * edit by posting a SurveyRespondentDTO.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExamRespondentApi {

    @POST("examRespondent/list")
    Call<ExamRespondentListResponse> listExamRespondents(@Body SearchCriteriaDTO criteria);

    @GET(value = "examRespondent/{id}")
    Call<ExamRespondentDetailsResponse> getExamRespondent(@Path(value = "id", encoded = true) Long id);

    /**
     * Edit and add send the same respondent DTO type and both answer with BaseAddResponse, so only
     * the path tells the two operations apart.
     */
    @POST("examRespondent/edit")
    Call<BaseAddResponse> editExamRespondent(@Body SurveyRespondentDTO respondent);

    @POST("examRespondent/add")
    Call<BaseAddResponse> addExamRespondent(@Body SurveyRespondentDTO respondent);

}

/*
 * Declares Retrofit calls for exams: listing and lookup, the caller's own exams, a respondent
 * check, and joining and answering. The myExams, submitAnswer and join calls pass the token as an
 * access_token query parameter, while the other calls take no token argument.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.MyExamListResponse;
import com.dalveno.generic.response.UserHasAnyExamResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExamApi {

    @POST(value = "exam/list")
    Call<ExamListResponse> listExams(@Body SearchCriteriaDTO criteria);

    @GET(value = "exam/{id}")
    Call<ExamDetailsResponse> getExam(@Path(value = "id", encoded = true) Long id);

    /**
     * The paging values and UpComing are primitives, so they are always sent, whereas a null token
     * is left out of the query string by Retrofit.
     */
    @GET(value = "exam/list/myExams")
    Call<MyExamListResponse> listMyExams(@Query("access_token") String token, @Query("PageNumber") int pageNumber
            , @Query("RecordsPerPage") int recordsPerPage, @Query("UpComing") boolean upComing);

    /**
     * The path segment takes a user id, not an exam id, even though the placeholder is named id.
     */
    @GET(value = "examRespondent/userHasAnyExam/{id}")
    Call<UserHasAnyExamResponse> getUserHasAnyExam(@Path(value = "id", encoded = true) Long userId);

    @POST(value = "answer/submitAnswer")
    Call<BaseAddResponse> submitAnswer(@Query("access_token") String token, @Body SubmitAnswerRequest answerRequest);

    @POST(value = "answer/join")
    Call<AnswerJoinResponse> joinExam(@Query("access_token") String token, @Body JoinExamRequest request);

}

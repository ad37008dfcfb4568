/*
 * Declares one Retrofit GET that sends the access token and exam id as query parameters to fetch
 * the caller's answer paper.
 */
package api;

import com.dalveno.generic.response.ExamResultMyAnswerPaperResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamResultApi {

    @GET(value = "result/myAnswerPaper")
    Call<ExamResultMyAnswerPaperResponse> getMyAnswerPaper(@Query("access_token")String token, @Query("ExamId") Long examId);
}

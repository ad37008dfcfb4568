/*
 * Declares one Retrofit call that posts search criteria to rxSurveyType/list and returns the
 * matching QuavoLor types.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Rx survey (QuavoLor) type endpoints.
 */
public interface QuavoLorTypeApi {
  @POST("rxSurveyType/list")
  Call<QuavoLorTypeListResponse> listQuavoLorTypes(@Body SearchCriteriaDTO criteria);
}

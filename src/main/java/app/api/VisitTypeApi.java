/*
 * Declares one Retrofit call that posts a SearchCriteriaDTO to visitType/list and returns a
 * VisitTypeListResponse. Nothing is sent until the Call is executed or enqueued.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Lists the chemist and site visit types, with their fields, that match the posted criteria.
 */
public interface VisitTypeApi {

    @POST("visitType/list")
    Call<VisitTypeListResponse> search(@Body SearchCriteriaDTO criteria);
}

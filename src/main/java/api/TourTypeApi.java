/*
 * Declares one Retrofit call that posts search criteria to tourType/list and returns the tour type
 * list.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TourTypeApi {

    @POST("tourType/list")
    Call<TourTypeListResponse> listTourTypes(@Body SearchCriteriaDTO criteria);
}

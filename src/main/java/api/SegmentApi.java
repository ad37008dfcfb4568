/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * matching segments.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SegmentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Chemist segment endpoints.
 */
public interface SegmentApi {
  @POST("segment/list")
  Call<SegmentListResponse> listSegments(@Body SearchCriteriaDTO criteria);
}

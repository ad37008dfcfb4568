package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSegmentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sub segment lookup; the criteria body is its only input, so all filters go there.
 */
public interface SubSegmentService {
  /**
   * List SubSegments
   *
   * @param searchCriteriaDTO SubSegment criteria
   * @return List of SubSegments
   */
  @POST("subSegment/list")
  Call<SubSegmentListResponse> listSubSegments(@Body SearchCriteriaDTO searchCriteriaDTO);
}

package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSegmentListResponse;
import qd.b_2;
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
  b_2<SubSegmentListResponse> listSubSegments(@Body SearchCriteriaDTO searchCriteriaDTO);
}

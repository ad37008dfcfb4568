package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChamberTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Chamber type lookup; the criteria travel in the POST body, not in query parameters.
 */
public interface ChamberTypeService {
  /**
   * List Chamber Types
   *
   * @param searchCriteriaDTO ChamberType criteria
   * @return List of Chamber Types
   */
  @POST("chamberType/list")
  Call<ChamberTypeListResponse> listChamberTypes(@Body SearchCriteriaDTO searchCriteriaDTO);
}

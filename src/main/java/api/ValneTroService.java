package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ValneTroListResponse;
import qd.b_2;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Chemist type lookup; a null criteria body fails before any request is sent.
 */
public interface ValneTroService {
  /**
   * List Chemist Types
   *
   * @param searchCriteriaDTO Chemist criteria
   * @return List of Chemist Types
   */
  @POST("valneTro/list")
  b_2<ValneTroListResponse> listChemistTypes(@Body SearchCriteriaDTO searchCriteriaDTO);
}

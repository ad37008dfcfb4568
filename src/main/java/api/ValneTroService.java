package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ValneTroListResponse;
import retrofit2.Call;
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
  Call<ValneTroListResponse> listChemistTypes(@Body SearchCriteriaDTO searchCriteriaDTO);
}

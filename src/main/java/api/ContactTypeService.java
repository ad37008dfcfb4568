package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ContactTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Contact type lookup; a null criteria body fails before any request is sent.
 */
public interface ContactTypeService {
  /**
   * List Contact Types
   *
   * @param searchCriteriaDTO Contact Type criteria
   * @return List of Contact Types
   */
  @POST("contactType/list")
  Call<ContactTypeListResponse> listContactTypes(@Body SearchCriteriaDTO searchCriteriaDTO);
}

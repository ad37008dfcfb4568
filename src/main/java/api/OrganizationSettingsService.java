package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Organization settings lookup; settings come back as a list filtered only by the criteria body.
 */
public interface OrganizationSettingsService {
  /**
   * List Organization Settings
   *
   * @param searchCriteriaDTO Organization Settings criteria
   * @return List of Organization Settings
   */
  @POST("organizationSettings/list")
  Call<OrganizationSettingsListResponse> listOrganizationSettings(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import qd.b_2;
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
  b_2<OrganizationSettingsListResponse> listOrganizationSettings(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

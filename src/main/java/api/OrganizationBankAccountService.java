package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import qd.b_2;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Organization bank account lookup; the path is relative, so the base URL must end in a slash.
 */
public interface OrganizationBankAccountService {
  /**
   * List Organization Bank Accounts
   *
   * @param searchCriteriaDTO Organization Bank Account criteria
   * @return List of Organization Bank Account
   */
  @POST("organizationBankAccount/list")
  b_2<OrganizationBankAccountListResponse> listOrganizationBankAccounts(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BankAccountListResponse;
import retrofit2.Call;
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
  Call<BankAccountListResponse> listOrganizationBankAccounts(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}

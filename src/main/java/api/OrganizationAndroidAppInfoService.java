package api;

import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The only GET here without a path id. The org code goes as the orgCode query parameter, and
 * Retrofit omits it when null.
 */
public interface OrganizationAndroidAppInfoService {
  /**
   * Get Organization Android App Info
   *
   * @param organizationCode Organization code
   * @return Organization Android App Info
   */
  @GET("organization/androidAppInfo")
  Call<OrganizationAndroidAppInfoResponse> getOrganizationAndroidAppInfo(
      @Query("orgCode") String organizationCode);
}

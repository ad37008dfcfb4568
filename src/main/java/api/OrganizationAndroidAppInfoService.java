package api;

import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;
import qd.b_2;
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
  b_2<OrganizationAndroidAppInfoResponse> getOrganizationAndroidAppInfo(
      @Query("orgCode") String organizationCode);
}

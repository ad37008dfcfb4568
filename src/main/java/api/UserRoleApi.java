/*
 * Declares two Retrofit calls that post the same SearchCriteriaDTO and return different types: the
 * plain role list and the visit-with list.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserRoleListResponse;
import com.dalveno.generic.response.UserRoleVisitWithListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * User role endpoints: the roles, and the roles a visit can be made with (accompany-with).
 */
public interface UserRoleApi {
  @POST("userRole/list")
  Call<UserRoleListResponse> list(@Body SearchCriteriaDTO criteria);

  /**
   * Despite the method name, this hits visitWithList and is parsed as
   * UserRoleVisitWithListResponse.
   */
  @POST("userRole/visitWithList")
  Call<UserRoleVisitWithListResponse> listWithDetails(@Body SearchCriteriaDTO criteria);
}

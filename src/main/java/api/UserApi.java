/*
 * Declares eight Retrofit calls on users. The parameterless GETs read the signed-in user's own
 * data. The POSTs carry a DTO body: criteria for the user list, a ChangePasswordDTO, a UserDTO for
 * the profile image, and a LocationDTO. Each method only builds a Call, which is sent when
 * executed or enqueued.
 */
package api;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.UserCreditLimitAndBookedAmountInfoResponse;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserUploadProfileImageResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * User endpoints: the signed-in user's own record, status, password, profile image and location,
 * credit limit and booked amount (with or without DMS invoices), and the list of users.
 */
public interface UserApi {
  @GET("user/self")
  Call<UserSelfResponse> getSelf();

  /**
   * This call takes no argument and answers with the plain BaseSuccessResponse type, also used by
   * changePassword and saveLocation.
   */
  @GET("user/status")
  Call<BaseSuccessResponse> getStatus();

  @POST("user/list")
  Call<UserListResponse> listUsers(@Body SearchCriteriaDTO criteria);

  @POST("user/changePassword")
  Call<BaseSuccessResponse> changePassword(@Body ChangePasswordDTO changePassword);

  /**
   * The image travels inside a UserDTO request body, not as a multipart upload.
   */
  @POST("user/uploadProfileImage")
  Call<UserUploadProfileImageResponse> uploadProfileImage(@Body UserDTO user);

  @POST("user/saveLocation")
  Call<BaseSuccessResponse> saveLocation(@Body LocationDTO location);

  /**
   * This call and the one below return the same response type from different endpoints, so the
   * caller picks the figure by which method it calls.
   */
  @GET("user/creditLimitAndBookedAmount")
  Call<UserCreditLimitAndBookedAmountInfoResponse> getCreditLimitAndBookedAmount();

  @GET("user/creditLimitAndBookedAmountWithoutDms")
  Call<UserCreditLimitAndBookedAmountInfoResponse> getCreditLimitAndBookedAmountWithoutDms();
}

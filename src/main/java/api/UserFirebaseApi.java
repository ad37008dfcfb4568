/*
 * Declares two Retrofit calls that post the same UserFirebaseInfoDTO body, one to register a token
 * and one to update it.
 */
package api;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Push-message (Firebase) token endpoints: registering a device's token for the user, and
 * replacing the token that was registered (e.g. with an empty one on logout).
 */
public interface UserFirebaseApi {
  @POST("userFirebaseInfo/add")
  Call<BaseAddResponse> addUserFirebaseInfo(@Body UserFirebaseInfoDTO userFirebaseInfo);

  /**
   * The update answers with BaseApproveResponse while add answers with BaseAddResponse, so each
   * result is parsed through a different type.
   */
  @POST("userFirebaseInfo/updateToken")
  Call<BaseApproveResponse> updateToken(@Body UserFirebaseInfoDTO userFirebaseInfo);
}
